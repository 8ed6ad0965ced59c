/*
 * Singleton controller that starts a mission file upload and connects the packet layer to a
 * FileUdp instance. startUploadFile registers the caller's listener with FileUdp, then sends a
 * MissionTransferPacket. Replies reaching onReceiveMessage go to FileUdp as status under message
 * type 817 or 819. enterToSend, the ITranslate method handed to FileUdp through its constructor,
 * wraps each chunk as an UploadFilePacket and sends it. Receive listeners are registered at
 * construction and removed in destroy.
 */
package com.ixteto.internal.upload;

import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionFileInfo;
import com.ixteto.IxtetoNet2.aircraft.mission.engine.TransferNotifyInfo;
import com.ixteto.IxtetoNet2.aircraft.mission.message.MissionTransferPacket;
import com.ixteto.IxtetoNet2.aircraft.mission.message.UploadMissionFileNotifyPacket;
import com.ixteto.IxtetoNet2.core.BaseController;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.utils.UdpConfig;
import com.ixteto.util.log.IxtetoLog;

public class UploadFileManager extends BaseController<Integer> implements ITranslate {

    private static final String TAG = "UploadFileManager";
    /**
     * Constructed with this manager as its ITranslate; the class implements enterToSend for that
     * role.
     */
    private final FileUdp mFileUdp;

    private UploadFileManager() {
        mFileUdp = new FileUdp(this);
        init();
    }

    public static UploadFileManager getInstance() {
        return UploadFileManagerHolder.instance;
    }

    public void startUploadFile(final MissionFileInfo missionFileInfo,
                                final String path, final OnUploadListener onUploadListener) {

        IxtetoLog.debug_i(TAG, "start upload file : " + missionFileInfo.toString() + "  file " + "path : " + path);

        MissionTransferPacket transferPacket = new MissionTransferPacket(missionFileInfo);
        // Anonymous subclass bound to the source path; its cancel state and progress return value
        // feed FileUdp through the listener below.
        final FileUpAdapter fileAdapter = new FileUpAdapter(path) {

        };

        // The listener is handed over before the transfer request is sent, so a reply processed in
        // onReceiveMessage finds it already in place.
        mFileUdp.markBeginIfNeed(missionFileInfo, new FileUdp.OnUdpUploadListener() {
            @Override
            public boolean isCancel() {
                return onUploadListener.isCancel();
            }

            @Override
            public boolean innerCancel() {
                return fileAdapter.isCancel();
            }

            @Override
            public int onUpdateProgress(byte[] data, int packageCount, int readPos, int totalSize, float progress) {

                // The caller is notified first; the int handed back to FileUdp comes only from the
                // adapter.
                onUploadListener.onUpdateProgress(data, packageCount, readPos, totalSize, progress);

                return fileAdapter.onUpdateProgress(data, packageCount, readPos);

            }

            @Override
            public void onComplete() {
                onUploadListener.onComplete();
            }

            @Override
            public void onFailed() {
                onUploadListener.onFailed();
            }
        });

        sendPacket(transferPacket, null);
    }

    @Override
    public void enterToSend(short msgType, short dst, byte[] data, int len, short package_id, boolean isLastPackage, boolean isNeedAck) {
        UploadFilePacket uploadFilePacket = new UploadFilePacket(msgType, dst, data);
        uploadFilePacket.uploadFileVersion = 1;
        uploadFilePacket.getHead().package_id = package_id;
        // Head length counts payload plus header, e.g. len 512 gives 512 + UdpConfig.HEAD_LENGTH,
        // narrowed to short.
        uploadFilePacket.getHead().length = (short) (len + UdpConfig.HEAD_LENGTH);
        // Flag bits: 0x40 is set when an acknowledgement is needed, 0x80 marks the last chunk; a
        // last chunk needing an ack gets 0xC0.
        byte headFlag = 0;
        if (isNeedAck) {
            headFlag |= 0x40;
        }
        if (isLastPackage) {
            headFlag |= 0x80;
        }
        uploadFilePacket.getHead().flag = headFlag;
        IxtetoLog.debug_i(TAG, "send file : " + uploadFilePacket.toString());
        sendPacket(uploadFilePacket, null);

    }

    @Override
    public void init() {
        // Registered at construction; destroy removes the same four types under the same tag.
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, (short) 817, this);
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, (short) 818, this);
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, (short) 819, this);
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, (short) 822, this);
    }

    @Override
    public void destroy() {
        super.destroy();
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, (short) 817);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, (short) 818);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, (short) 819);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, (short) 822);
    }


    @Override
    protected Integer getTimeOutItem(BaseMsgPacket packet) {
        return null;
    }

    @Override
    public void onReceiveMessage(final BaseMsgPacket packet) {
        if (packet instanceof MissionTransferPacket) {
            IxtetoLog.debug_i(TAG, "start upload  : " + packet);
            // The status is recorded before accept is called for the same type; 817 carries no
            // notify info, while 819 below passes the TransferNotifyInfo along.
            mFileUdp.receivePacket((short) 817,
                    ((MissionTransferPacket) packet).getStatus(), null);
            mFileUdp.accept((short) 817);

        } else if (packet instanceof UploadMissionFileNotifyPacket) {
            IxtetoLog.debug_i(TAG, "upload progress: " + packet);
            TransferNotifyInfo transferNotifyInfo = ((UploadMissionFileNotifyPacket) packet).getTransferNotifyInfo();
            mFileUdp.receivePacket((short) 819,
                    transferNotifyInfo.getStatus(), transferNotifyInfo);
            mFileUdp.accept((short) 819);
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that happen once.
     */
    private static final class UploadFileManagerHolder {
        private static final UploadFileManager instance = new UploadFileManager();
    }

}
