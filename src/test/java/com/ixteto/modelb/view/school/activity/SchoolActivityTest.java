package com.ixteto.modelb.view.school.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.school.fragment.FlyInstructionFragment;
import com.ixteto.modelb.view.school.fragment.FlyKnowledgeFragment;
import com.ixteto.modelb.view.school.fragment.SchoolCommonFragment;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubs.cloud.CloudServer;

/**
 * The academy screen shows the tab the user picks in its right-hand pane, and the product
 * the user picks from its menu; each pane lists the cloud's academy items for that product, and an
 * item opens.
 */
@RunWith(PhoneHost.class)
public class SchoolActivityTest {

    private ActivityController<SchoolActivity> controller;

    /** The user leaves the academy: the next opening starts on its first tab again. */
    @After
    public void leave() {
        controller.pause().stop().destroy();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        long now = start;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, now - start < 30000);
            Thread.sleep(20);
            long before = now;
            now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - before));
        }
    }

    private SchoolActivity openSchool() {
        // A connected aircraft's type wins over the user's choice: none here.
        if (PresenterManager.instance().isConnected()) {
            PresenterManager.instance().productDisconnected();
        }
        controller = Robolectric.buildActivity(SchoolActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The list of the pane once the pane of that type is shown. */
    private static <T extends AbsListView> T list(SchoolActivity school, Class<? extends Fragment> type, int id) throws InterruptedException {
        await("the pane " + type.getSimpleName(), () -> type.isInstance(school.getSupportFragmentManager().findFragmentById(R.id.fl_right_container)));
        Fragment pane = school.getSupportFragmentManager().findFragmentById(R.id.fl_right_container);
        return ((PullToRefreshAdapterViewBase<T>) pane.requireView().findViewById(id)).getRefreshableView();
    }

    /** Touches the list's item where the list shows it, once it is laid out on screen. */
    private static void tapItem(AbsListView list, int position) throws InterruptedException {
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        Supplier<View> item = () -> list.getChildAt(headers + position - list.getFirstVisiblePosition());
        await("the item " + position + " on screen", () -> item.get() != null && item.get().isShown() && item.get().getHeight() > 0);
        Finger.touch(item.get());
        // the list clicks the item after its tap timeout and pressed state (~200 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void tabsAndProductMenuChangeWhatTheAcademyShows() throws Exception {
        SchoolActivity school = openSchool();
        assertTrue(school.findViewById(R.id.tv_video_school).isSelected());

        Finger.touch(school.findViewById(R.id.tv_instructions));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(school.findViewById(R.id.tv_instructions).isSelected());
        assertFalse(school.findViewById(R.id.tv_video_school).isSelected());
        Fragment pane = school.getSupportFragmentManager().findFragmentById(R.id.fl_right_container);
        assertTrue(String.valueOf(pane), pane instanceof FlyInstructionFragment);

        Finger.touch(school.findViewById(R.id.ll_product_type));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.touch(ShadowDialog.getLatestDialog().findViewById(R.id.text_x_star));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(school.getString(R.string.x_star), ((TextView) school.findViewById(R.id.tv_product_name)).getText().toString());
    }

    @Test
    public void everyPaneListsTheAcademysItemsAndAnItemOpens() throws Exception {
        CloudServer cloud = CloudServer.shared();
        SchoolActivity school = openSchool();

        // Tutorials: the video goes to the player.
        GridView videos = list(school, SchoolCommonFragment.class, R.id.grid_school_common_data);
        await("the tutorials", () -> videos.getAdapter().getCount() == 1);
        tapItem(videos, 0);
        Intent video = shadowOf(school).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(cloud.url() + "/school/files/first-flight.mp4", video.getDataString());

        // Instructions: the first tap downloads the document, the next opens it.
        Finger.touch(school.findViewById(R.id.tv_instructions));
        shadowOf(Looper.getMainLooper()).idle();
        GridView documents = list(school, FlyInstructionFragment.class, R.id.grid_school_common_data);
        await("the instructions", () -> documents.getAdapter().getCount() == 1);
        DownStateSchoolCommon guide = (DownStateSchoolCommon) documents.getAdapter().getItem(0);
        assertEquals("Quick start guide 2.pdf", guide.getFilename());
        // The pane lists it: its empty-list line is not shown over the list.
        assertFalse(school.getSupportFragmentManager().findFragmentById(R.id.fl_right_container)
                .requireView().findViewById(R.id.text_null_list).isShown());
        tapItem(documents, 0);
        await("the downloaded document", () -> new File(guide.getLocalPath()).length() == cloud.academy.files.get("quick-start-2.pdf").length);
        tapItem(documents, 0);
        Intent pdf = shadowOf(school).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());
        assertArrayEquals(cloud.academy.files.get("quick-start-2.pdf"), Files.readAllBytes(new File(pdf.getData().getPath()).toPath()));

        // Knowledge: the newcomer guide opens as a page.
        Finger.touch(school.findViewById(R.id.tv_fly_knowledge));
        shadowOf(Looper.getMainLooper()).idle();
        ListView guides = list(school, FlyKnowledgeFragment.class, R.id.list_knowledge_guide);
        await("the newcomer guides", () -> guides.getAdapter().getCount() - guides.getHeaderViewsCount() == 1);
        tapItem(guides, 0);
        Intent page = shadowOf(school).getNextStartedActivity();
        assertEquals(cloud.url() + "/school/files/before-you-fly.html", page.getStringExtra(SchoolWebViewActivity.URL));
        SchoolWebViewActivity web = Robolectric.buildActivity(SchoolWebViewActivity.class, page).setup().get();
        // The page's WebView lies over the whole window, the decor view's last child.
        ViewGroup decor = (ViewGroup) web.getWindow().getDecorView();
        WebView shown = (WebView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(page.getStringExtra(SchoolWebViewActivity.URL), shadowOf(shown).getLastLoadedUrl());

        // FAQ: the questions by topic; a question opens its answer.
        Finger.touch(school.findViewById(R.id.text_hotquestion));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(school.findViewById(R.id.text_hotquestion).isSelected());
        ExpandableListView topics = list(school, FlyKnowledgeFragment.class, R.id.list_knowledge_topics);
        await("the FAQ topics", () -> topics.getExpandableListAdapter() != null && topics.getExpandableListAdapter().getGroupCount() == 2);
        tapItem(topics, 0);
        tapItem(topics, 1);
        assertEquals(cloud.url() + "/school/files/battery-time.html",
                shadowOf(school).getNextStartedActivity().getStringExtra(SchoolWebViewActivity.URL));
    }
}
