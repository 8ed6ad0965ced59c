/*
 * Shows a guidance panel for the two control sticks: four direction labels and an image per stick,
 * a command title above each stick, up to three instruction lines and a pause icon. initView
 * inflates the layout, looks up every child into a field and only then adds the content, so the
 * setters can use those fields as soon as the constructor returns. Each setter takes a list whose
 * size must match exactly, and any other size leaves the labels or images unchanged.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

import java.util.List;

public class RemoteControllerStickView extends FrameLayout {
    private IxtetoTextView tvLeftStickTop;
    private IxtetoTextView tvLeftStickLeft;
    private IxtetoTextView tvLeftStickRight;
    private IxtetoTextView tvLeftStickBottom;
    private ImageView ivLeftStick;
    private IxtetoTextView tvLeftCommandStick;
    private IxtetoTextView tvRightStickTop;
    private IxtetoTextView tvRightStickLeft;
    private IxtetoTextView tvRightStickRight;
    private IxtetoTextView tvRightStickBottom;
    private ImageView ivRightStick;
    private IxtetoTextView tvRightCommandStick;
    private IxtetoTextView tvContentInstruction1;
    private IxtetoTextView tvContentInstruction2;
    private IxtetoTextView tvContentInstruction3;
    private View rcStickContentView;

    private View iv_pause;

    public RemoteControllerStickView(Context context) {
        super(context);
        initView(context);
    }

    public RemoteControllerStickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RemoteControllerStickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added, so addView gives it the
        // FrameLayout's default layout params.
        rcStickContentView = LayoutInflater.from(context).inflate(R.layout.mission_guidance_remote_controller_stick_content, null);
        initLeftStick(rcStickContentView);
        initRightStick(rcStickContentView);
        initBottom(rcStickContentView);
        initTop(rcStickContentView);
        addView(rcStickContentView);
    }

    private void initLeftStick(View view) {
        tvLeftStickTop = view.findViewById(R.id.tv_left_stick_top);
        tvLeftStickLeft = view.findViewById(R.id.tv_left_stick_left);
        tvLeftStickRight = view.findViewById(R.id.tv_left_stick_right);
        tvLeftStickBottom = view.findViewById(R.id.tv_left_stick_bottom);
        ivLeftStick = view.findViewById(R.id.iv_remote_control_left_stick);
    }

    private void initRightStick(View view) {
        tvRightStickTop = view.findViewById(R.id.tv_right_stick_top);
        tvRightStickLeft = view.findViewById(R.id.tv_right_stick_left);
        tvRightStickRight = view.findViewById(R.id.tv_right_stick_right);
        tvRightStickBottom = view.findViewById(R.id.tv_right_stick_bottom);
        ivRightStick = view.findViewById(R.id.iv_remote_control_right_stick);
    }

    private void initBottom(View view) {
        tvContentInstruction1 = view.findViewById(R.id.tv_content_instruction1);
        tvContentInstruction2 = view.findViewById(R.id.tv_content_instruction2);
        tvContentInstruction3 = view.findViewById(R.id.tv_content_instruction3);
        iv_pause = view.findViewById(R.id.iv_pause);
    }

    private void initTop(View view) {
        tvLeftCommandStick = view.findViewById(R.id.tv_left_command_stick);
        tvRightCommandStick = view.findViewById(R.id.tv_right_command_stick);
    }

    /**
     * The list order is top, left, right, bottom. A list that does not hold exactly four entries
     * is ignored.
     */
    public void setLeftStickText(List<String> data) {
        if (data.size() == 4) {
            tvLeftStickTop.setText(data.get(0));
            tvLeftStickLeft.setText(data.get(1));
            tvLeftStickRight.setText(data.get(2));
            tvLeftStickBottom.setText(data.get(3));
        }
    }

    public void setRightStickText(List<String> data) {
        if (data.size() == 4) {
            tvRightStickTop.setText(data.get(0));
            tvRightStickLeft.setText(data.get(1));
            tvRightStickRight.setText(data.get(2));
            tvRightStickBottom.setText(data.get(3));
        }
    }

    /**
     * Three entries fill all three lines and show the pause icon. One entry replaces only the
     * third line and hides the icon, while lines one and two keep their earlier text. Any other
     * size changes no text.
     */
    public void setBottomText(List<String> data) {
        if (data.size() == 3) {
            tvContentInstruction1.setText(data.get(0));
            tvContentInstruction2.setText(data.get(1));
            tvContentInstruction3.setText(data.get(2));
            iv_pause.setVisibility(VISIBLE);
        } else if (data.size() == 1) {
            tvContentInstruction3.setText(data.get(0));
            iv_pause.setVisibility(GONE);
        }
        // Runs for every list size, so the third line becomes visible even when the list was
        // ignored.
        tvContentInstruction3.setVisibility(View.VISIBLE);
    }

    /**
     * Index 0 goes to the left stick's title and index 1 to the right's.
     */
    public void setTopText(List<String> data) {
        if (data.size() == 2) {
            tvLeftCommandStick.setText(data.get(0));
            tvRightCommandStick.setText(data.get(1));
        }
    }

    /**
     * Index 0 is the left stick's image and index 1 the right's.
     */
    public void setStickImage(List<Drawable> images) {
        if (images.size() == 2) {
            ivLeftStick.setImageDrawable(images.get(0));
            ivRightStick.setImageDrawable(images.get(1));
        }
    }

    public void setTopBottomMargin(int top, int bottom) {
        // This cast holds because addView in initView gave the content the FrameLayout's default
        // params. setLayoutParams is called again so that the new margins trigger a layout pass.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rcStickContentView.getLayoutParams();
        params.topMargin = top;
        params.bottomMargin = bottom;
        rcStickContentView.setLayoutParams(params);
    }
}
