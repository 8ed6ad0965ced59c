package com.ixteto.modelb.view.personalcenter.mydevice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixteto.modelblib.util.StringUtils;

import com.google.gson.JsonParser;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.sdk.Ixteto;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.LoginRegisterActivity;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;
import stubs.cloud.PersonalCenter;

/** With the aircraft connected, the user binds it to the account from "my devices"; the list then shows it. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceActivityTest {
    private static final String SN = "7FD987654321";
    /**
     * Every controller a test opens, whether through open or added by hand. tearDown closes all of
     * them in order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private AircraftStandIn aircraft;
    private PersonalCenter server;

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is recorded so
     * tearDown closes it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Depth-first, pre-order walk that collects the text of every TextView in the tree, including
     * buttons and edit fields, which are TextViews too. A view that is both a TextView and a
     * ViewGroup would add its own text first, then its children's.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Registers the email with password "abc123" and blocks until either callback fires. A failure
     * also completes the future and the result is ignored, so only a 10 s timeout makes setUp
     * throw.
     */
    private static void register(String email) throws Exception {
        CompletableFuture<Object> registered = new CompletableFuture<>();
        IxtetoCommunityManager.instance().doRegister(email, "abc123", new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override public void onStart() { }
            @Override public void onFailure(IxtetoErrorReson reason) { registered.complete(reason); }
            @Override public void onSuccess() { registered.complete("ok"); }
        });
        registered.get(10, TimeUnit.SECONDS);
    }

    @Before
    public void setUp() throws Exception {
        // An earlier test may have handed the SDK's product listener elsewhere.
        Ixteto.setProductConnectListener(PresenterManager.instance());
        // A shared singleton, so devices and accounts written by earlier tests are still present
        // here.
        server = CloudServer.shared().personalCenter;
        aircraft = new AircraftStandIn();
        aircraft.params.put("DeviceFirmwareInfo", JsonParser.parseString(
                "[{\"componentName\":\"DEV_UAV\",\"serialNumber\":\"" + SN + "\",\"version\":\"2.0.0\"}]"));
        aircraft.start();
        // The account must exist on the cloud before the login form is submitted with it.
        register("devices@example.org");
        LoginRegisterActivity login = open(LoginRegisterActivity.class, null);
        ((EditText) login.findViewById(R.id.ed_email)).setText("devices@example.org");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("abc123");
        touch(login.findViewById(R.id.cb_view_personal_center_login_register_agree));
        touch(login.findViewById(R.id.btn_login));
        // The login screen finishing is the only sign that login succeeded. Nothing is asserted
        // here, so a failed login shows up later as a failed wait.
        idleUntil(login::isFinishing);
    }

    @After
    public void tearDown() {
        opened.forEach(ActivityController::close);
        // Closed after the screens, so no open screen is still talking to a live aircraft.
        aircraft.close();
        // The next test finds the aircraft bound to no one.
        server.devices.remove(SN);
    }

    @Test
    public void connectedAircraftIsBoundAndListed() throws Exception {
        // Waits for PresenterManager to report the aircraft connected. That report depends on
        // setUp having made PresenterManager the SDK's product listener.
        idleUntil(() -> PresenterManager.instance().isConnected());
        // Built directly rather than through open because the controller is kept for pause, stop
        // and restart below. It is still added to opened so tearDown closes it.
        ActivityController<MyDeviceActivity> devicesController = Robolectric.buildActivity(MyDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity.class)).setup();
        opened.add(devicesController);
        MyDeviceActivity devices = devicesController.get();
        // The null check comes first because the bind entry may not be inflated yet. isShown also
        // requires every ancestor to be visible.
        idleUntil(() -> devices.findViewById(R.id.stv_bind_to_sn) != null && devices.findViewById(R.id.stv_bind_to_sn).isShown());
        touch(devices.findViewById(R.id.stv_bind_to_sn));
        // A one-element array lets the lambda store its result. getNextStartedActivity removes the
        // intent from the queue, so the value that ended the wait must be kept rather than fetched
        // again.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(devices).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(AutoActivateActivity.class.getName(), started[0].getComponent().getClassName());

        // Moves the list screen to stopped, as if the bind screen covered it. The restart and
        // resume below then act as the return to it.
        devicesController.pause().stop();
        // Not added to opened; this test destroys it explicitly further down.
        ActivityController<AutoActivateActivity> bindController = Robolectric.buildActivity(AutoActivateActivity.class, started[0]).setup();
        AutoActivateActivity bind = bindController.get();
        touch(bind.findViewById(R.id.stv_action));
        // Waits until the cloud has a record for SN with an owner set. The assertion then checks
        // that the owner is the logged-in email.
        idleUntil(() -> server.devices.containsKey(SN) && server.device(SN).owner != null);
        assertEquals("devices@example.org", server.device(SN).owner);
        TextView title = bind.findViewById(R.id.tv_title);
        // contentEquals compares the title's CharSequence directly, so the wait can run before the
        // text is a String.
        idleUntil(() -> bind.getString(R.string.activate_bind_succeed_title).contentEquals(title.getText()));
        assertEquals(bind.getString(R.string.activate_bind_succeed_title), title.getText().toString());

        // Back on "my devices", the list has the aircraft.
        touch(bind.findViewById(R.id.stv_action));
        // The same action button, tapped again on the success state, finishes the bind screen.
        assertTrue(bind.isFinishing());
        bindController.pause().stop().destroy();
        devicesController.restart().resume();
        // The list shows the serial in StringUtils.formatSN form, not raw, so the expected text is
        // formatted the same way.
        String shown = StringUtils.formatSN(SN);
        idleUntil(() -> texts(devices.getWindow().getDecorView()).contains(shown));
        assertTrue(texts(devices.getWindow().getDecorView()).contains(shown));
    }

    /**
     * Depth-first search that returns the first view with the id that is on screen. Hidden views
     * with the same id are skipped, and null comes back when none is shown.
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The aircraft bound to this account is rebound to another account's email from "my devices". */
    @Test
    public void boundAircraftIsReboundToAnotherEmail() throws Exception {
        // The target account must exist before the rebind form can name it.
        register("new-owner@example.org");
        CompletableFuture<String> bound = new CompletableFuture<>();
        // Binds SN to the logged-in account through the SDK instead of the UI, so the list starts
        // with a bound aircraft. The success text or error message is only awaited, never checked.
        IxtetoCommunityManager.instance().doRequestRegisterProduct("devices@example.org", SN, new IxtetoCommunityRequest.IIxtetoCommunityRegProductListener() {
            @Override public void onStart() { }
            @Override public void onSuccess(String result) { bound.complete(result); }
            @Override public void onFailure(String errMsg) { bound.complete(errMsg); }
        });
        bound.get(10, TimeUnit.SECONDS);
        MyDeviceActivity devices = open(MyDeviceActivity.class, null);
        View decor = devices.getWindow().getDecorView();
        // The action button appears only once the bound device's row is shown.
        idleUntil(() -> shown(decor, R.id.btn_action) != null);
        // The rename icon opens the name dialog; cancel leaves it.
        touch(shown(decor, R.id.iv_edit_product_name));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_device_alias));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        touch(shown(decor, R.id.btn_action));
        // The account's password, then the rebind form.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.et_password)).setText("abc123");
        touch(confirm.findViewById(R.id.tv_ok));
        Intent[] started = new Intent[1];
        // Same one-element capture as in the binding test; the intent is taken off the queue once.
        idleUntil(() -> (started[0] = shadowOf(devices).getNextStartedActivity()) != null);
        assertEquals(ReBindDeviceActivity.class.getName(), started[0].getComponent().getClassName());
        // Opened through open, so tearDown closes it with the rest.
        ReBindDeviceActivity rebind = open(ReBindDeviceActivity.class, started[0]);
        ((EditText) rebind.findViewById(R.id.et_new_email)).setText("new-owner@example.org");
        ((EditText) rebind.findViewById(R.id.et_confirm_new_email)).setText("new-owner@example.org");
        ((EditText) rebind.findViewById(R.id.et_modify_reason)).setText("sold it");
        touch(rebind.findViewById(R.id.btn_submit_bind));

        // The success dialog, and the cloud has the aircraft under the new email.
        idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        // The wait required a showing dialog other than the password dialog; this confirms it
        // carries an OK button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("new-owner@example.org", server.device(SN).owner);
    }

    /** A symbol such as an aeroplane is refused in the device's new name, as emoji are. */
    @Test
    public void aSymbolIsRefusedInTheDeviceName() throws Exception {
        // tearDown deleted SN, so this test binds it again before the list can show a rename icon.
        CompletableFuture<String> bound = new CompletableFuture<>();
        IxtetoCommunityManager.instance().doRequestRegisterProduct("devices@example.org", SN, new IxtetoCommunityRequest.IIxtetoCommunityRegProductListener() {
            @Override public void onStart() { }
            @Override public void onSuccess(String result) { bound.complete(result); }
            @Override public void onFailure(String errMsg) { bound.complete(errMsg); }
        });
        bound.get(10, TimeUnit.SECONDS);
        MyDeviceActivity devices = open(MyDeviceActivity.class, null);
        View decor = devices.getWindow().getDecorView();
        idleUntil(() -> shown(decor, R.id.iv_edit_product_name) != null);
        touch(shown(decor, R.id.iv_edit_product_name));
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_device_alias);
        // The alias field may be prefilled, so the check compares against its text before the
        // append.
        String before = name.getText().toString();
        // Editable.append goes through the field's input filters. If a filter rejects U+2708, the
        // text stays exactly as it was.
        name.getText().append("\u2708");
        assertEquals(before, name.getText().toString());
    }

    /** A finger on v where the screen shows it, and what the touch starts. */
    private static void touch(View v) throws InterruptedException {
        Finger.touch(v);
        // idle() runs only tasks due at the current looper time. Delayed work still needs
        // idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
