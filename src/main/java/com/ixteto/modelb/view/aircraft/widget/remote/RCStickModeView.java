/*
 * Shows three remote-controller stick-mode options as child views, each with a label and an image,
 * and reports taps on them to one listener as JAPAN, USA or CHINA. Every constructor inflates the
 * layout and wires the clicks. Labels, drawables and image size are filled in only on the first
 * layout pass with a nonzero area, because the image width depends on this view's width. A tap
 * only notifies the listener; the highlight changes only when setCurStickMode is called.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class RCStickModeView extends RelativeLayout {
    private View view_mode1, view_mode2, view_mode3;
    /**
     * Set on the first sized layout pass so that later passes do not resize or rebind the three
     * options.
     */
    private boolean isInitialized;

    public interface OnRCStickModeViewListener {
        void onStickModeSelect(RemoteControllerCommandStickMode mode);
    }

    /**
     * Holds a single listener, and a new one replaces it; while it is null, taps do nothing.
     */
    private OnRCStickModeViewListener onRCStickModeViewListener;

    public void setOnRCStickModeViewListener(OnRCStickModeViewListener onRCStickModeViewListener) {
        this.onRCStickModeViewListener = onRCStickModeViewListener;
    }

    public RCStickModeView(Context context) {
        super(context);
        init(context);
    }

    public RCStickModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCStickModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The product is zero when either side is zero, so passes made before the view has a size
        // are skipped. The flag is set first, so the setup runs once.
        if (!isInitialized && getWidth() * getHeight() > 0) {
            isInitialized = true;
            initMode(view_mode1);
            initMode(view_mode2);
            initMode(view_mode3);
        }
    }

    private void init(Context context) {
        // Attaching to this view makes the inflated children its own, so the findViewById calls
        // below can find them. The layout must define every id used here.
        LayoutInflater.from(context).inflate(R.layout.view_rc_stick_mode, this, true);
        findViewById(R.id.line_h).setBackgroundColor(getResources().getColor(R.color.aircraft_setting_divider));
        findViewById(R.id.line_v).setBackgroundColor(getResources().getColor(R.color.aircraft_setting_divider));
        view_mode1 = findViewById(R.id.view_mode1);
        view_mode2 = findViewById(R.id.view_mode2);
        view_mode3 = findViewById(R.id.view_mode3);
        // Option views map to modes as 1 to JAPAN, 2 to USA and 3 to CHINA, and initMode and
        // setCurStickMode use the same order.
        view_mode1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRCStickModeViewListener != null) {
                    onRCStickModeViewListener.onStickModeSelect(RemoteControllerCommandStickMode.JAPAN);
                }
            }
        });
        view_mode2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRCStickModeViewListener != null) {
                    onRCStickModeViewListener.onStickModeSelect(RemoteControllerCommandStickMode.USA);
                }
            }
        });
        view_mode3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRCStickModeViewListener != null) {
                    onRCStickModeViewListener.onStickModeSelect(RemoteControllerCommandStickMode.CHINA);
                }
            }
        });
    }

    private void initMode(View view) {
        TextView txt_stick_mode = view.findViewById(R.id.txt_stick_mode);
        ImageView iv_stick_mode = view.findViewById(R.id.iv_stick_mode);
        // Size the stick image to half the view width, keeping a 610:280 aspect ratio
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_stick_mode.getLayoutParams();
        // For example, a 1080 px wide view gives 1080 / 2 - 60 = 480, and the next line gives 480
        // * 280 / 610 = 220, since integer division drops the remainder.
        params.width = getWidth() / 2 - 60;
        params.height = params.width * 280 / 610;
        iv_stick_mode.setLayoutParams(params);
        // The option views are matched by reference against the fields, so any other view would be
        // resized but given no text or drawable.
        if (view == view_mode1) {
            txt_stick_mode.setText(getResources().getString(R.string.rc_stick_mode1_japan));
            iv_stick_mode.setBackgroundResource(R.drawable.selector_stick_mode1_japan);
        } else if (view == view_mode2) {
            txt_stick_mode.setText(getResources().getString(R.string.rc_stick_mode2_usa));
            iv_stick_mode.setBackgroundResource(R.drawable.selector_stick_mode2_usa);
        } else if (view == view_mode3) {
            txt_stick_mode.setText(getResources().getString(R.string.rc_stick_mode3_china));
            iv_stick_mode.setBackgroundResource(R.drawable.selector_stick_mode3_china);
        }
    }

    private void setModeSelected(View view, boolean selected) {
        TextView txt_stick_mode = view.findViewById(R.id.txt_stick_mode);
        ImageView iv_stick_mode = view.findViewById(R.id.iv_stick_mode);
        // The background set in initMode is a selector drawable, so this selected flag switches
        // which image it shows.
        iv_stick_mode.setSelected(selected);
        txt_stick_mode.setTextColor(selected ? ResourcesUtils.getColor(R.color.blue_0091ff) : Color.WHITE);
    }

    public void setCurStickMode(RemoteControllerCommandStickMode mode) {
        // Clearing all three first leaves at most one highlighted. A null mode, or any value the
        // switch does not list, leaves none highlighted.
        setModeSelected(view_mode1, false);
        setModeSelected(view_mode2, false);
        setModeSelected(view_mode3, false);
        if (mode == null) {
            return;
        }
        switch (mode) {
            case JAPAN:
                setModeSelected(view_mode1, true);
                break;
            case USA:
                setModeSelected(view_mode2, true);
                break;
            case CHINA:
                setModeSelected(view_mode3, true);
                break;
        }
    }
}
