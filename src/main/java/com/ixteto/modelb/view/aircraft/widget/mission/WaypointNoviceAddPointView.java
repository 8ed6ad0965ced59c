/*
 * Builds the panel for adding waypoints: a header with close and save, and a body with start,
 * delete and add buttons plus a waypoint count and total distance. The constructors build the
 * whole panel through initView, so every field view exists before any public method runs. Each
 * button only forwards to the listener set by setListener, and clickBtnA and clickBtnB post the
 * same add and delete callbacks from code. Save and start stay dimmed and disabled until
 * showTotalWaypointInfo reports more than one point. showTotalWaypointDistance records the raw
 * distance in curTotalDistance, which restoreDataBaseUnitChange later converts and shows again.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.MissionBtn;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

public class WaypointNoviceAddPointView extends FrameLayout {

    private MissionBtn btnStart,missionBtn;
    private LayoutInflater inflater;
    private WaypointNoviceAddPointViewListener waypointNoviceAddPointViewListener;
    private TextView waypointNumTv;
    private TextView waypointDistanceTv;
    private TextView waypointDistanceUnit;
    private TextView tvSave;
    private FrameLayout titleContainer,contentContainer;
    /**
     * Last raw distance given to showTotalWaypointDistance, kept before any feet conversion;
     * restoreDataBaseUnitChange replaces it with its converted value.
     */
    private int curTotalDistance;

    public WaypointNoviceAddPointView(Context context) {
        super(context);
        initView(context);
    }

    public WaypointNoviceAddPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaypointNoviceAddPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout attributes from XML are not applied, and
        // addView gives it the FrameLayout's default layout params.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.common_mission_not_bottom,null);
        titleContainer = v.findViewById(R.id.title_container);
        contentContainer = v.findViewById(R.id.content_container);
        addView(v);

        // Called during construction so the title and content views are in place before any caller
        // updates counts or distance.
        showWaypointNoviceAddPointView();
    }

    private void showWaypointNoviceAddPointView(){
        // Clearing both containers first means a rebuild replaces the old title and content
        // instead of stacking a second copy.
        clearView();
        View titleView = inflater.inflate(R.layout.common_mission_title_close_with_text, null);
        titleView.findViewById(R.id.mission_btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(waypointNoviceAddPointViewListener != null){
                    waypointNoviceAddPointViewListener.onBackConfirm();
                }
            }
        });

        // With the title hidden, the header holds only the close and save controls.
        titleView.findViewById(R.id.mission_title).setVisibility(GONE);

        tvSave = (TextView) titleView.findViewById(R.id.common_save);
        tvSave.setText(R.string.save);
        tvSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(waypointNoviceAddPointViewListener != null){
                    waypointNoviceAddPointViewListener.onSave();
                }
            }
        });
        // Save starts in the same dimmed, disabled state that showTotalWaypointInfo uses for one
        // point or fewer.
        tvSave.setEnabled(false);
        tvSave.setAlpha(0.3f);
        tvSave.setTextColor(ResourcesUtils.getColor(R.color.white_c6));

        View contentView = inflater.inflate(R.layout.waypoint_novice_add_point_content, null);

        btnStart = contentView.findViewById(R.id.mission_start_btn);
        btnStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(waypointNoviceAddPointViewListener != null){
                    waypointNoviceAddPointViewListener.onMissionStart();
                }
            }
        });

        // Start also begins disabled, with the same background, alpha and enabled values as the
        // disabled branch of showTotalWaypointInfo.
        btnStart.setClMission(R.drawable.shape_mission_btn_unenable_bg);
        btnStart.setAlpha(0.3f);
        btnStart.setEnabled(false);

        contentView.findViewById(R.id.delete_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(waypointNoviceAddPointViewListener != null){
                    waypointNoviceAddPointViewListener.onDeleteWaypoint();
                }
            }
        });
        missionBtn = contentView.findViewById(R.id.add_btn);
        missionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(waypointNoviceAddPointViewListener != null){
                    waypointNoviceAddPointViewListener.onAddWaypoint();
                }
            }
        });
        waypointNumTv = contentView.findViewById(R.id.waypoint_nums_tv);
        waypointDistanceTv = contentView.findViewById(R.id.waypoint_distance_num_tv);
        waypointDistanceUnit = contentView.findViewById(R.id.waypoint_distance_unit);

        titleContainer.addView(titleView);
        contentContainer.addView(contentView);
    }

    private void clearView(){
        titleContainer.removeAllViews();
        contentContainer.removeAllViews();
    }

    /**
     * More than one point enables save and start and turns the count blue; for example 1 point
     * keeps both disabled and 2 points enables them. The count is shown as plain decimal text.
     */
    public void showTotalWaypointInfo(int totalPoint, final int totalDistance){

        if(waypointNumTv != null) {
            if (totalPoint > 1) {
                waypointNumTv.setTextColor(ResourcesUtils.getColor(R.color.blue_12_d2_ff));
                tvSave.setAlpha(1);
                tvSave.setEnabled(true);
                tvSave.setTextColor(ResourcesUtils.getColor(R.color.blue_12_d2_ff));
                // The enabled branch passes 0 where the disabled branch passes the unenable
                // drawable.
                btnStart.setClMission(0);
                btnStart.setAlpha(1);
                btnStart.setEnabled(true);
            } else {
                waypointNumTv.setTextColor(ResourcesUtils.getColor(R.color.waypoint_add_point_txt_points_distance_color));
                tvSave.setAlpha(0.3f);
                tvSave.setEnabled(false);
                tvSave.setTextColor(ResourcesUtils.getColor(R.color.white_c6));
                btnStart.setClMission(R.drawable.shape_mission_btn_unenable_bg);
                btnStart.setAlpha(0.3f);
                btnStart.setEnabled(false);
            }
            waypointNumTv.setText(totalPoint + "");
        }
    }

    /**
     * When TransformUtils.isEnUnit() is true, the text is the result of meter2feet cast to int,
     * which drops any fraction (12.9 becomes 12); otherwise the raw integer is shown. A distance
     * above zero is blue and zero or less uses the placeholder color, while the unit label is set
     * the same way in both cases.
     */
    public void showTotalWaypointDistance(int distance){
        curTotalDistance = distance;
        if(waypointDistanceTv != null) {
            String disStr = distance + "";
            if(TransformUtils.isEnUnit()) {
                int dis = (int) TransformUtils.meter2feet(distance, 0);
                disStr = dis + "";
                waypointDistanceTv.setText(disStr);
            } else {
                waypointDistanceTv.setText(disStr);
            }

            if(distance > 0){
                waypointDistanceTv.setTextColor(ResourcesUtils.getColor(R.color.blue_12_d2_ff));
                waypointDistanceUnit.setText(TransformUtils.getUnitMeterStrEn());
            } else {
                waypointDistanceTv.setTextColor(ResourcesUtils.getColor(R.color.waypoint_add_point_txt_points_distance_color));
                waypointDistanceUnit.setText(TransformUtils.getUnitMeterStrEn());
            }
        }
    }



    public interface WaypointNoviceAddPointViewListener{
        void onBackConfirm();
        void onSave();
        void onMissionStart();
        void onDeleteWaypoint();
        void onAddWaypoint();
    }

    public void setListener(WaypointNoviceAddPointViewListener waypointNoviceAddPointViewListener){
        this.waypointNoviceAddPointViewListener = waypointNoviceAddPointViewListener;
    }

    /**
     * Posting to the view's handler runs the add callback later on that handler's message queue
     * instead of inside the caller's stack, matching a tap on the add button.
     */
    public void clickBtnA(){
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(waypointNoviceAddPointViewListener != null){
                    waypointNoviceAddPointViewListener.onAddWaypoint();
                }
            }
        });
    }

    /**
     * Same as clickBtnA, but posts the delete callback used by the delete button.
     */
    public void clickBtnB(){
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(waypointNoviceAddPointViewListener != null){
                    waypointNoviceAddPointViewListener.onDeleteWaypoint();
                }
            }
        });
    }

    /**
     * Both success methods act on the add button only, not on start.
     */
    public void showSuccessView(){
        missionBtn.setSuccess();
    }

    public void resetSuccessView(){
        missionBtn.reset();
    }

    /**
     * Takes the value MissionConstant returns for the stored distance, stores it back and shows it
     * as is, without the feet conversion in showTotalWaypointDistance. Because the result is
     * stored, each later call converts the already-converted value again.
     */
    public void restoreDataBaseUnitChange(){
        curTotalDistance = MissionConstant.getMissionAltitudeBaseUnitChange(curTotalDistance);
        waypointDistanceTv.setText(curTotalDistance + "");
        waypointDistanceUnit.setText(TransformUtils.getUnitMeterStrEn());
    }
}
