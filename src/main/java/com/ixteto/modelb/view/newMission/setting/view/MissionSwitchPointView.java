/*
 * A FrameLayout that inflates a point-switching bar showing a point title, with previous, next and
 * delete buttons. Clicks on these buttons are forwarded to one optional
 * MissionSwitchPointListener. Callers set the title text and toggle the delete button, and clicks
 * made before a listener is set are ignored.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;

public class MissionSwitchPointView extends FrameLayout {

    @BindView(R.id.point_index_text)
    TextView mPointIndexTv;

    @BindView(R.id.delete_point_img)
    ImageView mDeleteImg;

    private MissionSwitchPointListener mMissionSwitchPointListener;

    public MissionSwitchPointView(Context context) {
        this(context, null);
    }

    public MissionSwitchPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionSwitchPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated and attached to this view before ButterKnife binds it, so the
        // annotated fields and click handlers are set once construction finishes.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_mission_switch_point, this, true));
    }

    @OnClick(R.id.previous_point_img)
    void goPreviousPoint(){
        // Each click handler checks for a listener first, so a click with none set does nothing.
        if (null != mMissionSwitchPointListener) {
            mMissionSwitchPointListener.onGoPreviousPoint();
        }
    }

    @OnClick(R.id.next_point_img)
    void goNextPoint(){
        if (null != mMissionSwitchPointListener) {
            mMissionSwitchPointListener.onGoNextPoint();
        }
    }

    @OnClick(R.id.delete_point_img)
    void deletePoint(){
        if (null != mMissionSwitchPointListener) {
            mMissionSwitchPointListener.onDeletePoint();
        }
    }

    public void updateTitle(String title){
        mPointIndexTv.setText(title);
    }

    public String getTitle(){
        // Reads back whatever the label currently shows, which is the last updateTitle value or
        // the text the inflated layout started with.
        return mPointIndexTv.getText().toString();
    }

    public void showDeleteBtn(boolean isShow){
        // GONE rather than INVISIBLE, so a hidden delete button takes up no space in the bar.
        mDeleteImg.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setMissionSwitchPointListener(
        MissionSwitchPointListener missionSwitchPointListener) {
        mMissionSwitchPointListener = missionSwitchPointListener;
    }

    public interface MissionSwitchPointListener {
        void onGoPreviousPoint();
        void onGoNextPoint();
        void onDeletePoint();
    }
}
