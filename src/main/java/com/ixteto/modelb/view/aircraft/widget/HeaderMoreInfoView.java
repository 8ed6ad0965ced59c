/*
 * Header panel that holds the remote voltage and battery, DSP, remote signal, GPS and RTK views,
 * exposed through getters so other code can fill them in. Each constructor inflates the content
 * and binds its fields with ButterKnife. Detaching unbinds and removes that content, and the next
 * attach inflates and binds it again.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.modelb.R;

public class HeaderMoreInfoView extends RelativeLayout
{
    public final String TAG = "HeaderMoreInfoView";
    @BindView(R.id.rl_remote_voltage)
    RelativeLayout rlRemoteVoltage;
    @BindView(R.id.tv_remote_voltage)
    TextView tvRemoteVoltage;
    @BindView(R.id.rl_remote_battery)
    RelativeLayout rlRemoteBattery;
    @BindView(R.id.rl_dsp)
    RelativeLayout rlDsp;
    @BindView(R.id.iv_dsp_signal)
    ImageView ivDsp;
    @BindView(R.id.rl_remote_signal)
    RelativeLayout rlRemoteSignal;
    @BindView(R.id.iv_remote_signal)
    ImageView ivRemoteSignal;
    @BindView(R.id.rl_gps)
    RelativeLayout rlGPS;
    @BindView(R.id.iv_gps_signal)
    ImageView ivGPS;
    @BindView(R.id.bpq_remote_battery)
    RemoteBatteryQuantityView bpqRemoteBatteryView;

    @BindView(R.id.rl_rtk)
    LinearLayout mRtkLayout;
    @BindView(R.id.iv_rtk_signal)
    TextView mRtkSignal;
    @BindView(R.id.iv_rtk_state)
    TextView mRtkState;

    private Unbinder unbinder;

    public HeaderMoreInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public HeaderMoreInfoView(Context context)
    {
        super(context);
        initView(context);
    }

    public HeaderMoreInfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // A null unbinder means an earlier detach tore the content down, so it is rebuilt here. On
        // the first attach the constructor has already bound it, so nothing happens.
        if (unbinder == null)
        {
            initView(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // After unbind every bound field is null until the view is attached again, when
        // onAttachedToWindow inflates and binds the content anew.
        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
        // Dropping the children keeps the content inflated on the next attach from stacking on top
        // of the old content.
        removeAllViews();
    }

    private void initView(Context context)
    {
        // Inflating with a null root discards the root's own layout params, so the MATCH_PARENT
        // params given to addView decide its size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_header_more_info, null);
        // Binding runs against contentView before it is added. The unbinder is kept so a detach
        // can release the fields.
        unbinder = ButterKnife.bind(this, contentView);
        addView(contentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each getter returns the view from the current binding. After a detach and reattach these are
     * new instances, so any reference kept across a reattach points at a removed view.
     */
    public RemoteBatteryQuantityView getRemoteBatteryView()
    {
        return bpqRemoteBatteryView;
    }

    public TextView getTvRemoteVoltage()
    {
        return tvRemoteVoltage;
    }

    public ImageView getIvDsp()
    {
        return ivDsp;
    }

    public ImageView getIvRemoteSignal()
    {
        return ivRemoteSignal;
    }

    public ImageView getIvGPS()
    {
        return ivGPS;
    }

    public LinearLayout getRtkLayout(){
        return mRtkLayout;
    }

    public TextView getRtkSignalTv(){
        return mRtkSignal;
    }

    public TextView getRtkStateTv(){
        return mRtkState;
    }
}
