/*
 * Puts a MissionLimitInputFilter with range 0 to 200 on an EditText that already holds "50". It
 * inserts a digit in front and checks both the resulting text and the single colour reported.
 */
package com.ixteto.modelb.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The mission fields colour a number red while it is out of range and white within it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MissionLimitInputFilterTest {

    @Test
    public void aDigitTypedBeforeTheOthersIsCheckedWhereItGoes() {
        Application app = RuntimeEnvironment.getApplication();
        IxtetoConfigManager.init(app);
        List<Integer> colours = new ArrayList<>();
        EditText field = new EditText(app);
        field.setText("50");
        // The filters are set after the initial text, so "50" itself is never filtered and colours
        // stays empty until the insert.
        field.setFilters(new InputFilter[]{new MissionLimitInputFilter(0, 200, colours::add)});

        // "1" typed before "50" makes 150, within 0 to 200
        field.getText().insert(0, "1");

        // The value judged is the text with the digit in its place, 150, not 1 or 501. Since 150
        // lies within 0 to 200, exactly one white is reported.
        assertEquals("150", field.getText().toString());
        assertEquals(List.of(app.getColor(R.color.white)), colours);
    }
}
