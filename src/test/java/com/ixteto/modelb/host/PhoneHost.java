package com.ixteto.modelb.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.LoadedApk;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.CompatibilityInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityThread;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part of the phone the app runs on under Robolectric, for the start and the tests that
 * need it (@RunWith(PhoneHost.class)): before the Application is created the phone is on Wi-Fi with
 * internet and has free storage, mounted; the network callbacks the app registers hear of the Wi-Fi as on a
 * phone, and where the app asks for a permission the user taps "allow".
 */
public class PhoneHost extends RobolectricTestRunner {

    static {
        // The phone decodes pictures (the media store's insertImage): Robolectric's native graphics,
        // as @GraphicsMode(NATIVE) on each test would give, unless a test names another mode.
        System.setProperty("robolectric.graphicsMode", "NATIVE");
    }

    public PhoneHost(Class<?> testClass) throws InitializationError {
        // The phone's screen (w411dp-h891dp), unless a test names its own qualifiers.
        super(testClass, defaultInjector().bind(GlobalConfigProvider.class,
                () -> new Config.Builder().setQualifiers("w411dp-h891dp").build()).build());
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        List<Class<?>> shadows = new ArrayList<>(Arrays.asList(super.getExtraShadows(method)));
        shadows.add(Wifi.class);
        shadows.add(User.class);
        shadows.add(AppProcess.class);
        return shadows.toArray(new Class<?>[0]);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // In the test's sandbox, before it creates the Application.
        sandbox.bootstrappedClass(Wifi.class).getMethod("present").invoke(null);
        // The app's process as a phone starts it: the manifest's providers (androidx.startup's, which
        // starts WorkManager) run before the Application's onCreate.
        sandbox.bootstrappedClass(AppProcess.class).getMethod("start").invoke(null);
        Object environment = ((org.robolectric.internal.AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * The app's process as a phone starts it: a new one each run (nothing of androidx.startup's or
     * WorkManager's from a run before), named after the package as the system names it by default.
     */
    @Implements(value = ActivityThread.class, isInAndroidSdk = false)
    public static class AppProcess extends ShadowActivityThread {
        public static void start() throws ReflectiveOperationException {
            for (Field instance : new Field[] {AppInitializer.class.getDeclaredField("sInstance"),
                    WorkManagerImpl.class.getDeclaredField("sDefaultInstance"), WorkManagerImpl.class.getDeclaredField("sDelegatedInstance")}) {
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // EventBus's main-thread poster: the host empties the main looper between runs, so the message the poster
            // had queued there is gone while it still counts itself active and would never deliver again; it starts
            // idle with nothing queued, as in a new process.
            Field bus = EventBus.class.getDeclaredField("defaultInstance"), main = EventBus.class.getDeclaredField("mainThreadPoster");
            Field queue = HandlerPoster.class.getDeclaredField("queue"), active = HandlerPoster.class.getDeclaredField("handlerActive");
            Method poll = queue.getType().getDeclaredMethod("poll");
            for (AccessibleObject member : new AccessibleObject[] {bus, main, queue, active, poll}) {
                member.setAccessible(true);
            }
            HandlerPoster poster = bus.get(null) == null ? null : (HandlerPoster) main.get(bus.get(null));
            if (poster != null) {
                synchronized (poster) {
                    while (poll.invoke(queue.get(poster)) != null) {
                    }
                    active.set(poster, false);
                }
            }
        }

        @Implementation
        protected LoadedApk getPackageInfo(ApplicationInfo info, CompatibilityInfo compatibility, int flags) {
            if (info.processName == null) {
                info.processName = info.packageName;
            }
            return reflector(Real.class, realActivityThread).getPackageInfo(info, compatibility, flags);
        }

        @ForType(ActivityThread.class)
        interface Real {
            @Direct
            LoadedApk getPackageInfo(ApplicationInfo info, CompatibilityInfo compatibility, int flags);
        }
    }

    /** The phone's connectivity: Wi-Fi with internet, reported to each callback as it registers. */
    @Implements(ConnectivityManager.class)
    public static class Wifi extends ShadowConnectivityManager {
        /** Storage in StatFs blocks of 4 KiB: 32 GiB free of 64. */
        private static final int TOTAL_BLOCKS = 16 << 20, FREE_BLOCKS = 8 << 20;

        public static void present() {
            ConnectivityManager cm = Shadow.newInstanceOf(ConnectivityManager.class);
            Wifi wifi = Shadow.extract(cm);
            wifi.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            wifi.setNetworkCapabilities(cm.getActiveNetwork(), internet);
            ShadowStatFs.registerStats("/", TOTAL_BLOCKS, FREE_BLOCKS, FREE_BLOCKS);
            // and its shared storage is mounted (Robolectric reports it removed)
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            System.out.println("host: Wi-Fi with internet, " + (FREE_BLOCKS >> 18) + " GB of " + (TOTAL_BLOCKS >> 18) + " GB free");
        }

        @Implementation
        @Override
        protected void registerNetworkCallback(NetworkRequest request, ConnectivityManager.NetworkCallback callback, Handler handler) {
            super.registerNetworkCallback(request, callback, handler);
            announce();
        }

        @Implementation
        @Override
        protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
            super.registerDefaultNetworkCallback(callback, handler);
            announce();
        }

        /** As the system does for a new callback: onAvailable and the capabilities of the network it matches. */
        private void announce() {
            Network network = getActiveNetwork();
            setNetworkCapabilities(network, getNetworkCapabilities(network));
        }
    }

    /** The user: taps "allow" on the system's permission screen. */
    @Implements(Activity.class)
    public static class User extends ShadowActivity {
        @Implementation
        @Override
        protected void requestPermissions(String[] permissions, int requestCode) {
            super.requestPermissions(permissions, requestCode);
            new Handler(Looper.getMainLooper()).post(() -> {
                System.out.println("host: allow " + String.join(", ", permissions));
                shadowOf(realActivity.getApplication()).grantPermissions(permissions);
                // The platform splits reading storage from writing it: allowing writes allows reads.
                if (Arrays.asList(permissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    shadowOf(realActivity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[permissions.length]));
            });
        }
    }
}
