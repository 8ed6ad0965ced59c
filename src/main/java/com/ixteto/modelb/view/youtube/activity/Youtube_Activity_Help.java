/*
 * Shows a help screen made of three cells stacked in one container. Each cell comes from its own
 * layout and is filled with a step number, text from string resources and an image sized to the
 * screen width. onCreate sets the content and registers with EventBus, so a CloseYoutubeEvent
 * finishes the screen. initView must run before initHelpViews, because the cells go into
 * layout_content, which only initView looks up. The left top-bar button acts as back and the right
 * one is hidden.
 */
package com.ixteto.modelb.view.youtube.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.activity.IxtetoBaseActivity;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.flightlog.utils.ScreenRealSizeUtils;
import com.ixteto.modelb.view.youtube.events.Events;
import com.ixteto.modelb.view.youtube.utils.YoutubeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Youtube_Activity_Help extends IxtetoBaseActivity {

  private LinearLayout layout_content;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(
        ScreenAdapterUtils.getInstance(this, 1920, 1080).adapterViewW(R.layout.z_youtube_activity_help));
    // This registration is paired with the unregister in onDestroy. Without that pairing the bus
    // would keep delivering events to a destroyed activity.
    EventBus.getDefault().register(this);

    hideNavigationBar();

    initView();
    initHelpViews();

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * MAIN thread mode makes sure finish runs on the UI thread, whichever thread posted the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCloseYoutubeEvent(Events.CloseYoutubeEvent event) {
    finish();
  }

  private void initView() {

    findViewById(R.id.tv_right).setVisibility(View.GONE);

    findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });

    layout_content = (LinearLayout) findViewById(R.id.layout_content);
  }

  private void initHelpViews() {
    // Clearing first means that calling this again rebuilds the list instead of adding a second
    // copy of every cell.
    layout_content.removeAllViews();

    layout_content.addView(getHelpStep1());
    layout_content.addView(getHelpStep2_1_2());
    layout_content.addView(getHelpStep2_3());
  }

  private View getHelpStep1() {
    View view = ScreenAdapterUtils.getInstance(1920, 1080).adapterViewW(R.layout.z_youtube_help_cell);
    TextView tv_step_no = view.findViewById(R.id.tv_step_no);
    TextView tv_sub_title = view.findViewById(R.id.tv_sub_title);
    ImageView iv_sub_pic = view.findViewById(R.id.iv_sub_pic);

    tv_step_no.setText("1");
    tv_sub_title.setText(ResourcesUtils.getString(R.string.youtube_help_step1));
    showPic(iv_sub_pic, R.mipmap.z_youtube_help_step1);

    return view;
  }

  private View getHelpStep2_1_2() {
    View view = ScreenAdapterUtils.getInstance(1920, 1080).adapterViewW(R.layout.z_youtube_help_cell_step2_1_2);
    TextView tv_step_no = view.findViewById(R.id.tv_step_no);
    TextView tv_sub_title = view.findViewById(R.id.tv_sub_title);
    ImageView iv_sub_pic = view.findViewById(R.id.iv_sub_pic);

    TextView tv_step_2_1 = view.findViewById(R.id.tv_step_2_1);
    TextView tv_step_2_2 = view.findViewById(R.id.tv_step_2_2);

    tv_step_no.setText("2");
    tv_sub_title.setText(ResourcesUtils.getString(R.string.youtube_help_step2));
    tv_step_2_1.setText(ResourcesUtils.getString(R.string.youtube_help_step2_1));
    tv_step_2_2.setText(ResourcesUtils.getString(R.string.youtube_help_step2_2));
    showPic(iv_sub_pic, R.mipmap.z_youtube_help_step2);

    return view;
  }

  /**
   * This continuation cell sets no step number or subtitle. It fills only its own text and
   * picture.
   */
  private View getHelpStep2_3() {
    View view = ScreenAdapterUtils.getInstance(1920, 1080).adapterViewW(R.layout.z_youtube_help_cell_step2_3);
    ImageView iv_sub_pic = view.findViewById(R.id.iv_sub_pic);

    TextView tv_step_2_3 = view.findViewById(R.id.tv_step_2_3);
    tv_step_2_3.setText(ResourcesUtils.getString(R.string.youtube_help_step2_3));
    showPic(iv_sub_pic, R.mipmap.z_youtube_help_step2_3);

    return view;
  }

  private void showPic(ImageView iv, int id) {
    // The cast assumes every help cell puts the picture directly inside a LinearLayout. Any other
    // parent throws ClassCastException.
    LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) iv.getLayoutParams();

    // The picture keeps a 102 px margin on each side. For example, a real width of 1920 gives 1920
    // - 204 = 1716 px, and the height is whatever YoutubeUtils.getHeight returns for that width
    // and image.
    para.width = ScreenRealSizeUtils.getScreenRealWidth() - 102 * 2;
    para.height = YoutubeUtils.getHeight(para.width, getResources(), id);

    iv.setLayoutParams(para);
    iv.setBackgroundDrawable(YoutubeUtils.getDrawable(getResources(), id));
  }

}
