/*
 * Wraps a curve view in an inflated layout and passes chart calls through to it. Each constructor
 * inflates view_dsp_channel_chart into this layout and looks up the child with id
 * dsp_channel_view. Each public curve method then forwards its arguments unchanged to that child.
 */
package com.ixteto.modelb.view.aircraft.widget.dsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixteto.common.dsp.RFData;
import com.ixteto.modelb.R;

public class DspChannelChartView extends RelativeLayout {

    private LinearLayoutManager linearLayoutManager;
    private DspChannelCurveView rc_dsp_channel_view;

    public DspChannelChartView(Context context) {
        super(context);
        init(context);
    }

    public DspChannelChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DspChannelChartView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_dsp_channel_chart, this, true);
        // The cast assumes the layout's dsp_channel_view is a DspChannelCurveView. If the id is
        // absent the field stays null, and the show and refresh calls below then do nothing.
        rc_dsp_channel_view = (DspChannelCurveView) findViewById(R.id.dsp_channel_view);
    }


    public void showCurve(int channel, float broadband, RFData currentValue, RFData[] datas) {
        if (rc_dsp_channel_view != null) {
            rc_dsp_channel_view.showCurve(channel, broadband, currentValue, datas);
        }
    }

    public void refreshCurve(int channel, float broadband) {
        if (rc_dsp_channel_view != null) {
            rc_dsp_channel_view.refreshCurve(channel, broadband);
        }
    }

    public void clearCurve() {
        // Unlike the two methods above, this forwards without a null check, so the child must have
        // been found.
        rc_dsp_channel_view.clearCurve();
    }

    public void setOnDspChannelChartViewListener(OnDspChannelChartViewListener onDspChannelChartViewListener) {

    }

    private interface OnDspChannelChartViewListener {

        void onChannelSelected(int channel, int channelIdx);
    }
}
