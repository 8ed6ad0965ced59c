/*
 * Shows a mission panel with a title bar and a content area. The title bar holds the waypoint
 * title and an advanced-settings tap area; the content area holds a single point-set button. Taps
 * on either area, and clickBtnA calls from outside, are forwarded to the one registered
 * WaypointNoviceFirstPointListener, and nothing happens while none is set. Callers drive the
 * button's look through showSuccessView and resetSuccessView.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.MissionBtn;

public class WaypointNoviceFirstPointView extends  FrameLayout{
    private LayoutInflater inflater;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;
    private WaypointNoviceFirstPointListener waypointNoviceFirstPointListener;
    private MissionBtn missionBtn;


    public WaypointNoviceFirstPointView(Context context) {
        super(context);
        initView(context);
    }

    public WaypointNoviceFirstPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaypointNoviceFirstPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Builds the frame once per constructor. The outer layout is inflated and its title and
     * content slots are looked up before showWaypointNoviceFirstPointView runs, because that
     * method adds into those slots.
     */
    private void initView(Context context) {
        inflater= LayoutInflater.from(context);

        ViewGroup waypointView= (ViewGroup) inflater.inflate(R.layout.common_mission_not_bottom,null);
        titleContainer=waypointView.findViewById(R.id.title_container);
        contentContainer=waypointView.findViewById(R.id.content_container);
        addView(waypointView);
        showWaypointNoviceFirstPointView();
    }


    /**
     * Clears both slots first, so calling this again does not stack a second title and content.
     * The listener is read at tap time, so setListener may be called after construction.
     */
    private void showWaypointNoviceFirstPointView(){
        clearView();
        View titleView=inflater.inflate(R.layout.common_mission_title_with_advance_set_btn,null);
        final TextView titleTv=titleView.findViewById(R.id.title_name_tv);
        titleTv.setText(R.string.waypoint);
        View advanceClickBtn=titleView.findViewById(R.id.advance_click_area);
        advanceClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=waypointNoviceFirstPointListener){
                    waypointNoviceFirstPointListener.onAdvanceConfirm();
                }
            }
        });

        View contentView=inflater.inflate(R.layout.waypoint_novice_first_point_content,null);
        missionBtn = contentView.findViewById(R.id.orbit_center_add_btn);
        // When DeviceTypeManager reports isAdvance79, the button label is replaced with the _79
        // string; otherwise the layout's own label stays.
        if (DeviceTypeManager.getInstance().isAdvance79()) {
            missionBtn.setMissionBtnStr(getContext().getString(R.string.mission_btn_set_a_txt_79));
        }
        missionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=waypointNoviceFirstPointListener){
                    waypointNoviceFirstPointListener.onPointSetConfirm();
                }
            }
        });

        titleContainer.addView(titleView);
        contentContainer.addView(contentView);
    }

    private void clearView() {
        titleContainer.removeAllViews();
        contentContainer.removeAllViews();
    }


    /**
     * Lets an outside trigger act like a tap on the point-set button. The callback is posted to
     * the view's handler, so it runs later on the UI thread. getHandler() only returns a handler
     * while the view is attached to a window.
     */
    public  void  clickBtnA(){
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != waypointNoviceFirstPointListener) {
                    waypointNoviceFirstPointListener.onPointSetConfirm();
                }
            }
        });
    }


    /**
     * missionBtn is assigned during construction, so these calls work right after the view is
     * created.
     */
    public void showSuccessView(){
        missionBtn.setSuccess();
    }

    public void resetSuccessView(){
        missionBtn.reset();
    }


    public void setListener(WaypointNoviceFirstPointListener waypointNoviceFirstPointListener){
        this.waypointNoviceFirstPointListener=waypointNoviceFirstPointListener;
    }


    public interface  WaypointNoviceFirstPointListener{
        void onAdvanceConfirm();
        void onPointSetConfirm();
    }
}
