/*
 * Builds NotifyActivity without extras and checks its content, title and confirm texts against
 * string resources. It then touches the confirm frame and checks that the activity is finishing.
 */
package com.ixteto.modelb.view.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Japan 5.8 GHz notice shows its title, warning and button, and closes when the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {

    @Test
    public void showsTheJapanBandWarningAndClosesOnConfirm() throws Exception {
        NotifyActivity activity = Robolectric.buildActivity(NotifyActivity.class).setup().get();

        TextView content = activity.findViewById(R.id.id_notice_dialog_content_tv);
        assertEquals(activity.getString(R.string.Global_Alert_JPNUsing5800MWarnning), content.getText().toString());
        // The title and the confirm button carry their words from the layout.
        assertEquals(activity.getString(R.string.notice_dialog_title),
                ((TextView) activity.findViewById(R.id.id_notice_dialog_title_tv)).getText().toString());
        assertEquals(activity.getString(R.string.common_text_confirm),
                ((TextView) activity.findViewById(R.id.id_dialog_ensure_tv)).getText().toString());
        // Checked first so that the finishing state seen later comes from the touch.
        assertFalse(activity.isFinishing());

        // The touch goes to the enclosing id_dialog_ensure_fpl view, not to the text view inside
        // it.
        Finger.touch(activity.findViewById(R.id.id_dialog_ensure_fpl));
        // The click is handled on the main looper; idling it lets finish run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
