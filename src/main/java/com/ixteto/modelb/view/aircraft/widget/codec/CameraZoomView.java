/*
 * Assembles the camera zoom overlay by inflating one layout into this RelativeLayout and keeping
 * references to four children: a vertical scale ruler, a sensitivity circle, a digital zoom ratio
 * label and a transparent gesture mask. Callers never touch the children directly; each public
 * method forwards a value or a listener to one of them. The layout is inflated once during
 * construction, and all later calls rely on those references.
 */
package com.ixteto.modelb.view.aircraft.widget.codec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.widget.zoomview.BaseScaleView;
import com.ixteto.modelb.view.camera.widget.zoomview.CircleView;
import com.ixteto.modelb.view.camera.widget.zoomview.VerticalScaleScrollView;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * 相机变焦view
 */
public class CameraZoomView extends RelativeLayout {

    /**
     * 右侧缩放标尺
     */
    private VerticalScaleScrollView verticalScaleScrollView = null;

    /**
     * 调整灵敏度圈
     */
    private CircleView circleView = null;

    /**
     * 数字变焦倍率文本
     */
    private IxtetoTextView txt_digital_zoom_scale;

    /**
     * 监听滑动事件的全局透明layout
     */
    private CodecMaskLayout layout_mask;

    public CameraZoomView(Context context) {
        super(context);
        init(context);
    }

    public CameraZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraZoomView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CameraZoomView(Context context, AttributeSet attrs,
                          int defStyle1, int defStyle2) {
        super(context, attrs, defStyle1, defStyle2);
        init(context);
    }

    /**
     * Shared by every constructor. Passing this as the root attaches the inflated children to this
     * view, so the lookups below search them. The layout must hold those ids with those view
     * types, or a cast fails here or a later forwarding call meets null.
     */
    private void init(Context context){
        View view = View.inflate(context, R.layout.layout_camera_zoom_view,this);

        circleView = (CircleView)view.findViewById(R.id.circle_view);
        verticalScaleScrollView = (VerticalScaleScrollView)view.findViewById(R.id.vertical_scroll_view);
        txt_digital_zoom_scale = (IxtetoTextView)view.findViewById(R.id.txt_digital_zoom_scale);
        layout_mask = (CodecMaskLayout)view.findViewById(R.id.layout_codec_mask);
    }

    /**
     * 设置透明layout监听滑动事件
     * @param listener 滑动监听
     */
    public void setLayoutMaskListener(CodecMaskLayout.OnCodecMaskLayoutListener listener){
        // Taps, flings, long presses and two-finger zoom steps from the mask all reach this
        // listener.
        layout_mask.setOnCodecMaskLayoutListener(listener);
    }

    /**
     * 设置标尺移动刻度
     * @param scale 刻度值
     */
    public void setCurScale(int scale) {
        this.verticalScaleScrollView.setCurScale(scale);
    }

    /**
     * 设置调整灵敏度圈监听手势滑动事件
     * @param listener 监听
     */
    public void setOnCircleTouchListener(CircleView.OnCircleTouchListener listener) {
        this.circleView.setOnCircleTouchListener(listener);
    }

    /**
     * 设置标尺监听手势滑动事件
     * @param listener 监听
     */
    public void setOnScrollListener(BaseScaleView.OnScrollListener listener) {
        this.verticalScaleScrollView.setOnScrollListener(listener);
    }

    /**
     * 设置聚焦镜头位置
     * @param focus 位置
     */
    public void setFocusCircle(int focus) {
        this.circleView.setFocusCircle(focus);
    }

    /**
     * 显示数字变焦倍率文本
     * @param scale 变焦倍率（百分比）
     */
    public void setTxtZoomScaleVisible(int scale){
        // The value is a percentage turned into a multiplier by float division, so 250 shows as
        // 2.5X and 100 as 1.0X; the label is made visible in the same call.
        txt_digital_zoom_scale.setText(((float)scale) / 100 + "X");
        txt_digital_zoom_scale.setVisibility(VISIBLE);
    }

    /**
     * 隐藏数字变焦倍率文本
     */
    public void setTxtZoomScaleGone(){
        txt_digital_zoom_scale.setVisibility(GONE);
    }

    /**
     * 数字变焦倍率文本是否显示
     * @return 显示与否
     */
    public boolean isTxtZoomScaleVisible(){
        // Only VISIBLE counts, so a label left INVISIBLE or GONE reads as hidden.
        return txt_digital_zoom_scale.getVisibility() == VISIBLE;
    }
}
