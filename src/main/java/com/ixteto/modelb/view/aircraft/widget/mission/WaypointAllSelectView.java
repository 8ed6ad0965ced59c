/*
 * A panel that applies one altitude, speed and heading to a group of projected waypoints. The
 * constructor builds the shell (title, content and a two-button bottom bar), gives each field an
 * input filter and an editor-action listener, and then fills the fields. Each confirmed edit or
 * heading shortcut reads all three fields into a new WaypointAdvanceDataBean and passes it to
 * waypointProjectMarkerDataChange. updateWaypointAdvanceBean and setDefaultAltitudeValue write the
 * fields without notifying. The limit setters and unit-change methods update the filter and the
 * editor-action listener together, so the two checks on each field stay in step.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.MissionEditorActionListener;
import com.ixteto.modelb.widget.MissionLimitInputFilter;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointAdvanceDataBean;
import com.ixteto.modelblib.util.TransformUtils;

/**
 * 类描述:在地图上手绘出一组待投影航点后的统一设置:高度、速度和航向(东南西北快捷键)。
 * 每次确认一个值都把整组参数交给 waypointProjectMarkerDataChange。左键"保留"、右键"删除"这组航点。
 */
public class WaypointAllSelectView extends FrameLayout {

    public interface WaypointAllSelectViewListener {
        void leftClick();

        void rightClick();

        void waypointProjectMarkerDataChange(WaypointAdvanceDataBean data);

        void onCurWaypointDataChange(WaypointAdvanceDataBean data, int index);
    }

    private WaypointAllSelectViewListener listener;
    private final TextView selectNumTv;
    private final EditText altitudeEt;
    private final EditText speedEt;
    private final EditText headingEt;
    private final TextView altitudeUnitTv;
    private final TextView speedUnitTv;
    private final View headingItem;
    private final View headingBtnItem;
    private final MissionLimitInputFilter altitudeLimitFilter;
    private final MissionLimitInputFilter speedLimitFilter;
    private final MissionEditorActionListener altitudeEditorActionListener;
    private final MissionEditorActionListener speedEditorActionListener;
    /**
     * The fallback altitude for empty or unparsable text and for beans whose altitude is 0 or
     * less. It starts at the mission default and is replaced by setDefaultAltitudeValue.
     */
    private int defaultAltitude = MissionConstant.getWaypointDefaultAltitude();

