/*
 * Presenter for the personal center and about screens: it builds a PersonalReducer over its set of
 * attached UIs and gives each personal-center UI a data-request object. Upgrade checks and log
 * packaging are delegated to the reducer, which pushes results back to the UIs later on the UI
 * thread, while status queries are answered directly. The reducer is created in the constructor,
 * so it exists before any UI attaches.
 */
package com.ixteto.modelblib.lib.presenter.pad.personal;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;

import java.util.List;

public class PersonalPresenter extends BaseUiController<PersonalPresenter.PersonalUi, PersonalPresenter.PersonalDataRequest> {

    private PersonalReducer mPersonalReducer;
    private ApplicationState applicationState;

    public interface PersonalUi extends BaseUiController.Ui<PersonalDataRequest>, BaseUiController.Ui4ProductConnect {

    }

    public interface PersonalCenterUi extends PersonalUi {
        // 设置系统OS
        void showSystemOsUpgrade(List<AppVerBeanInfo> list);
        // 设置APP升级
        void showAppUpgrade(List<AppVerBeanInfo> list, int upgradeType);
        // 上传log
        void uploadLogResult(boolean result);
        // 设置硬件升级
        void showHardwareUpdate(List<DownloadBeanInfo> list);
    }

    public interface PersonalAboutUi extends PersonalUi {
    }

    public PersonalPresenter(ApplicationState applicationState) {
        // The reducer gets the set from getUis() and the same ApplicationState, so its callbacks
        // can reach the attached UIs.
        mPersonalReducer = new PersonalReducer(getUis(), applicationState);
        this.applicationState = applicationState;
    }

    @Override
    public void init(BaseProduct product) {

    }

    @Override
    protected PersonalDataRequest createDataRequests(PersonalUi ui) {
        // Only a PersonalCenterUi gets a request object; a PersonalAboutUi or any other UI
        // receives null.
        if (ui instanceof PersonalCenterUi) {
            return new PersonalDataRequest() {

                @Override
                public void checkSystemNeedUpgrade(String systemOSVersion) {
                    mPersonalReducer.checkSystemUpgrade(systemOSVersion);
                }

                @Override
                public void checkAppNeedUpgrade(String packageVersion) {
                    mPersonalReducer.checkAppUpgrade(packageVersion);
                }

                @Override
                public void uploadAppLog(String serialNum, String logPack) {
                    mPersonalReducer.doUploadAppLog(serialNum, logPack);
                }

                @Override
                public boolean checkAircraftConnectStatus() {
                    // Connected means an ApplicationState exists and reports a product type other
                    // than UNKNOWN.
                    if (applicationState != null
                            && applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                        return true;
                    }
                    return false;
                }

                // The remaining queries return fixed values: base station true, both batteries 0,
                // SD card false.
                @Override
                public boolean checkBaseStationStatus() {
                    return true;
                }

                @Override
                public int getAircraftBattery() {
                    return 0;
                }

                @Override
                public int getBaseStationBattery() {
                    return 0;
                }

                @Override
                public boolean checkCameraSdCardExist() {
                    return false;
                }
            };
        }
        return null;
    }

    public PersonalReducer getPersonalReducer() {
        return mPersonalReducer;
    }


    public interface PersonalDataRequest {

        void checkSystemNeedUpgrade(String systemOSVersion);

        void checkAppNeedUpgrade(String packageVersion);

        /**
         * The implementation names these serialNum and logPack and forwards them to
         * doUploadAppLog.
         */
        void uploadAppLog(String userName, String logPath);

        boolean checkAircraftConnectStatus();

        boolean checkBaseStationStatus();

        int getAircraftBattery();

        int getBaseStationBattery();

        boolean checkCameraSdCardExist();
    }

    @Override
    public void destroy() {

    }
}
