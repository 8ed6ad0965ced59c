/*
 * Compact status pill for a YouTube live stream that also opens the main YouTube screen when
 * tapped. While attached to a window it is registered with GlobalObserver and, if one exists, with
 * the live service from YoutubeServiceUtils. Detaching removes both and stops any animation. The
 * service pushes status codes into onYoutubeLivingStatus, which maps each code to a label, a
 * background and an optional flicker, and updataButtonStatus applies them to the two text views.
 */
package com.ixteto.modelb.view.youtube.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.youtube.GlobalObserver;
import com.ixteto.modelb.view.youtube.activity.Youtube_Activity_Main;
import com.ixteto.modelb.view.youtube.entity.Youtube_EventData;
import com.ixteto.modelb.view.youtube.interfaces.IIxtetoConfigChangedListener;
import com.ixteto.modelb.view.youtube.interfaces.YoutubeLivingStatusListener;
import com.ixteto.modelb.view.youtube.utils.YoutubeServiceUtils;
import com.ixteto.modelb.view.youtube.utils.YoutubeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;

public class YoutubeStatusButton extends RelativeLayout implements YoutubeLivingStatusListener, View.OnClickListener{
    private Animation flickAnim;

    private TextView mStatusIV;
    private TextView mStatusTxt;

    /**
     * Config listener with an empty body; it is added and removed together with the status
     * listener, so config changes cause no visible change here.
     */
    private IIxtetoConfigChangedListener listener = new IIxtetoConfigChangedListener() {
        @Override
        public void onConfigChanged() {
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), Youtube_Activity_Main.class);
        // NEW_TASK is needed because getContext() may not be an Activity, and starting an activity
        // from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public YoutubeStatusButton(Context context) {
        super(context);
        initViews();
    }

    public YoutubeStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public YoutubeStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.z_youtube_status_button, this, true);
        ScreenAdapterUtils.getInstance(1920, 1080).adapterViewW(this);
        mStatusIV = (TextView) findViewById(R.id.mStatusIV);
        mStatusTxt = (TextView) findViewById(R.id.mStatusTxt);
        // The view starts in the same state as status 0: the live label, no background and no
        // animation.
        updataButtonStatus(ResourcesUtils.getString(R.string.youtube_live),0,false);
        setOnClickListener(this);
    }


    private void setListeners() {
        GlobalObserver.getInstance().addIIxtetoConfigChangedListener(listener);
        // If the service does not exist yet, only the config listener is registered, and this view
        // gets no status updates until onResume finds a service.
        if (YoutubeServiceUtils.getInstance().getYoutubeLiveService()!=null) {
            YoutubeServiceUtils.getInstance().getYoutubeLiveService().addYoutubeLivingStatusListener(this);
        }
    }

    private void removeListeners() {
        mStatusIV.clearAnimation();
        GlobalObserver.getInstance().removeIIxtetoConfigChangedListener(listener);
        if (YoutubeServiceUtils.getInstance().getYoutubeLiveService()!=null){
            YoutubeServiceUtils.getInstance().getYoutubeLiveService().removeYoutubeLivingStatusListener(this);
        }
    }

    /**
     * Adds only the status listener, and only when the service exists; the config listener is left
     * to onAttachedToWindow.
     */
    public void onResume(){
        if (YoutubeServiceUtils.getInstance().getYoutubeLiveService()!=null) {
            YoutubeServiceUtils.getInstance().getYoutubeLiveService().addYoutubeLivingStatusListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeListeners();
    }

    private void updateVisiable(){
        this.setVisibility(VISIBLE);
    }


    @Override
    public void onYoutubeLivingStatus(Youtube_EventData eventData,int what, int status) {
        // Codes map as follows: 0 is idle, 1 is loading, 2 is ready with a red background and
        // flicker, and 3 shows the elapsed time on red without flicker. Any other code leaves the
        // previous display unchanged. For example, status 3 shows toTime of getLiveDuration
        // followed by " •".
        switch (status){
            case 0:
                updataButtonStatus(ResourcesUtils.getString(R.string.youtube_live),0,false);
                break;
            case 1:
                updataButtonStatus(ResourcesUtils.getString(R.string.youtube_loading),0,false);
                break;
            case 2:
                updataButtonStatus(ResourcesUtils.getString(R.string.youtube_ready),R.drawable.shape_bg_red,true);
                break;
            case 3:
                updataButtonStatus(YoutubeUtils.toTime(eventData.getLiveDuration()) + " •",R.drawable.shape_bg_red,false);
                break;
        }
    }

    private void updataButtonStatus(String status,int bgSrc,boolean needFlick){
        // A bgSrc of 0 removes the background, which is how the idle and loading states drop the
        // red shape.
        mStatusIV.setBackgroundResource(bgSrc);
        mStatusIV.setText(status);
        mStatusTxt.setText(status);
        if(needFlick){
            startFlick();
        }else{
            // Clearing on every non-flicker update stops the flicker started by the ready state
            // once the status moves on.
            mStatusIV.clearAnimation();
        }
    }

    private void startFlick(){
        // The animation is built once and reused for every later ready state.
        if (flickAnim == null) {
            flickAnim = IxtetoAnimationUtils.getInstance().getFlickAnimation(1000L, 0L);
        }
        mStatusIV.startAnimation(flickAnim);
    }
}
