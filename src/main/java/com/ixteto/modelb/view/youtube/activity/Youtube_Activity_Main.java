/*
 * Hosts the YouTube quick-live flow, switching one container between a create-live fragment and a
 * live-room fragment. initData either binds the live service and shows the create screen, or
 * installs a status listener on an existing service that picks a fragment on each callback.
 * switchFragmentContent refreshes the top bar, hides the visible fragment and then shows or adds
 * the target, reusing fragments it finds by tag. While the live status is 0 the right menu opens
 * help, and leaving the screen unbinds the service. Confirming the exit dialog always unbinds and
 * ends the live-room task.
 */
package com.ixteto.modelb.view.youtube.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.activity.IxtetoBaseActivity;
import com.ixteto.modelb.view.flightlog.fragment.IxtetoBaseFragment;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.youtube.events.Events;
import com.ixteto.modelb.view.youtube.fragment.Youtube_Fragment_Create_QuickLive;
import com.ixteto.modelb.view.youtube.fragment.Youtube_Fragment_LiveRoom_QuickLive;
import com.ixteto.modelb.view.youtube.interfaces.YoutubeLiveStatusListener;
import com.ixteto.modelb.view.youtube.utils.YoutubeServiceUtils;
import com.ixteto.modelb.view.youtube.widget.YoutubeExitDialog;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Youtube_Activity_Main extends IxtetoBaseActivity {

  /**
   * This is the starting value of curFragment_Type, so the first switch to any real type always
   * goes through.
   */
  public final static int FragmentType_null = -1;
  public final static int FragmentType_Create_QuickLive = 0;
  public final static int FragmentType_LiveRoom_QuickLive = 1;

  private LinearLayout root_layout;
  private TextView tv_left;
  private TextView tv_right;

  private FragmentManager mFragmentManager;
  private Youtube_Fragment_Create_QuickLive mYoutube_Fragment_Create_QuickLive;
  private Youtube_Fragment_LiveRoom_QuickLive mYoutube_Fragment_LiveRoom_QuickLive;
  private int curFragment_Type = FragmentType_null;
  /**
   * This is the fragment that the next switch hides. It stays null until the first switch.
   */
  private IxtetoBaseFragment curShowFragment;
  /**
   * Kept as a field so that onBackPressed can dismiss the dialog while it is showing.
   */
  private YoutubeExitDialog mYoutubeExitDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(
        ScreenAdapterUtils.getInstance(1920, 1080).adapterViewW(R.layout.z_youtube_main));
    EventBus.getDefault().register(this);

    initView();
    initData();
  }

  @Override protected void onResume() {
    super.onResume();
    hideNavigationBar();
  }

  private void initData() {

    mFragmentManager = getSupportFragmentManager();
    // When no service exists yet, this branch binds one and shows the create screen directly. No
    // status listener is installed here.
    if (YoutubeServiceUtils.getInstance().getYoutubeLiveService() == null) {
      YoutubeServiceUtils.getInstance().bindYoutubeLiveService();
      switchFragmentContent(FragmentType_Create_QuickLive);
    } else {
      YoutubeServiceUtils.getInstance()
          .getYoutubeLiveService()
          .setYoutubeLiveStatusListener(new YoutubeLiveStatusListener() {
            // The service's type and status pick the screen. Type 0 always gives the create
            // screen. Type 1 with status 0 also gives create, and any other status gives the live
            // room, so for example (1, 2) opens the live room. Any other type is ignored.
            @Override public void getLiveTypeAndStatus(int type, int status) {
              switch (type) {
                case 0:
                  switchFragmentContent(FragmentType_Create_QuickLive);
                  break;
                case 1:
                  if (status == 0) {
                    switchFragmentContent(FragmentType_Create_QuickLive);
                  } else {
                    switchFragmentContent(FragmentType_LiveRoom_QuickLive);
                  }
                  break;
              }
            }
          });
    }
  }

  private void initView() {
    root_layout = (LinearLayout) findViewById(R.id.root_layout);
    root_layout.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {

        hideNavigationBar();

        // Returning false leaves the touch unconsumed, so the views below still handle it
        // normally.
        return false;
      }
    });

    tv_left = (TextView) findViewById(R.id.tv_left);
    tv_left.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideNavigationBar();
        // The keyboard is closed before going back so it does not stay open over the screen that
        // comes next.
        closeKeyboard();
        onBackPressed();
      }
    });

    tv_right = (TextView) findViewById(R.id.tv_right);
    tv_right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // With no service bound, the right menu does nothing.
        if (YoutubeServiceUtils.getInstance().getYoutubeLiveService() == null) return;

        /** 状态为0时，右侧菜单显示的是help **/
        if (YoutubeServiceUtils.getInstance().getYoutubeLiveService().getLiveStatus()
            == 0) {
          startActivity(new Intent(Youtube_Activity_Main.this, Youtube_Activity_Help.class));
        } else {
          // A nonzero status means the menu reads "hide". Finishing here leaves the service bound,
          // because onDestroy only unbinds when the status is 0.
          finish();
        }
      }
    });
  }

  private void closeKeyboard() {
    InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
    // hideSoftInputFromWindow needs the window token of the focused view. With nothing focused
    // there is no keyboard to close.
    if (getCurrentFocus() != null) {
      manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public void switchFragmentContent(int fragmentType) {
    if (isChangeFragmentNeeded(fragmentType)) {

      // The top bar is drawn from the service's current live status, not from the fragment type
      // passed in.
      updataUI_TopBar_Menu();

      hideCurShowFragment();
      changeFragment(fragmentType);
    }
  }

  private boolean isChangeFragmentNeeded(int fragmentType) {

    // Asking again for the type already shown is skipped, so repeated status callbacks do not run
    // new fragment transactions.
    if (curFragment_Type == fragmentType) {
      return false;
    }

    return true;
  }

  private void hideCurShowFragment() {
    if (curShowFragment != null) {
      // commitAllowingStateLoss lets the hide go through even after the activity's state has been
      // saved. The cost is that the change may be lost if that state is restored.
      mFragmentManager.beginTransaction().hide(curShowFragment).commitAllowingStateLoss();
    }
  }

  private void changeFragment(int fragmentType) {
    // The type is recorded before the transaction so that the next isChangeFragmentNeeded check
    // sees it.
    curFragment_Type = fragmentType;
    switch (fragmentType) {
      case FragmentType_Create_QuickLive:
        // A fragment already held by the FragmentManager under this tag is reused and shown. Only
        // when none exists is a new one created and added under the tag.
        if (mFragmentManager.findFragmentByTag("Youtube_Fragment_Create_QuickLive")
            == null) {
          mYoutube_Fragment_Create_QuickLive = new Youtube_Fragment_Create_QuickLive();
          mFragmentManager.beginTransaction()
              .add(R.id.fragment_container, mYoutube_Fragment_Create_QuickLive,
                  "Youtube_Fragment_Create_QuickLive")
              .commitAllowingStateLoss();
        } else {
          mYoutube_Fragment_Create_QuickLive =
              (Youtube_Fragment_Create_QuickLive) mFragmentManager.findFragmentByTag(
                  "Youtube_Fragment_Create_QuickLive");
          mFragmentManager.beginTransaction().show(mYoutube_Fragment_Create_QuickLive).commitAllowingStateLoss();
        }
        curShowFragment = mYoutube_Fragment_Create_QuickLive;
        break;
      case FragmentType_LiveRoom_QuickLive:
        if (mFragmentManager.findFragmentByTag(
            "Youtube_Fragment_LiveRoom_QuickLive") == null) {
          mYoutube_Fragment_LiveRoom_QuickLive = new Youtube_Fragment_LiveRoom_QuickLive();
          mFragmentManager.beginTransaction()
              .add(R.id.fragment_container, mYoutube_Fragment_LiveRoom_QuickLive,
                  "Youtube_Fragment_LiveRoom_QuickLive")
              .commitAllowingStateLoss();
        } else {
          mYoutube_Fragment_LiveRoom_QuickLive =
              (Youtube_Fragment_LiveRoom_QuickLive) mFragmentManager.findFragmentByTag(
                  "Youtube_Fragment_LiveRoom_QuickLive");
          mFragmentManager.beginTransaction()
              .show(mYoutube_Fragment_LiveRoom_QuickLive)
              .commitAllowingStateLoss();
        }
        curShowFragment = mYoutube_Fragment_LiveRoom_QuickLive;
        break;
    }
  }

  public void updataUI_TopBar_Menu() {

    // A null service counts as status 0. A nonzero status shows "hide" on the right and makes the
    // left button invisible, and status 0 shows "help" with the left button visible.
    if (YoutubeServiceUtils.getInstance().getYoutubeLiveService() != null
        && YoutubeServiceUtils.getInstance().getYoutubeLiveService().getLiveStatus() != 0) {
      updataUI_TopBar_Menu(getResources().getString(R.string.youtube_hide), View.INVISIBLE);
    } else {
      updataUI_TopBar_Menu(getResources().getString(R.string.youtube_help), View.VISIBLE);
    }
  }

  /**
   * left_menu is a View visibility constant, for example View.INVISIBLE, not a text.
   */
  private void updataUI_TopBar_Menu(String right_menu, int left_menu) {
    tv_right.setText(right_menu);
    tv_left.setVisibility(left_menu);
  }

  public void showExitLiveDialog() {

    mYoutubeExitDialog = new YoutubeExitDialog(this).setMessage(
        getResources().getString(R.string.youtube_makesure_exit))
        .setOnMenuClickListener(new YoutubeExitDialog.OnMenuClickListener() {
          @Override public void onOKclick() {

            // The service is unbound first. The live-room task is ended only when the live room is
            // the fragment currently shown.
            YoutubeServiceUtils.getInstance().unBindYoutubeLiveService();
            if (curShowFragment instanceof Youtube_Fragment_LiveRoom_QuickLive) {
              Youtube_Fragment_LiveRoom_QuickLive liveRoomFragment = (Youtube_Fragment_LiveRoom_QuickLive) curShowFragment;
              liveRoomFragment.endEventTask();
            }
            finish();
          }
        })
        .showDialog();
  }

  /**
   * This returns null until the create fragment has been created or found by tag.
   */
  public GoogleAccountCredential getGoogleAccountCredential() {
    if (mYoutube_Fragment_Create_QuickLive == null) {
      return null;
    }
    return mYoutube_Fragment_Create_QuickLive.getGoogleAccountCredential();
  }

  @Override public void onBackPressed() {
    // While the exit dialog is showing, back only closes it and stays on this screen.
    if (mYoutubeExitDialog != null && mYoutubeExitDialog.isShowing()) {
      mYoutubeExitDialog.dismiss();
    } else {
      super.onBackPressed();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCloseYoutubeEvent(Events.CloseYoutubeEvent event) {
    finish();
  }

  @Override public void onDestroy() {
    // The service is unbound only when the status is 0. Otherwise the binding is left in place
    // after this activity is gone.
    if (YoutubeServiceUtils.getInstance().getYoutubeLiveService() != null
        && YoutubeServiceUtils.getInstance().getYoutubeLiveService().getLiveStatus() == 0) {
      YoutubeServiceUtils.getInstance().unBindYoutubeLiveService();
    }
    // Unregistering before super.onDestroy stops any further CloseYoutubeEvent from reaching this
    // activity once it is torn down.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
