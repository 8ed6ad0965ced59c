/*
 * Shows up to three mode labels in a row, separated by slashes and with the last one selected,
 * next to a help area that can be shown or hidden. A click on a label is passed, with the clicked
 * view, to a ModeIndicateUpdateListener. A click on the help area marks its icon selected and
 * notifies a CameraSettingHelpListener. Either listener may be unset, and the click is then
 * ignored. Click handlers are attached when the view is attached to a window, not at construction.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.CameraSettingHelpListener;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;

import java.util.List;

public class ModeIndicateView extends RelativeLayout {

    private TextView tvLeftModeFirst;
    private TextView tvLeftModeSecond;
    private TextView tvLeftModeThird;
    private ModeIndicateUpdateListener modeIndicateUpdateListener;
    private RelativeLayout rlModeHelp;
    private ImageView ivModeHelp;
    private CameraSettingHelpListener helpListener;
    private RelativeLayout relMoreView;

    public ModeIndicateView(Context context) {
        super(context);
        initView(context);
    }

    public ModeIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ModeIndicateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Assigning the same listener on every attach has no extra effect, since a view holds a
        // single click listener.
        setListener();
    }

    private void initView(Context context) {
        // Inflated with this view as parent, so the layout's views are added here directly and the
        // returned view is this one.
        View contentView = LayoutInflater.from(context).inflate(R.layout.camera_mode_indicate_layout, this);
        tvLeftModeFirst = contentView.findViewById(R.id.tv_left_mode_first);
        tvLeftModeSecond = contentView.findViewById(R.id.tv_left_mode_second);
        tvLeftModeThird = contentView.findViewById(R.id.tv_left_mode_third);
        // A blur radius of 3 with no offset draws an even black glow around each label.
        tvLeftModeFirst.setShadowLayer(3f, 0f, 0f,  getResources().getColor(R.color.black));
        tvLeftModeSecond.setShadowLayer(3f, 0f, 0f,  getResources().getColor(R.color.black));
        tvLeftModeThird.setShadowLayer(3f, 0f, 0f,  getResources().getColor(R.color.black));
        rlModeHelp = contentView.findViewById(R.id.rl_mode_help);
        ivModeHelp = contentView.findViewById(R.id.iv_mode_help);
        relMoreView = contentView.findViewById(R.id.rel_more_view);

    }


    private void setListener() {
        tvLeftModeFirst.setOnClickListener(listener);
        tvLeftModeSecond.setOnClickListener(listener);
        tvLeftModeThird.setOnClickListener(listener);
        rlModeHelp.setOnClickListener(listener);
    }

    /**
     * As a field initializer it is assigned before the constructor body and initView run, so it
     * exists before setListener uses it.
     */
    private final OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == rlModeHelp) {
                // Nothing in this class clears this selected state.
                ivModeHelp.setSelected(true);
                if (helpListener != null) {
                    helpListener.onHelpListener();
                }
            } else if (modeIndicateUpdateListener != null) {
                modeIndicateUpdateListener.onModeIndicateUpdate(v);
            }
        }
    };


    public void showModeHelpVisible(boolean isVisible) {
        // GONE also frees the space the view took up, unlike INVISIBLE.
        relMoreView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void setMarginWidth(View view, int margin) {
        // The cast expects RelativeLayout params, so the view must be a direct child of a
        // RelativeLayout, or a ClassCastException is thrown.
        LayoutParams layoutParams  = (LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * E.g. ["A", "B"] gives "A /", " B" and an empty third label, with the second selected; a list
     * of any size other than one to three leaves the labels unchanged.
     */
    public void updateText(List<String> modes) {
        int size = modes.size();
        switch (size) {
            case 3:
                tvLeftModeFirst.setText(modes.get(0) + " /");
                tvLeftModeSecond.setText(" " + modes.get(1) + " /");
                tvLeftModeThird.setText(" " + modes.get(2));
                tvLeftModeFirst.setSelected(false);
                tvLeftModeSecond.setSelected(false);
                tvLeftModeThird.setSelected(true);
                break;
            case 2:
                tvLeftModeFirst.setText((modes.get(0) + " /"));
                tvLeftModeSecond.setText(" " + modes.get(1));
                tvLeftModeThird.setText("");
                tvLeftModeFirst.setSelected(false);
                tvLeftModeSecond.setSelected(true);
                tvLeftModeThird.setSelected(false);
                break;
            case 1:
                tvLeftModeFirst.setText((modes.get(0)));
                tvLeftModeSecond.setText("");
                tvLeftModeThird.setText("");
                tvLeftModeFirst.setSelected(true);
                tvLeftModeSecond.setSelected(false);
                tvLeftModeThird.setSelected(false);
                break;
            default:
                break;
        }
    }

    public void setModeIndicateUpdateListener(ModeIndicateUpdateListener modeIndicateUpdateListener) {
        this.modeIndicateUpdateListener = modeIndicateUpdateListener;
    }

    public void setCameraSettingHelpListener(CameraSettingHelpListener helpListener) {
        this.helpListener = helpListener;
    }
}
