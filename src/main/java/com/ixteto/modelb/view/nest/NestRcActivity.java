/*
 * Drives a nest device over the LiveDeck connection. On creation it connects, registers a reply
 * callback and asks for parameters. Button taps set a command name on one shared LiveDeckDataInfo,
 * which is serialized with Gson and sent. Replies are posted to the UI thread, where resolveData
 * shows a toast or a text dump chosen by the reply's runtime type. A sticky EventBus message
 * closes the screen when it reports no install, and onDestroy closes the connection that onCreate
 * opened.
 */
package com.ixteto.modelb.view.nest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.IxtetoNet2.core.connection.ILiveDeckParamsListener;
import com.ixteto.IxtetoNet2.core.connection.LiveDeckDataImpl;
import com.ixteto.IxtetoNet2.core.engine.LiveDeckDataInfo;
import com.ixteto.IxtetoNet2.dsp.data.MatchStatusEnum;
import com.ixteto.IxtetoNet2.dsp.data.PairReportBean;
import com.ixteto.IxtetoNet2.nest.entity.AppAutoCheck;
import com.ixteto.IxtetoNet2.nest.entity.IxtetoNestInfo;
import com.ixteto.IxtetoNet2.nest.entity.AutoCommandResult;
import com.ixteto.IxtetoNet2.nest.entity.MotorStatusInfo;
import com.ixteto.IxtetoNet2.nest.entity.NettyLoginInfo;
import com.ixteto.IxtetoNet2.nest.entity.VersionInfo;
import com.ixteto.common.dsp.evo.DeviceVersionInfo;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.IxtetoNestError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.personal.LiveDeckMessage;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.nest.util.NestUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingUi;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseActivity;
import com.ixteto.nest.entity.AutoCheckResult;
import com.ixteto.nest.entity.BatteryDynamicInfo;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NestRcActivity extends AircraftSettingBaseActivity<GeneralSettingRequest> implements GeneralSettingUi {

    /**
     * JSON request for the device's parameters. onCreate sends it once, after the reply callback
     * is registered, so the answer reaches getParamSuc.
     */
    public static final String GET_PARAMS = "{\"method\":\"GetParams\"}";
    private static String TAG = NestRcActivity.class.getSimpleName();

    private Unbinder unbinder;
    /**
     * Single request object reused by every click. Each tap overwrites only the command, and this
     * object is never reset, so anything set earlier, such as the login info, stays on it for
     * later sends.
     */
    private LiveDeckDataInfo mInfo = new LiveDeckDataInfo();
    /**
     * Created in onCreate; onClick depends on it being set before any tap.
     */
    private Gson gson;
    /**
     * Text area that receives toString dumps of most reply types in resolveData.
     */
    private TextView showLog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the connection before sendPacket at the end of this method; the pairing disconnect
        // is in onDestroy.
        LiveDeckDataImpl.getInstance().connect();
        hideVirtualKey();
        setContentView(R.layout.act_nest_rc);
        // Binding must follow setContentView so the @OnClick handler can attach to the inflated
        // buttons; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        gson = new Gson();
        showLog = this.findViewById(R.id.show_log);
        // The callback is set before GET_PARAMS is sent so the first reply has somewhere to go.
        setListener();
        LiveDeckDataImpl.getInstance().sendPacket(GET_PARAMS);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here delivers any sticky LiveDeckMessage already posted at once, so a screen
        // opened while the device reports no install closes immediately.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initView(mInfo);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop matches the onStart registration; while stopped, messages wait
        // as sticky events and are delivered on the next start.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        LiveDeckDataImpl.getInstance().disconnect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LiveDeckMessage message) {
        IxtetoLog.i(TAG, "onEvent -------------------->message:" + message);
        // Any message whose isInstall is false ends the activity; a true message only gets logged.
        if (!message.isInstall()) {
            this.finish();
        }
    }

    /**
     * 设置回调
     */
    private void setListener() {
        // Replaces the callback on the shared LiveDeckDataImpl instance, so whichever screen set
        // it last receives the replies.
        LiveDeckDataImpl.getInstance().setDataCallback(new ILiveDeckParamsListener() {
            @Override
            public void setParamsSuc() {
                IxtetoLog.d(TAG, "setParamsSuc ------------------");
                // The success text depends on the remote type: EVO_NEST gets the generic success
                // string, any other type gets the parameter-set message.
                ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(getString(DeviceTypeManager.getInstance().getRcType() == RcType.EVO_NEST ? R.string.operate_successfully : R.string.live_deck2_params_set_ok)));
            }

            @Override
            public void setParamsFail(IxtetoNestError ixtetoNestError) {
                // Shows the failed command and its error on a second line under the generic
                // failure text.
                ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(getString(R.string.operate_failed) + "\n" + ixtetoNestError.getCommand() + ":" + ixtetoNestError.getIxtetoError()));
            }

            @Override
            public void getParamSuc(Object data) {
                IxtetoLog.d(TAG, "getParamSuc ------------------" + data);
                if (data != null && data.toString().contains("userName")) {
                    IxtetoLog.d(TAG, "password:" + (data instanceof NettyLoginInfo));
                }
                // Handing the work to the UI thread is needed because resolveData writes to views
                // and shows toasts. The null check inside drops empty replies.
                ThreadUtils.runOnUiThread(() -> {
                    if (data != null) {
                        resolveData(data);
                    }
                });


            }
        });
    }

    /**
     * Dispatches on the reply's runtime class. Pairing, version and login replies become toasts,
     * the other listed types are written to showLog, and any unlisted type is ignored.
     */
    private void resolveData(Object data) {
        IxtetoLog.d(TAG, "username :" + (data instanceof NettyLoginInfo));
        if (data instanceof PairReportBean) {
            PairReportBean pairReportBean = (PairReportBean) data;
            MatchStatusEnum matchStatus = MatchStatusEnum.find(pairReportBean.Status);
            // Maps the pairing status to a toast. For example, a Status that MatchStatusEnum.find
            // resolves to TIMEOUT shows the pairing-failed text, and an unmatched status shows the
            // unknown-status text.
            ToastUtils.showToast(matchStatus == MatchStatusEnum.SUCCESS ? "对频成功" : matchStatus == MatchStatusEnum.TIMEOUT ? "对频失败" : matchStatus == MatchStatusEnum.MATCHING ? "对频中..." : matchStatus == MatchStatusEnum.END ? "对频结束" : "未知对频状态");
        } else if (data instanceof AppAutoCheck) {
            showLog.setText(data.toString());
        } else if (data instanceof VersionInfo) {
            VersionInfo versionInfo = (VersionInfo) data;
            ToastUtils.showToast(NestUtil.INSTANCE.getDeviceFirmwareInfoSuccess(versionInfo.getVersionList()));
        } else if (data instanceof NettyLoginInfo) {
            NettyLoginInfo loginInfo = (NettyLoginInfo) data;
            IxtetoLog.d(TAG, "username 登录成功");
            // Login counts as successful only when the returned password is non-empty; null or ""
            // shows the failure toast.
            ToastUtils.showToast(TextUtils.isEmpty(loginInfo.getPassword()) ? "登录失败" : "登录成功");
        } else if (data instanceof AutoCommandResult) {
            showLog.setText(data.toString());
        } else if (data instanceof IxtetoNestInfo) {
            showLog.setText(data.toString());
        } else if (data instanceof MotorStatusInfo) {
            showLog.setText(data.toString());
        } else if (data instanceof BatteryDynamicInfo) {
            showLog.setText(data.toString());
        } else if (data instanceof AutoCheckResult) {
            showLog.setText(data.toString());
        } else if (data instanceof LiveDeckDataInfo) {
            showLog.setText(data.toString());
        }
    }


    /**
     * Hides the navigation and status bars in sticky immersive mode.
     */
    private void hideVirtualKey() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Reapplies the same flags on every visibility change, so the bars are hidden again each
        // time the system shows them.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key-down events return false without reaching the base dispatch, so the activity's
        // normal handling of that press is skipped. Other keys and actions pass through unchanged.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({2131299231, 2131299232, 2131299213, 2131298182, 2131296629, 2131298183, 2131296630, 2131298737,
            2131297784, 2131298257, 2131298256, 2131298667, 2131298685, 2131299465, 2131299464, 2131299461, 2131299460,
            2131299463, 2131299462, 2131296389, 2131296388, 2131298362, 2131296391, 2131296390, 2131296446, 2131296491,
            2131297827, 2131298627, 2131296495, 2131296493, 2131296501, 2131296494, 2131296497, 2131296498, 2131296499,
            2131296496})
    public void onClick(View view) {
        // Each case only sets the command. The send below is shared and runs for every matched click.
        switch (view.getId()) {
            case R.id.openStick:
                mInfo.setCommand("NEST_CMD_PUSH_ROD");
                break;
            case R.id.closeStick:
                mInfo.setCommand("NEST_CMD_PULL_ROD");
                break;
            case R.id.autoCheck:
                mInfo.setCommand("NEST_CMD_AUTO_CHECK");
                break;
            case R.id.preTakeoff:
                mInfo.setCommand("NEST_CMD_COMBINATION_TAKE_OFF");
                break;
            case R.id.takeOff:
                mInfo.setCommand("MAV_CMD_MC_TAKEOFF");
                break;
            case R.id.preLand:
                mInfo.setCommand("NEST_CMD_COMBINATION_LANDING");
                break;
            case R.id.landing:
                mInfo.setCommand("MAV_CMD_NAV_RETURN_TO_LAUNCH");
                break;
            case R.id.btnReleaseRtmp:
                mInfo.setCommand("NEST_CMD_OUT_RELEASE_PUSH");
                break;
            case R.id.openCanopy:
                mInfo.setCommand("NEST_CMD_DOOR_OPEN");
                break;
            case R.id.closeCanopy:
                mInfo.setCommand("NEST_CMD_DOOR_CLOSE");
                break;
            case R.id.zBarOpen:
                mInfo.setCommand("MAV_CMD_EMERGENCY_STOP");
                break;
            case R.id.zBarClose:
                mInfo.setCommand("MAV_CMD_EMERGENCY_STOP_REMOVE");
                break;
            case R.id.xBarOpen:
                mInfo.setCommand("MAV_CMD_Z_ROD_RELEASE");
                break;
            case R.id.xBarClose:
                mInfo.setCommand("MAV_CMD_Z_ROD_PACK_UP");
                break;
            case R.id.airOpen:
                mInfo.setCommand("NEST_CMD_TURN_ON_AIR_CONDITIONER");
                break;
            case R.id.airClose:
                mInfo.setCommand("NEST_CMD_TURN_OFF_AIR_CONDITIONER");
                break;
            case R.id.aircraftOpen:
                mInfo.setCommand("NEST_CMD_TURNING_ON_UAV");
                break;
            case R.id.aircraftClose:
                mInfo.setCommand("NEST_CMD_TURNING_OFF_UAV");
                break;
            case R.id.reset:
                mInfo.setCommand("NEST_CMD_RESET");
                break;
            case R.id.startCharge:
                mInfo.setCommand("NEST_CMD_START_CHARGE");
                break;
            case R.id.stopCharge:
                mInfo.setCommand("NEST_CMD_STOP_CHARGE");
                break;
            case R.id.btnRtmp:
                mInfo.setCommand("NEST_CMD_OUT_RTMP_INIT");
                break;
            case R.id.btnStartPush:
                mInfo.setCommand("NEST_CMD_OUT_START_PUSH");
                break;
            case R.id.btnStopPush:
                mInfo.setCommand("NEST_CMD_OUT_STOP_PUSH");
                break;
            case R.id.btnAppAutoCheck:
                mInfo.setCommand("MAV_CMD_APP_AUTO_CHECK");
                break;
            case R.id.btnPair:
                mInfo.setCommand("NEST_CMD_PAIR");
                break;
            case R.id.btnVersion:
                mInfo.setCommand("NEST_CMD_VERSION");
                break;
            case R.id.btnLogin:
                // Builds the login details and attaches them to mInfo before setting the login
                // command, so they go out in the same packet. The reply is judged in resolveData
                // by its password field.
                NettyLoginInfo loginInfo = new NettyLoginInfo();
                loginInfo.setPassword("PASSWORD_PLACEHOLDER");
                loginInfo.setSn("NEO921351020");
                loginInfo.setUserName("test01.example");
                mInfo.setLoginInfo(loginInfo);
                mInfo.setCommand("NEST_CMD_LOGIN_NETTY");
                break;
            case R.id.btnLoginOut:
                mInfo.setCommand("NEST_CMD_LOGIN_OUT_NETTY");
                break;
            // An id with no case sends nothing.
            default:
                return;
        }
        // The whole shared object is serialized, so the JSON carries the new command plus every
        // field still set on mInfo. For example, tapping openStick sends the object with command
        // "NEST_CMD_PUSH_ROD".
        String cmd = gson.toJson(mInfo);
        LiveDeckDataImpl.getInstance().sendPacket(cmd);
    }

    /**
     * Runs on every resume with the shared request object. Its body is empty, so resuming changes
     * no views.
     */
    private void initView(LiveDeckDataInfo data) {
    }

    /**
     * All GeneralSettingUi callbacks below have empty bodies, so presenter results reaching this
     * screen through that interface change nothing shown. Device replies arrive only through the
     * LiveDeck callback.
     */
    @Override
    public void showSetHomePointSuccess() {

    }

    @Override
    public void showSetHomePointFail(IxtetoError ixtetoError) {

    }

    @Override
    public void showSetHomePointNoPhoneGps() {

    }

    @Override
    public void showSetHomePointPhoneGPSNotAccurate() {

    }

    @Override
    public void showFetchVersionFail() {

    }

    @Override
    public void showFirmwareVersionInfo(List<DeviceVersionInfo> list) {

    }

    @Override
    public void showDeviceDisconnect() {

    }

    @Override
    public void showDeviceSequence(String s) {

    }

    @Override
    public void showSettingToast(String s) {

    }

    /**
     * Notifications pushed through the interface are also dropped here, whatever their type or
     * payload.
     */
    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {

    }

    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void showToast(String s) {

    }

    /**
     * Toast beans from the presenter are not displayed; visible toasts come only from ToastUtils
     * calls in the LiveDeck callback and resolveData.
     */
    @Override
    public void receiveToast(ToastBean toastBean) {

    }

    @Override
    public void receiveCenterToast(ToastBean toastBean) {

    }
}
