/*
 * Builds a FileSelectorView over a temporary folder that holds a subfolder, two mission files
 * whose extensions differ in case, and a text file, with the filter limited to kml and kmz. The
 * view is put in an activity and laid out by hand so that its RecyclerView has child rows, and
 * rows reads their file_path labels. The listener records chosen files and the cancel. The test
 * checks the listing order, choosing a file, entering a folder, going back and cancelling.
 */
package com.ixteto.modelb.view.newMission.home.widget.fileselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Picking the KML/KMZ file to import as a mission: folders first, only KML and KMZ files; back goes up a folder, cancel closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileSelectorViewTest {

    /**
     * Deleted after each test, so each run sees only the files created below.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads only attached children, so a row is listed only once layout has bound it.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.file_path)).getText().toString());
        }
        return names;
    }

    /**
     * Runs pending main-thread work such as adapter updates, then forces a 1000 by 2000 pixel
     * measure and layout so the RecyclerView creates its rows; needed again after each folder
     * change.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void listsFoldersAndKmlFilesAndHandsOnTheChosenFile() throws Exception {
        File dir = tmp.newFolder("kml");
        new File(dir, "zone").mkdir();
        new File(dir, "zone/inner.kml").createNewFile();
        new File(dir, "route.kml").createNewFile();
        // Upper-case KMZ: the expected rows show that the filter matches the extension regardless
        // of case.
        new File(dir, "area.KMZ").createNewFile();
        // A text file that the filter must leave out.
        new File(dir, "notes.txt").createNewFile();
        Application app = RuntimeEnvironment.getApplication();
        FileSelectorView view = new FileSelectorView(app);
        List<File> chosen = new ArrayList<>();
        // A one-element array so that the anonymous listener can set it.
        boolean[] cancelled = {false};
        view.setFileSelectorListener(new FileSelectorView.FileSelectorListener() {
            @Override
            public void onCancelBtnClick() {
                cancelled[0] = true;
            }

            @Override
            public void onFileSelected(File file) {
                chosen.add(file);
            }
        });

        view.setCurrentDirectoryAndFilter(dir, new FileExtendFilter(Arrays.asList("kmz", "kml")));
        // on a screen, as the mission list shows it, so a finger reaches its rows
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        layout(view);
        RecyclerView list = view.findViewById(R.id.select_file_recycler);
        // The folder comes first, then area.KMZ before route.kml; notes.txt is absent.
        assertEquals(Arrays.asList("zone", "area.KMZ", "route.kml"), rows(list));

        // The third row is route.kml.
        Finger.touch(list.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(new File(dir, "route.kml")), chosen);

        // a folder opens in place
        Finger.touch(list.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        layout(view);
        assertEquals(Arrays.asList("inner.kml"), rows(list));
        // Opening a folder reports no file, so chosen still holds only route.kml.
        assertEquals(1, chosen.size());

        // its back icon goes up again, its cancel icon closes the choice
        Finger.touch(view.findViewById(R.id.iv_back));
        shadowOf(Looper.getMainLooper()).idle();
        layout(view);
        assertEquals(Arrays.asList("zone", "area.KMZ", "route.kml"), rows(list));
        Finger.touch(view.findViewById(R.id.iv_cancel));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
    }
}
