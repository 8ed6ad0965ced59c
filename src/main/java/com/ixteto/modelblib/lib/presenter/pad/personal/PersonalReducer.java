/*
 * Runs the personal center's background requests and routes each result to the first attached
 * PersonalCenterUi on the UI thread. App checks go through UpgradeManager and OS checks through a
 * fresh SystemOsUpdateRequest per call, both sending the locale language. On the OS path success
 * passes the converted list on and failure passes null, so the UI can tell an error from an empty
 * result. Log handling only zips the log directory locally.
 */
package com.ixteto.modelblib.lib.presenter.pad.personal;

import com.ixteto.IxtetoNet2.aircraft.mission.utils.ZipUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.libupdrage.upgrade.UpgradeManager;
import com.ixteto.libupdrage.upgrade.entity.AppRequestInfo;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.pad.personal.bean.SystemOsUpdateRequestBean;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class PersonalReducer {

    /**
     * Stored as given, not copied; iterated only inside UI-thread callbacks.
     */
    private final Set<PersonalPresenter.PersonalUi> mUis;
    private static final String TAG = "PersonalReducer";
    private ApplicationState applicationState;

    PersonalReducer(Set<PersonalPresenter.PersonalUi> uis, ApplicationState applicationState) {
        mUis = uis;
        this.applicationState = applicationState;
    }



    /**
     * 这里只针对pad进行APP升级的检查
     */
    void checkAppUpgrade(String currentVersion) {
        IxtetoProductType padProductType = IxtetoProductType.PAD_79;       //默认应该是pad_79用户
        if (DeviceTypeManager.getInstance().getRcType() == RcType.WI_MAX_79) {
            padProductType = IxtetoProductType.EVO_2_ARTOSYN_79PAD;
        } else if (DeviceTypeManager.getInstance().isAdvance()) {
            padProductType = IxtetoProductType.ADVANCE_64;
        }
        String language = ResourcesUtils.getResources().getConfiguration().locale.getLanguage();
        AppRequestInfo appRequestInfo = new AppRequestInfo();
        appRequestInfo.setAction("checkforAppUpdates");
        appRequestInfo.setLanguage(language);
        appRequestInfo.setApplytoDevice("EVO2_V3");
        appRequestInfo.setCustomizedFlag("0");
        appRequestInfo.setOS("Android");
        appRequestInfo.setPackageVersion(currentVersion);
        appRequestInfo.setPackageName("com.autelrobotics.explorer");
        // Both callback branches post to the UI thread through ThreadUtils before touching any UI.
        UpgradeManager.getInstance().requestAppVerServer(appRequestInfo, new CallbackWithOneParam<List<AppVerBeanInfo>>() {
            @Override
            public void onSuccess(List<AppVerBeanInfo> list) {
                ThreadUtils.runOnUiThread(() -> {
                    for (PersonalPresenter.PersonalUi ui : mUis) {
                        if (ui instanceof PersonalPresenter.PersonalCenterUi) {
                            ((PersonalPresenter.PersonalCenterUi) ui).showAppUpgrade(list, 1);
                            // Stops at the first PersonalCenterUi the set yields, so with several
                            // attached only one is told; success passes the list with 1, failure
                            // null with 0.
                            break;
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                ThreadUtils.runOnUiThread(() -> {
                    for (PersonalPresenter.PersonalUi ui : mUis) {
                        if (ui instanceof PersonalPresenter.PersonalCenterUi) {
                            ((PersonalPresenter.PersonalCenterUi) ui).showAppUpgrade(null, 0);
                            break;
                        }
                    }
                });
            }
        });
    }

    void checkSystemUpgrade(String systemOSVersion) {

        IxtetoProductType padProductType = IxtetoProductType.PAD_79;       //默认应该是pad_79用户
        // A WI_MAX_79 controller maps to EVO_2_ARTOSYN_79PAD, otherwise an advance device to
        // ADVANCE_64, otherwise PAD_79; its description is sent as productType.
        if (DeviceTypeManager.getInstance().getRcType() == RcType.WI_MAX_79) {
            padProductType = IxtetoProductType.EVO_2_ARTOSYN_79PAD;
        } else if (DeviceTypeManager.getInstance().isAdvance()) {
            padProductType = IxtetoProductType.ADVANCE_64;
        }
        String language = ResourcesUtils.getResources().getConfiguration().locale.getLanguage();
        SystemOsUpdateRequestBean requestInfo = new SystemOsUpdateRequestBean();
        requestInfo.setAction("checkforOSUpdates");
        requestInfo.setLanguage(language);
        requestInfo.setOSVersion(systemOSVersion);

        // A null read leaves rc_sn null; otherwise only the text before the first newline is kept,
        // e.g. "ABC\nXYZ" gives "ABC".
        String rcSn = FileUtils.readFileToString("/mnt/vendor/persist/data/.SnFile");
        if (rcSn != null) {
            rcSn = rcSn.split("\\n")[0];
        }

        requestInfo.setRc_sn(rcSn);
        requestInfo.setProductType(padProductType.getDescription());

        IxtetoLog.d(TAG,"check system update.");

        // A new request object, and with it a new HTTP client, is built for every check.
        SystemOsUpdateRequest updateRequest = new SystemOsUpdateRequest();
        updateRequest.checkSystemOsUpdate(requestInfo, new CallbackWithOneParam<List<AppVerBeanInfo>>() {
            @Override
            public void onSuccess(List<AppVerBeanInfo> list) {
                ThreadUtils.runOnUiThread(() -> {
                    for (PersonalPresenter.PersonalUi ui : mUis) {
                        if (ui instanceof PersonalPresenter.PersonalCenterUi) {
                            ((PersonalPresenter.PersonalCenterUi) ui).showSystemOsUpgrade(list);
                            break;
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // Only the failure path logs; the UI then receives null instead of a list.
                IxtetoLog.w(TAG,"check system update error: " + ixtetoError.getDescription());
                ThreadUtils.runOnUiThread(() -> {
                    for (PersonalPresenter.PersonalUi ui : mUis) {
                        if (ui instanceof PersonalPresenter.PersonalCenterUi) {
                            ((PersonalPresenter.PersonalCenterUi) ui).showSystemOsUpgrade(null);
                            break;
                        }
                    }
                });
            }
        });

    }

    /**
     * 将日志目录下的文件压缩为appLog.zip
     */
    void doUploadAppLog(String serialNum, String logPack){
        // Zips every entry of the log directory into appLog.zip, whose path is the directory path
        // string with the file name appended.
        File file = new File(IxtetoDirPathUtils.getLogCatPath());
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, so the
            // method returns quietly.
            if (files == null) return;
            List<File> fileList = Arrays.asList(files);
            try {
                ZipUtils.zipFiles(fileList, new File(IxtetoDirPathUtils.getLogCatPath() + "appLog.zip"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
