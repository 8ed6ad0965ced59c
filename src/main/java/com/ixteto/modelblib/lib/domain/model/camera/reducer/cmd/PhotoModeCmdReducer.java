/*
 * Switches the camera's photo mode and keeps the photo settings lists in step. sendCameraCmd sends
 * a MediaMode through cameraAndRange; on success onNext stores it in the application state and in
 * the PHOTO_MODE entry of the shared modes list. getCameraModeParaRange then rebuilds the mode
 * list, putting the icon of the current burst, timelapse and AEB count on their rows. The private
 * range helpers also write the photo amount to the CameraStateManager whenever their count is
 * known, and the mode switch at the end decides which count is kept. updateCameraPhotoVideoState
 * runs after a result or error unless onNext returns early.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class PhotoModeCmdReducer extends CameraCmdReducer {

    public PhotoModeCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis,applicationState);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera ixtetoBaseCamera, final CameraCmdData cmdData) {
        final Object data = cmdData.getValue();
        // Values of any other type are dropped silently, before the base class or the camera sees
        // them.
        if(!(data instanceof MediaMode)){
            return;
        }
        super.sendCameraCmd(ixtetoBaseCamera,cmdData);

        new IOUiRunnable<Boolean>(){
            private MediaMode mode;
            private CameraCmdModeEnum type;

            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cmdData.getType();
                mode = (MediaMode) data;
                return cameraAndRange.setMediaMode(mode);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Only reacts while the first modes entry is photo_size; this early return also
                // skips the para UI notification and updateCameraPhotoVideoState.
                if(!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")){
                    return;
                }
                if(aBoolean){
                    int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    // A missing or out-of-range PHOTO_MODE index ends the callback before anything
                    // is stored, again skipping the notifications and updateCameraPhotoVideoState.
                    if(modesIndex == -1 || modesIndex >= mCameraStateManager.getCameraModesData().size()){
                        return;
                    }
                    applicationState.setMediaMode(mode);
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(mode.getValue20());

                   // Rebuilt before the lookup below because it refreshes the photo amount from
                   // the current burst, timelapse or AEB count, and that amount is then copied
                   // into the display string.
                   getCameraModeParaRange(ixtetoBaseCamera,CameraCmdModeEnum.PHOTO_MODE);


                    List<CameraSettingData> list = CameraSettingUtil.getPhotoMode(applicationState.getCameraProductType());
                    boolean found = false;
                    for(CameraSettingData cameraSettingData : list){
                        if(TextUtils.equals(cameraSettingData.getParameter(),mode.getValue20())){
                            // The catalog entry's parent UI string becomes this modes entry's
                            // display string, and its icon is copied along with it.
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            found = true;
                            break;
                        }
                    }

                    // Without a catalog match the entry keeps its old display string and icon and
                    // no modes notification is sent, even though its parameter has already
                    // changed.
                    if(found){
                        // Single-shot modes show no photo amount
                        if(mode != MediaMode.SINGLE && mode != MediaMode.HDR && mode != MediaMode.MFNR){
                            // Multi-shot modes show their count here; for example BURST with a
                            // burst count of 5 shows 5.
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(mCameraStateManager.getPhotoAmountPara()+"");
                        }

                        notifyModesUI(modesIndex);
                    }
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), aBoolean);

                }else{
                    // On a false result the list is rebuilt from the unchanged PHOTO_MODE
                    // parameter.
                    getCameraModeParaRange(ixtetoBaseCamera,CameraCmdModeEnum.PHOTO_MODE);
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), aBoolean);
                }
                updateCameraPhotoVideoState();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed call is handled like a false result, including the state update at the
                // end.
                getCameraModeParaRange(ixtetoBaseCamera,CameraCmdModeEnum.PHOTO_MODE);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }



    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum cameraCmdModeEnum) {
        // An IndexOutOfBoundsException, from an absent modes entry or from a mode list shorter
        // than four rows, is printed and swallowed; a photo amount already written by a helper
        // stays, and the para data is not replaced.
        try {
            List<CameraSettingData> cameraSettingDataList = CameraSettingUtil.getPhotoModeRange(applicationState.getCameraProductType());
            String photoMode = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_MODE)).getParameter();
            String amount = mCameraStateManager.getPhotoAmountPara()+"";

            // Marks the row whose parameter equals the current PHOTO_MODE value; if none matches,
            // nothing is selected.
            for (CameraSettingData data:cameraSettingDataList){
                if(!TextUtils.equals(data.getParameter(),photoMode)){
                    data.setSelected(false);
                }else{
                    data.setSelected(true);
                }
            }

            String burst = mCameraStateManager.getBurstCount();
            String aeb = mCameraStateManager.getAebCount();
            String time = mCameraStateManager.getTimeCount();


            // Rows 1, 2 and 3 of the mode list get the icon of the current burst, timelapse and
            // AEB count in turn; a count with no matching option leaves that row's icon unchanged.
            List<CameraSettingData> burstList = getPhotoBurstRange(ixtetoBaseCamera);
            for(CameraSettingData data : burstList){
                if(TextUtils.equals(data.getParameter(),burst)){
                    cameraSettingDataList.get(1).setParameterUiIcon(data.getParameterUiIcon());
                    break;
                }
            }

            List<CameraSettingData> timeList = getPhotoTimelapseRange(ixtetoBaseCamera);
            for(CameraSettingData data : timeList){
                if(TextUtils.equals(data.getParameter(),time)){
                    cameraSettingDataList.get(2).setParameterUiIcon(data.getParameterUiIcon());
                    break;
                }
            }

            List<CameraSettingData> aebList = getPhotoAEBRange();
            for(CameraSettingData data : aebList){
                if(TextUtils.equals(data.getParameter(),aeb)){
                    cameraSettingDataList.get(3).setParameterUiIcon(data.getParameterUiIcon());
                    break;
                }
            }

            // Stored before the switch, so the switch only changes the photo amount and not the
            // list.
            mCameraStateManager.setCameraModeParaData(cameraSettingDataList);

            // Each helper above has already written the photo amount when its own count was known,
            // so the last known of burst, timelapse and AEB is there now. This switch overrides it
            // with the count of the active mode: mode BURST with burst 5 and AEB 3 ends at 5.
            // Other modes keep the helpers' value.
            MediaMode mediaMode = MediaMode.find(photoMode);
            switch (mediaMode){
                case BURST:
                    // An UNKNOWN count keeps whatever amount the helpers left.
                    if(!TextUtils.equals(burst,PhotoBurstCount.UNKNOWN.value20())){
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burst));
                    }
                    break;
                case TIMELAPSE:
                    if(!TextUtils.equals(time,PhotoTimelapseInterval.UNKNOWN.value20())){
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(time));
                    }
                    break;
                case AEB:
                    if(!TextUtils.equals(aeb,PhotoAEBCount.UNKNOWN.value20())){
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aeb));
                    }
            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }

    }

    /**
     * Builds the same decorated mode list as getCameraModeParaRange but returns it instead of
     * storing it. It has no exception handling and no final per-mode amount; the helpers still
     * overwrite the photo amount as a side effect.
     */
    public  List<CameraSettingData> getPhotoModeRange(IxtetoBaseCamera ixtetoBaseCamera) {
        List<CameraSettingData> cameraSettingDataList = CameraSettingUtil.getPhotoModeRange(applicationState.getCameraProductType());

        String photoMode = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_MODE)).getParameter();
        String amount = mCameraStateManager.getPhotoAmountPara()+"";

        for (CameraSettingData data:cameraSettingDataList){
            if(!TextUtils.equals(data.getParameter(),photoMode)){
                data.setSelected(false);
            }else{
                data.setSelected(true);
            }
        }

        String burst = mCameraStateManager.getBurstCount();
        String aeb = mCameraStateManager.getAebCount();
        String time = mCameraStateManager.getTimeCount();


        List<CameraSettingData> burstList = getPhotoBurstRange(ixtetoBaseCamera);
        for(CameraSettingData data : burstList){
            if(TextUtils.equals(data.getParameter(),burst)){
                cameraSettingDataList.get(1).setParameterUiIcon(data.getParameterUiIcon());
                break;
            }
        }

        List<CameraSettingData> timeList = getPhotoTimelapseRange(ixtetoBaseCamera);
        for(CameraSettingData data : timeList){
            if(TextUtils.equals(data.getParameter(),time)){
                cameraSettingDataList.get(2).setParameterUiIcon(data.getParameterUiIcon());
                break;
            }
        }

        List<CameraSettingData> aebList = getPhotoAEBRange();
        for(CameraSettingData data : aebList){
            if(TextUtils.equals(data.getParameter(),aeb)){
                cameraSettingDataList.get(3).setParameterUiIcon(data.getParameterUiIcon());
                break;
            }
        }

        return cameraSettingDataList;
    }

    /**
     * Returns the burst options the camera reports, with the current burst count selected, and
     * writes a known count as the photo amount. The base class's range refresh for PHOTO_MODE runs
     * before cameraAndRange is read.
     */
    private List<CameraSettingData> getPhotoBurstRange(IxtetoBaseCamera ixtetoBaseCamera) {

        String burstCount = mCameraStateManager.getBurstCount();
        if(PhotoBurstCount.find(burstCount) != PhotoBurstCount.UNKNOWN){
            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(burstCount));
        }

        super.getCameraModeParaRange(ixtetoBaseCamera,CameraCmdModeEnum.PHOTO_MODE);

        List<CameraSettingData> cameraSettingDataList = CameraSettingUtil.getPhotoBurstRange(cameraAndRange.getPhotoBurstCount());
        for(CameraSettingData data:cameraSettingDataList){
            if(TextUtils.equals(data.getParameter(),burstCount)){
                data.setSelected(true);
            }else{
                data.setSelected(false);
            }
        }
        return cameraSettingDataList;

    }

    /**
     * Works like the burst helper for timelapse intervals: a known interval is written as the
     * photo amount, and the matching option among those the camera reports is selected.
     */
    private List<CameraSettingData> getPhotoTimelapseRange(IxtetoBaseCamera ixtetoBaseCamera) {

        String str1 = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT)).getParameter();
        String timeCount = mCameraStateManager.getTimeCount();
        if(PhotoTimelapseInterval.find(timeCount) != PhotoTimelapseInterval.UNKNOWN){
            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(timeCount));
        }

        super.getCameraModeParaRange(ixtetoBaseCamera,CameraCmdModeEnum.PHOTO_MODE);

        List<CameraSettingData> cameraSettingDataList = CameraSettingUtil.getPhotoTimelapseInterval(cameraAndRange.getPhotoTimelapseInterval());
        for(CameraSettingData data:cameraSettingDataList){
            if(TextUtils.equals(data.getParameter(),timeCount)){
                data.setSelected(true);
            }else{
                data.setSelected(false);
            }
        }
        return cameraSettingDataList;

    }

    /**
     * AEB options come from a fixed catalog rather than from the camera, so no camera and no base
     * refresh are needed; the count is selected and written as the photo amount like in the two
     * helpers above.
     */
    private List<CameraSettingData> getPhotoAEBRange(){

        List<CameraSettingData> cameraSettingDataList = CameraSettingUtil.getPhotoAEBRange();
        String aebCount = mCameraStateManager.getAebCount();
        if(PhotoAEBCount.find(aebCount) != PhotoAEBCount.UNKNOWN){
            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(aebCount));
        }
        for(CameraSettingData data:cameraSettingDataList){
            if(TextUtils.equals(data.getParameter(),aebCount)){
                data.setSelected(true);
            }else{
                data.setSelected(false);
            }
        }
        return cameraSettingDataList;

    }


}
