/*
 * Custom FrameLayout that shows one flight record entry: an icon, a value with its unit, and an
 * instruction line. Every constructor calls initView, which inflates the record layout, adds it as
 * the only child and keeps references to its parts. The public setters then write straight into
 * those child views. Beyond those references and the child's layout params, the view keeps no
 * state of its own.
 */
package com.ixteto.modelb.view.personalcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class FlightRecordView extends FrameLayout {
    private ImageView ivRecordInfo;
    private IxtetoTextView tvRecordValue;
    private IxtetoTextView tvRecordUnit;
    private IxtetoTextView tvInstruction;
    private View flightRecordView;

    public FlightRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlightRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FlightRecordView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null parent drops the root's own layout attributes. addView then gives
        // the root FrameLayout's default params, and setFlyInfoViewWidth edits those params later.
        flightRecordView = LayoutInflater.from(context).inflate(R.layout.personal_center_flight_record_view, null);
        ivRecordInfo = flightRecordView.findViewById(R.id.iv_record_info);
        tvRecordValue = flightRecordView.findViewById(R.id.tv_record_value);
        tvRecordUnit = flightRecordView.findViewById(R.id.tv_record_unit);
        tvInstruction = flightRecordView.findViewById(R.id.tv_instruction);
        // The inflated root has to be added before its layout params exist, so resizing works only
        // after this line.
        addView(flightRecordView);
    }

    /**
     * 设置view宽度
     *
     * @param with 宽度
     */
    public void setFlyInfoViewWidth(int with) {
        // The new width is in pixels and replaces the default width. For example, passing 300
        // makes the record content 300 px wide inside this frame.
        ViewGroup.LayoutParams layoutParams = flightRecordView.getLayoutParams();
        layoutParams.width = with;
        flightRecordView.setLayoutParams(layoutParams);
    }

    /**
     * Takes a drawable resource id, which is resolved and set right away.
     */
    public void setRecordImage(int imgResId) {
        ivRecordInfo.setImageResource(imgResId);
    }

    /**
     * The value and the unit are separate strings, so the caller formats the number and picks the
     * unit text.
     */
    public void setRecordValue(String value) {
        tvRecordValue.setText(value);
    }

    public void setRecordUnit(String unit) {
        tvRecordUnit.setText(unit);
    }

    public void setInstructionContent(String content) {
        tvInstruction.setText(content);
    }
}
