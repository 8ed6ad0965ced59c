package com.ixteto.modelb.view.aircraft.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the fly-screen tests share: waiting on the stand-in, the screen's text, the way home opens the fly screen. */
final class FlyScreen {

    /** Screens opened by the running test, destroyed after it so the presenters drop their screens. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private FlyScreen() {
    }

    /** Opens an activity of type with intent as the system does (create, start, resume). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Back from top to under, the screen it was opened over: top finishes and under, left meanwhile, resumes. */
    static void back(Activity top, Activity under) {
        top.finish();
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == under) {
                c.pause().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Destroys the screens the test opened, last first. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException | AssertionError e) {
                // finished already
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the stand-in's threads run in real time, until condition holds (30 s at most: a busy machine is slow). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Whether the view id in root is shown. */
    static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }

    /** The visible text of the activity's window, joined by "|". */
    static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The visible text of v and the views in it, joined by "|". */
    static String text(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return String.join("|", out);
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Whether v or a view in it shows text. */
    static boolean contains(View v, String text) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out.contains(text);
    }

    /** The first row of list showing text, scrolled into view. */
    static View row(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(position);
            if (item != null && contains(item.itemView, text)) {
                return item.itemView;
            }
        }
        throw new AssertionError(text + " not listed: " + text(list));
    }

    /** Home, once the aircraft is connected. */
    static IxtetoHomeActivity openHome() throws InterruptedException {
        await("the aircraft to connect", () -> PresenterManager.instance().isConnected());
        IxtetoHomeActivity home = open(IxtetoHomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return home;
    }

    /** Home, once the aircraft is connected, opens the fly screen from its left panel. */
    static AircraftActivity openFromHome() throws InterruptedException {
        IxtetoHomeActivity home = openHome();
        Finger.touch(home.findViewById(R.id.ll_left));
        shadowOf(Looper.getMainLooper()).idle();
        return open(AircraftActivity.class, shadowOf(home).getNextStartedActivity());
    }
}
