/*
 * Drives IxtetoSlidingSwitch through setState and performClick and records each listener call as
 * id:state:byCode. The tests check that clicks flip the state and are reported with byCode false,
 * and that a disabled switch neither changes nor reports.
 */
package com.ixteto.modelb.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Settings screens act only on changes whose third argument is false: a user's click, not setState. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IxtetoSlidingSwitchTest {

    @Test
    public void clickTogglesAndReportsAUserChange() {
        IxtetoSlidingSwitch sw = new IxtetoSlidingSwitch(RuntimeEnvironment.getApplication());
        // The view id is what the listener receives as index, so 42 is the first field of every
        // recorded event.
        sw.setId(42);
        List<String> events = new ArrayList<>();
        sw.setListener((index, state, byCode) -> events.add(index + ":" + state + ":" + byCode));

        // setState also reports, but with byCode true, so the first event is 42:true:true although
        // no user acted.
        sw.setState(true);
        assertTrue(sw.isOpen());
        sw.performClick();
        assertFalse(sw.isOpen());
        sw.performClick();
        assertTrue(sw.isOpen());

        // The three events arrive in order: one from setState, then one for each click, both with
        // byCode false.
        assertEquals(List.of("42:true:true", "42:false:false", "42:true:false"), events);
    }

    @Test
    public void aDisabledSwitchIgnoresClicks() {
        IxtetoSlidingSwitch sw = new IxtetoSlidingSwitch(RuntimeEnvironment.getApplication());
        List<Boolean> events = new ArrayList<>();
        sw.setListener((index, state, byCode) -> events.add(state));
        // Disabled before any state is set, so isOpen keeps its initial false and the click adds
        // no event.
        sw.setEnabled(false);
        sw.performClick();
        assertFalse(sw.isOpen());
        assertTrue(events.isEmpty());
    }
}
