package com.ixteto.IxtetoNet2.ablum.utils;

import com.google.gson.Gson;
import com.ixteto.IxtetoNet2.ablum.bean.json.CompleteOrCancelJsonBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.ConfirmJsonBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.DeleteAblumJsonBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.GetFileJsonBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.RequestStatusJsonBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.ResentJsonBean;

/**
 * JSON bodies of the album requests sent to the camera over UDP.
 */
public class AblumJsonFactory {

    private static final Gson GSON = new Gson();

    /**
     * One file to fetch: storage (0 sdcard, 1 fmc), picture kind (0 small thumbnail, 1 preview,
     * 2 original) and its path on the camera.
     */
    public static class RequestFile {
        public final int storeType;
        public final int picType;
        public final String path;

        public RequestFile(int storeType, int picType, String path) {
            this.storeType = storeType;
            this.picType = picType;
            this.path = path;
        }

        public int getStoreType() {
            return storeType;
        }

        public int getPicType() {
            return picType;
        }

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            return "RequestFile{storeType=" + storeType + ", picType=" + picType + ", path='" + path + "'}";
        }
    }

    /**
     * The list of count files of type from offset on storagetype.
     */
    public static String createGetFileInfoJson(int storagetype, int offset, int count, int type) {
        return GSON.toJson(new GetFileJsonBean(storagetype, offset, count, type));
    }

    /**
     * Asks for one file under fileNo; the camera answers with its size and package count.
     */
    public static String createRequestFileStatus(int storagetype, int picType, String path, int fileNo) {
        return GSON.toJson(new RequestStatusJsonBean(storagetype, picType, path, fileNo));
    }

    public static String createRequestFileStatus(RequestFile file, int fileNo) {
        return createRequestFileStatus(file.storeType, file.picType, file.path, fileNo);
    }

    /**
     * Confirms every package up to packageId of file fileNo.
     */
    public static String createWndConfirm(int packageId, int fileNo) {
        return GSON.toJson(new ConfirmJsonBean(packageId, fileNo));
    }

    /**
     * Asks again for the packages packageIds of file fileNo.
     */
    public static String createResendRequest(String[] packageIds, int fileNo) {
        int[] ids = new int[packageIds.length];
        for (int i = 0; i < packageIds.length; i++) {
            ids[i] = Integer.parseInt(packageIds[i]);
        }
        return GSON.toJson(new ResentJsonBean(fileNo, ids));
    }

    /**
     * Ends the transfer of fileNo: complete 1 received, other values cancel.
     */
    public static String createCompleteReceive(int complete, int fileNo) {
        return GSON.toJson(new CompleteOrCancelJsonBean(complete, fileNo));
    }

    public static String createDeleteAblum(DeleteAblumJsonBean bean) {
        return GSON.toJson(bean);
    }
}
