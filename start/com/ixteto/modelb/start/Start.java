package com.ixteto.modelb.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.aircraft.AircraftStandIn;
import stubs.airmesh.AirMeshServer;
import stubs.camera.CameraHttpServer;
import stubs.cloud.CloudServer;
import stubs.ftp.AircraftFtp;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn -q -Pstart test). Runs the app under Robolectric, its host here, on a
 * phone as PhoneHost presents it (Wi-Fi, free storage, a user who allows what the app asks) with the
 * aircraft stand-in and the server stand-ins running: Robolectric creates the manifest's
 * Application, then this opens the launcher activity and follows the chain as the app does
 * (launch, agreement, guide or home), printing each screen's class and visible text, and exits.
 * Where a screen waits for the user to go on (the agreement), it touches what a first-run user taps, through the window.
 */
@RunWith(PhoneHost.class)
public class Start {

    /** Real time a screen gets to open the next one. */
    private static final long SCREEN_WAIT_MS = 10_000;
    /** The screen that ends the start chain. */
    private static final String HOME = "com.ixteto.modelb.view.autelhome.IxtetoHomeActivity";
    /** Screens that wait for the user: the id of the view a first-run user taps to go on. */
    private static final Map<String, String> TAPS = Map.of(
            "com.ixteto.modelb.view.launch.UserAgreementActivity", "agree");

    private static CharSequence lastToast;
    private static AircraftStandIn aircraft;
    private static CloudServer cloud;
    private static AircraftFtp ftp;
    private static CameraHttpServer camera;
    private static AirMeshServer airMesh;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Before the Application is created, so its clients read the stand-ins' addresses.
        aircraft = new AircraftStandIn().start();
        cloud = CloudServer.start(0);
        ftp = AircraftFtp.start(0);
        // The app reaches the camera at 127.0.0.1:8080; the camera stand-in takes that port.
        camera = new CameraHttpServer();
        camera.start(CameraHttpServer.DEFAULT_PORT);
        airMesh = new AirMeshServer().start();
        System.setProperty("airmesh.base_url", airMesh.baseUrl());
        System.out.println("stand-ins: aircraft udp 127.0.0.1:" + AircraftStandIn.LISTEN_PORT
                + ", camera http 127.0.0.1:" + camera.getPort() + ", cloud " + cloud.url()
                + ", aircraft ftp 127.0.0.1:" + ftp.port() + ", airmesh " + airMesh.baseUrl());
    }

    @AfterClass
    public static void stopStandIns() {
        airMesh.stop();
        camera.stop();
        ftp.stop();
        cloud.stop();
        aircraft.close();
    }

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("screen " + name + ": not in the build yet, the start stops here");
                return;
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(300);
            print(activity);
            if (HOME.equals(name)) {
                return;
            }
            intent = next(activity, TAPS.get(name));
            if (intent == null) {
                System.out.println("(no next screen within " + SCREEN_WAIT_MS / 1000 + " s)");
            }
        }
    }

    /** Runs the main looper for ms of its clock while the stand-ins' threads run in real time. */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next screen that activity (or the app) opens; taps tapId first if it waits for the user. */
    private static Intent next(Activity activity, String tapId) throws InterruptedException {
        long end = System.currentTimeMillis() + SCREEN_WAIT_MS;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                next.setComponent(resolve(next));
            }
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (tapId != null) {
                int id = activity.getResources().getIdentifier(tapId, "id", activity.getPackageName());
                View v = activity.findViewById(id);
                if (v != null && v.isShown()) {
                    System.out.println("tap " + tapId);
                    Finger.touch(v);
                    tapId = null;
                }
            }
            idle(100);
        }
        return null;
    }

    private static ComponentName resolve(Intent intent) {
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        return info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        System.out.println("  text: " + String.join(" | ", texts));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            List<String> dialogTexts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("  dialog: " + String.join(" | ", dialogTexts));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("  toast: " + toast);
            lastToast = toast;
        }
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
