/*
 * Opens a resumed Activity under Robolectric, sets a NoticeDialog's content and button texts by
 * resource id before show, then reads both TextViews from the shown dialog.
 */
package com.ixteto.modelb.widget.Dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.ixteto.modelb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The one-button notice: its texts as the caller sets them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeDialogTest {

    @Test
    public void textsSetBeforeShowAreShown() {
        // setup() takes the activity through to resumed, so the dialog has a live window to attach
        // to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.setContent(R.string.camera_album_delete);
        dialog.setButton(R.string.cancel);

        dialog.show();
        // Idling the main looper runs anything posted during show before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text comes from the activity's own resources, so the check holds whatever
        // locale the test runs in.
        assertEquals(activity.getString(R.string.camera_album_delete),
                ((TextView) dialog.findViewById(R.id.id_notice_dialog_content_tv)).getText().toString());
        assertEquals(activity.getString(R.string.cancel),
                ((TextView) dialog.findViewById(R.id.id_dialog_ensure_tv)).getText().toString());
    }
}
