/*
 * A point navigator that shows a title and offers previous, next and delete controls, each
 * forwarded to a listener that may be null. The caller sets the title text and decides whether the
 * delete control is shown.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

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

public class MissionSwitchPointViewEvo extends FrameLayout {

    private MissionSwitchPointListener mMissionSwitchPointListener;

    @BindView(R.id.point_index_text)
    TextView mPointIndexTv;
    @BindView(R.id.delete_point_img)
    ImageView mDeleteImg;

    public MissionSwitchPointViewEvo(Context context) {
        this(context, null);
    }

    public MissionSwitchPointViewEvo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionSwitchPointViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view, so binding searches the whole
        // inflated layout.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_mission_switch_point, this, true));
    }

    @OnClick(R.id.previous_point_img)
    void goPreviousPoint() {
        // Without a listener, all three controls do nothing.
        if (null != mMissionSwitchPointListener) {
            mMissionSwitchPointListener.onGoPreviousPoint();
        }
    }

    @OnClick(R.id.next_point_img)
    void goNextPoint() {
        if (null != mMissionSwitchPointListener) {
            mMissionSwitchPointListener.onGoNextPoint();
        }
    }

    @OnClick(R.id.delete_point_img)
    void deletePoint() {
        if (null != mMissionSwitchPointListener) {
            mMissionSwitchPointListener.onDeletePoint();
        }
    }

    public void updateTitle(String title) {
        mPointIndexTv.setText(title);
    }

    public void updateTitle(int resId) {
        mPointIndexTv.setText(resId);
    }

    /**
     * Returns the text currently shown, and the argument is not used.
     */
    public String getTitle(String title) {
        return mPointIndexTv.getText().toString();
    }

    public void showDeleteBtn(boolean show) {
        // GONE removes the delete image from the layout, so the views beside it can take its
        // space.
        mDeleteImg.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMissionSwitchPointListener(MissionSwitchPointListener listener) {
        mMissionSwitchPointListener = listener;
    }

    public interface MissionSwitchPointListener {
        void onGoPreviousPoint();
        void onGoNextPoint();
        void onDeletePoint();
    }
}
