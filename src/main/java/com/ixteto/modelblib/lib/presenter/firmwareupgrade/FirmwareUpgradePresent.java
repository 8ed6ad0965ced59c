/*
 * Gives each firmware-upgrade UI a data-request object that answers connection, idle and RC-mode
 * queries from the shared ApplicationState. It also asks the upgrade server for new firmware. A
 * check maps the product type, sends the request off the UI thread, and reports back on the UI
 * thread through showFirmwareUpgradeInfo. The third argument is 1 when a download is offered, the
 * server's code when none is offered, and 0 on failure. In the last two cases the shared
 * need-check flag is set to true first.
 */
package com.ixteto.modelblib.lib.presenter.firmwareupgrade;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.libupdrage.upgrade.UpgradeManager;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.HardwareUpgradeResultBean;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.Utils;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

public class FirmwareUpgradePresent extends BaseUiController<FirmwareUpgradePresent.FirmwareUpgradeUi, FirmwareUpgradePresent.FirmwareUpgradeDataRequest> {

    private static final String TAG = "FirmwareUpgradePresent";

    /**
     * The state argument of showFirmwareUpgradeInfo is 1 with a non-null download; otherwise the
     * download is null and the state is the server code, or 0 on failure.
     */
    public interface FirmwareUpgradeUi extends Ui<FirmwareUpgradeDataRequest>, Ui4Notify, Ui4ProductConnect {
        void showFirmwareUpgradeInfo(DownloadBeanInfo downloadBeanInfo, RcType rcType, int state);
    }

    private final ApplicationState applicationState;
    private final FirmwareUpgradeNeedCheckManager firmwareUpgradeNeedCheckManager;

    public interface FirmwareUpgradeDataRequest {

        public boolean isConnect();

        public boolean isIdle();

        public ApplicationState getApplicationState();

        public boolean isMasterAndSlaverMode();

        public void checkFirmwareUpgrade(IxtetoProductType productType);
    }

    public FirmwareUpgradePresent(ApplicationState applicationState) {
        super();
        this.applicationState = applicationState;
        // The singleton is fetched once and shared with all other users of the flag.
        firmwareUpgradeNeedCheckManager = FirmwareUpgradeNeedCheckManager.getInstance();
    }

    @Override
    public void init(BaseProduct product) {

    }

    @Override
    public void destroy() {

    }

    @Override
    protected FirmwareUpgradeDataRequest createDataRequests(final FirmwareUpgradeUi ui) {
        return new FirmwareUpgradeDataRequest() {

            @Override
            public boolean isConnect() {
                // Any product type other than UNKNOWN counts as connected.
                boolean isConnect = !(applicationState.getProductType() == IxtetoProductType.UNKNOWN);
                return isConnect;
            }

            @Override
            public boolean isIdle() {
                WorkState workState = applicationState.getWorkState();
                // An UNKNOWN work state is treated as idle too, so idle is reported even before
                // the camera has reported its work state.
                boolean isIdle = (workState == WorkState.IDLE || workState == WorkState.UNKNOWN);
                return isIdle;
            }

            @Override
            public ApplicationState getApplicationState() {
                return applicationState;
            }

            @Override
            public boolean isMasterAndSlaverMode() {
                return applicationState.getRCMatchingState().isMasterAndSlaverMode();
            }

            @Override
            public void checkFirmwareUpgrade(IxtetoProductType productType) {
                // On a non-advance device the check returns at once and the UI gets no callback at
                // all.
                if(!DeviceTypeManager.getInstance().isAdvance()) {
                    return;
                }

                // The server request runs off the UI thread; rcType is read once there and reused
                // by every callback.
                ThreadUtils.runOnNonUIThread(() -> {
                    IxtetoProductType newProductType = productType;
                    final RcType rcType = DeviceTypeManager.getInstance().getRcType();
                    // LIVE_DECK2 is kept as given. Any other type becomes EVO_2_ARTOSYN_79PAD with
                    // a WI_MAX_79 controller, otherwise PAD_64 while the device still reports
                    // advance.
                    if (newProductType != IxtetoProductType.LIVE_DECK2) {
                        if (rcType == RcType.WI_MAX_79) {
                            newProductType = IxtetoProductType.EVO_2_ARTOSYN_79PAD;
                        } else if(DeviceTypeManager.getInstance().isAdvance()) {
                            newProductType = IxtetoProductType.PAD_64;
                        }
                    }

                    IxtetoLog.debug_i(TAG, "start requestServer rcType:" + rcType + " productType:" + newProductType);
                    // The language code of the app context's locale, such as "en", is sent along
                    // with the app version name.
                    String language = IxtetoBaseApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();
                    UpgradeManager.getInstance().requestServer(newProductType, language, Utils.getVersionName(IxtetoConfigManager.instance().getAppContext()), new CallbackWithOneParam<HardwareUpgradeResultBean>() {
                        @Override
                        public void onSuccess(HardwareUpgradeResultBean hardwareUpgradeResultBean) {
                            int code = hardwareUpgradeResultBean.getCode();
                            // Codes 1 and 2 offer a download only when the list is non-empty; for
                            // example code 2 with an empty list ends in
                            // showFirmwareUpgradeInfo(null, rcType, 2).
                            if (code == 1 || code == 2) {
                                final List<DownloadBeanInfo> downloadBeanInfoList = hardwareUpgradeResultBean.getDownloadList();
                                IxtetoLog.e(TAG, "getUpgradeInfo:onSuccess:downloadBeanInfoList.size:" + downloadBeanInfoList.size());
                                if (downloadBeanInfoList.size() > 0) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only the first entry of the list is shown.
                                            DownloadBeanInfo downloadBeanInfo = downloadBeanInfoList.get(0);
                                            ui.showFirmwareUpgradeInfo(downloadBeanInfo, rcType, 1);
                                        }
                                    });
                                    // Returning here skips the no-download fallback below, so the
                                    // UI gets exactly one callback.
                                    return;
                                }
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    firmwareUpgradeNeedCheckManager.setNeedCheck(true);
                                    ui.showFirmwareUpgradeInfo(null, rcType, code);
                                }
                            });
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                            IxtetoLog.e(TAG, "getUpgradeInfo:error:" + error.getDescription());
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    firmwareUpgradeNeedCheckManager.setNeedCheck(true);
                                    // A failed request is reported to the UI as state 0, the same
                                    // as a server code of 0.
                                    ui.showFirmwareUpgradeInfo(null,rcType , 0);
                                }
                            });
                        }
                    });
                });
            }
        };
    }
}