    public WaypointAllSelectView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_mission_container, this, false);
        FrameLayout titleContainer = root.findViewById(R.id.title_container);
        FrameLayout bottomContainer = root.findViewById(R.id.bottom_container);
        ViewGroup contentContainer = root.findViewById(R.id.content_container);
        addView(root);

        View titleView = inflater.inflate(R.layout.common_mission_title, titleContainer, false);
        ((TextView) titleView.findViewById(R.id.mission_title)).setText(R.string.fly_mode_waypoint);
        titleContainer.addView(titleView);

        View contentView = inflater.inflate(R.layout.waypoint_all_select_content, contentContainer, false);
        selectNumTv = contentView.findViewById(R.id.select_num_tv);
        View altitudeItem = contentView.findViewById(R.id.waypoint_all_select_altitude);
        View speedItem = contentView.findViewById(R.id.waypoint_all_select_speed);
        headingItem = contentView.findViewById(R.id.waypoint_all_select_heading);
        headingBtnItem = contentView.findViewById(R.id.waypoint_all_select_heading_txt);
        altitudeEt = altitudeItem.findViewById(R.id.item_edit_text);
        speedEt = speedItem.findViewById(R.id.item_edit_text);
        headingEt = headingItem.findViewById(R.id.item_edit_text);
        altitudeUnitTv = altitudeItem.findViewById(R.id.tv_unit_text);
        speedUnitTv = speedItem.findViewById(R.id.tv_unit_text);
        ((TextView) headingItem.findViewById(R.id.tv_unit_text)).setText(R.string.waypoint_angle_txt);
        ((TextView) altitudeItem.findViewById(R.id.tv_edit_text_name)).setText(R.string.altitude);
        ((TextView) speedItem.findViewById(R.id.tv_edit_text_name)).setText(R.string.speed);
        ((TextView) headingItem.findViewById(R.id.tv_edit_text_name)).setText(R.string.orbit_advanced_heading);
        altitudeUnitTv.setText(TransformUtils.getUnitMeterStrEn());
        speedUnitTv.setText(TransformUtils.getSpeedUnitStrEn());

        // The altitude and speed filters are kept in fields so their maximum and unit limits can
        // be changed later. The setTextColor reference lets each filter recolour its own field.
        altitudeLimitFilter = new MissionLimitInputFilter(MissionConstant.getWaypointAltitudeLimitMin(),
                MissionConstant.getWaypointAltitudeLimitMax(), altitudeEt::setTextColor);
        altitudeEt.setFilters(new InputFilter[]{altitudeLimitFilter});
        speedLimitFilter = new MissionLimitInputFilter(MissionConstant.getWaypointSpeedLimitMin(),
                MissionConstant.getWaypointSpeedLimitMax(), speedEt::setTextColor);
        speedEt.setFilters(new InputFilter[]{speedLimitFilter});
        // The heading filter is not kept, since nothing changes its range after construction.
        headingEt.setFilters(new InputFilter[]{new MissionLimitInputFilter(MissionConstant.getWaypointHeadingMin(),
                MissionConstant.getWaypointHeadingMax(), headingEt::setTextColor)});

        // Each editor-action listener gets min, default and max. On confirm, the number it passes
        // back is ignored: notifyProjectDataChange re-reads all three fields from their text.
        altitudeEditorActionListener = new MissionEditorActionListener(MissionConstant.getWaypointAltitudeLimitMin(),
                MissionConstant.getWaypointDefaultAltitude(), MissionConstant.getWaypointAltitudeLimitMax(), num -> notifyProjectDataChange());
        altitudeEt.setOnEditorActionListener(altitudeEditorActionListener);
        speedEditorActionListener = new MissionEditorActionListener(MissionConstant.getWaypointSpeedLimitMin(),
                MissionConstant.getWaypointSpeedDefault(), MissionConstant.getWaypointSpeedLimitMax(), num -> notifyProjectDataChange());
        speedEt.setOnEditorActionListener(speedEditorActionListener);
        headingEt.setOnEditorActionListener(new MissionEditorActionListener(MissionConstant.getWaypointHeadingMin(),
                MissionConstant.getWaypointHeadingDefault(), MissionConstant.getWaypointHeadingMax(), num -> notifyProjectDataChange()));

        // The shortcuts write the heading in degrees (north 0, east 90, south 180, west 270) and
        // notify at once, like a confirmed edit.
        headingBtnItem.findViewById(R.id.waypoint_heading_north_tv).setOnClickListener(v -> setHeading(0));
        headingBtnItem.findViewById(R.id.waypoint_heading_east_tv).setOnClickListener(v -> setHeading(90));
        headingBtnItem.findViewById(R.id.waypoint_heading_south_tv).setOnClickListener(v -> setHeading(180));
        headingBtnItem.findViewById(R.id.waypoint_heading_west_tv).setOnClickListener(v -> setHeading(270));
        contentContainer.addView(contentView);

        View bottomView = inflater.inflate(R.layout.common_mission_bottom_two_btn, bottomContainer, false);
        TextView btnLeft = bottomView.findViewById(R.id.btn_left);
        TextView btnRight = bottomView.findViewById(R.id.btn_right);
        btnLeft.setText(R.string.waypoint_project_keep);
        btnRight.setText(R.string.delete);
        btnLeft.setOnClickListener(v -> {
            if (listener != null) {
                listener.leftClick();
            }
        });
        btnRight.setOnClickListener(v -> {
            if (listener != null) {
                listener.rightClick();
            }
        });
        bottomContainer.addView(bottomView);

        // The fields are read back through getWaypointAdvanceDataBean, which uses defaults for
        // empty or unparsable text, and then written again. Each field therefore starts with
        // either its parsed value or its default.
        updateWaypointAdvanceBean(getWaypointAdvanceDataBean());
    }

    public void setWaypointAllSelectViewListener(WaypointAllSelectViewListener listener) {
        this.listener = listener;
    }

    private void setHeading(int degree) {
        // setText does not fire the editor action, so the change is reported explicitly.
        headingEt.setText(String.valueOf(degree));
        notifyProjectDataChange();
    }

    private void notifyProjectDataChange() {
        if (listener != null) {
            listener.waypointProjectMarkerDataChange(getWaypointAdvanceDataBean());
        }
    }

    public void setProjectMarkerNum(int num) {
        selectNumTv.setText(String.valueOf(num));
    }

    public void updateWaypointAdvanceBean(WaypointAdvanceDataBean data) {
        if (data == null) {
            return;
        }
        // An altitude or speed of 0 or less counts as unset and shows the default. Heading is
        // shown as given, since 0 is north. No listener is notified here.
        altitudeEt.setText(String.valueOf(data.getAltitude() > 0 ? data.getAltitude() : defaultAltitude));
        speedEt.setText(String.valueOf(data.getSpeed() > 0 ? data.getSpeed() : MissionConstant.getWaypointSpeedDefault()));
        headingEt.setText(String.valueOf(data.getHeadingDegree()));
    }

    /**
     * 空或无法解析的输入取默认值
     */
    public WaypointAdvanceDataBean getWaypointAdvanceDataBean() {
        WaypointAdvanceDataBean bean = new WaypointAdvanceDataBean();
        bean.setAltitude(getEtValue(altitudeEt, defaultAltitude));
        bean.setSpeed(getEtValue(speedEt, MissionConstant.getWaypointSpeedDefault()));
        bean.setHeadingDegree(getEtValue(headingEt, MissionConstant.getWaypointHeadingDefault()));
        return bean;
    }

    /**
     * Any exception gives the default, so empty text, "12.5" and out-of-int values such as
     * "3000000000" all fall back.
     */
    private int getEtValue(EditText et, int defaultValue) {
        try {
            return Integer.parseInt(et.getText().toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Only the maximum altitude and speed change. Filter and editor-action listener get the same
     * value, so typing and confirming enforce the same cap. Heading limits are untouched.
     */
    public void setEditTextFliter(int altiLimit, int speedLimit) {
        altitudeEditorActionListener.setValueLimitMax(altiLimit);
        altitudeLimitFilter.setLimitMax(altiLimit);
        speedEditorActionListener.setValueLimitMax(speedLimit);
        speedLimitFilter.setLimitMax(speedLimit);
    }

    /**
     * Besides updating the text, this also replaces the fallback used for empty input and for
     * non-positive bean altitudes. Nothing is reported to the listener.
     */
    public void setDefaultAltitudeValue(int altitude) {
        defaultAltitude = altitude;
        altitudeEt.setText(String.valueOf(altitude));
    }

    public void setHeadViewVisbility(boolean isVisbility) {
        // INVISIBLE keeps the space of the heading rows, so the layout does not shift. The heading
        // is still read into every bean while hidden.
        headingItem.setVisibility(isVisbility ? VISIBLE : INVISIBLE);
        headingBtnItem.setVisibility(isVisbility ? VISIBLE : INVISIBLE);
    }

    /**
     * Parsing comes first, so if the text is not an integer, the exception skips every step: the
     * value, unit label and limits all stay as they were. Otherwise, the value is converted to the
     * current unit before both limit holders are reset.
     */
    public void restoreAltitudeDataBaseUnitChange() {
        try {
            int i = Integer.parseInt(altitudeEt.getText().toString());
            altitudeEt.setText(String.valueOf(MissionConstant.getMissionAltitudeBaseUnitChange(i)));
            altitudeUnitTv.setText(TransformUtils.getUnitMeterStrEn());
            altitudeEditorActionListener.resetAltitudeLimit();
            altitudeLimitFilter.resetAltitudeLimit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence for speed. A parse failure leaves the value, unit label and both speed limits
     * unchanged.
     */
    public void restoreSpeedDataBaseUnitChange() {
        try {
            int i = Integer.parseInt(speedEt.getText().toString());
            speedEt.setText(String.valueOf(MissionConstant.getMissionSpeedBaseUnitChange(i)));
            speedUnitTv.setText(TransformUtils.getSpeedUnitStrEn());
            speedEditorActionListener.resetSpeedLimit();
            speedLimitFilter.resetSpeedLimit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
