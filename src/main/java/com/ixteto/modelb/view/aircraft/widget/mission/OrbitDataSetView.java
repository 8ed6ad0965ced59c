/*
 * A FrameLayout panel for setting up an orbit mission: a title bar, a form for radius, altitude,
 * flight direction and shooting interval, and a start button. Construction inflates three
 * containers, and showOrbitDataSetView then fills them, with prepareBaseView wiring each field's
 * filter, editor action and focus handler. Edits are read back into the cached curRadius,
 * curAltitude and curShootingDistance fields by getOrbitAdvanceDataBean and passed to the
 * OrbitSetViewListener as an OrbitAdvanceDataBean, while getAdvanceData builds a bean from those
 * cached fields alone. The host must call setOrbitSetViewListener before the start button or
 * editor callbacks fire, since several callbacks use the listener without a null check.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AdvancedItemEnum;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.MissionDropSelectView;
import com.ixteto.modelb.widget.MissionEditorActionListener;
import com.ixteto.modelb.widget.MissionLimitInputFilter;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.mission.bean.OrbitAdvanceDataBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class OrbitDataSetView extends FrameLayout {

    private final String TAG = "Tag_Orbit";
    private TextView radiusUnitTv;
    private TextView altitudeUniTv;
    private MissionDropSelectView baseFlightDirectionDropSelectView;

    private ScrollView contentContainer;
    private FrameLayout titleContainer;
    private FrameLayout bottomContainer;
    private ViewGroup orbitDataSetContainer;
    private LayoutInflater inflater;
    private EditText shootingDistance;
    private View baseView;
    private View startMissionBtn;
    /**
     * Cached altitude: updated from the text by getOrbitAdvanceDataBean, by the altitude editor
     * callback, by setDefaultAltitudeValue and by unit conversion, and read by getAdvanceData.
     */
    private int curAltitude;
    /**
     * Cached radius, kept in step with radiusEt the same way as curAltitude; executeClick receives
     * this value.
     */
    private int curRadius;
    /**
     * Starts at 5, the same value getOrbitAdvanceDataBean falls back to when the interval text
     * does not parse.
     */
    private int curShootingDistance = 5;

    private OrbitSetViewListener orbitSetViewListener;

    private EditText altitudeEt;
    private EditText radiusEt;

    private MissionEditorActionListener altitudeEditorActionListener;

    private MissionLimitInputFilter altitudeLimitFilter;

    private MissionLimitInputFilter radiusLimitInputFilter;

    private MissionEditorActionListener radiusEditorActionListener;

    public OrbitDataSetView(Context context) {
        super(context);
        initView(context);
    }

    public OrbitDataSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrbitDataSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the shared container layout without a parent and adds it as the only child, then
     * fills it. The three container fields must be set before showOrbitDataSetView runs, because
     * that method clears and fills them.
     */
    private void initView(Context context) {
        inflater = LayoutInflater.from(context);

        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_mission_container, null);

        titleContainer = viewGroup.findViewById(R.id.title_container);
        bottomContainer = viewGroup.findViewById(R.id.bottom_container);
        contentContainer = viewGroup.findViewById(R.id.content_container);

        addView(viewGroup);

        showOrbitDataSetView();
    }


    /**
     * The interval row is hidden in video mode and shown otherwise. Nothing is changed if no
     * listener is set yet, so a listener set after attachment leaves the layout's own visibility
     * until the next attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (orbitSetViewListener == null) return;
        if (orbitSetViewListener.getCurrentMediaMode() == MediaMode.VIDEO) {
            contentContainer.findViewById(R.id.interval_edit_text_item).setVisibility(GONE);
        } else {
            contentContainer.findViewById(R.id.interval_edit_text_item).setVisibility(VISIBLE);
        }
    }

    /**
     * Clearing first lets this method be called again without stacking duplicate title, content or
     * bottom views; each call inflates a new form and rebinds every EditText field and the drop
     * select view to it.
     */
    public void showOrbitDataSetView() {
        clearView();
        // top title
        View titleView = inflater.inflate(R.layout.orbit_title_content, null);
        TextView titleTv = titleView.findViewById(R.id.mission_title);
        titleTv.setText(R.string.fly_mode_orbit);
        View backIV = titleView.findViewById(R.id.mission_btn_close);
        backIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orbitSetViewListener != null) {
                    orbitSetViewListener.exitClick();
                }
            }
        });


        //content

        View contentView = inflater.inflate(R.layout.orbit_data_set_content, null);

        // The fields are inflated separately and placed into the content layout's
        // orbit_execute_remote_container, which is emptied first.
        baseView = inflater.inflate(R.layout.orbit_data_set_base_content, null);
        IxtetoTextView radiusNameTv = baseView.findViewById(R.id.radius_edit_text_item).findViewById(R.id.tv_edit_text_name);
        IxtetoTextView altitudeNameTv = baseView.findViewById(R.id.altitude_edit_text_item).findViewById(R.id.tv_edit_text_name);
        ((IxtetoTextView)baseView.findViewById(R.id.altitude_edit_text_item).findViewById(R.id.tv_unit_text)).setText("m");
        ((IxtetoTextView)baseView.findViewById(R.id.radius_edit_text_item).findViewById(R.id.tv_unit_text)).setText("m");

        radiusNameTv.setText(R.string.radius);
        altitudeNameTv.setText(R.string.altitude);
        baseView.findViewById(R.id.orbit_remote_tip_link_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orbitSetViewListener != null) {
                    orbitSetViewListener.onHowToCommandClick();
                }
            }
        });

        View intervalEditTextItem = baseView.findViewById(R.id.interval_edit_text_item);
        TextView intervalUnitTv = intervalEditTextItem.findViewById(R.id.tv_unit_text);
        TextView nameTv = intervalEditTextItem.findViewById(R.id.tv_edit_text_name);
        nameTv.setText(R.string.orbit_interval);
        intervalUnitTv.setText("°");

        orbitDataSetContainer = contentView.findViewById(R.id.orbit_execute_remote_container);
        orbitDataSetContainer.removeAllViews();
        orbitDataSetContainer.addView(baseView);

        // Must run after baseView is built, since it looks up the form's EditTexts and stores them
        // in the fields the rest of the class reads.
        prepareBaseView(baseView);

        // bottom
        startMissionBtn = inflater.inflate(R.layout.common_mission_bottom, null);
        TextView startBtnMineView = startMissionBtn.findViewById(R.id.bottom_title);
        startBtnMineView.setBackground(ResourcesUtils.getResources().getDrawable(R.drawable.waypoint_start_btn));
        startBtnMineView.setText(R.string.mission_btn_start_txt);
        // The interval is only checked outside video mode, where the interval row is visible.
        // Empty or non-numeric text, or a value outside the interval distance limits, shows a
        // toast naming the limits and stops before executeClick is reached.
        startMissionBtn.setOnClickListener(v -> {
            if (orbitSetViewListener.getCurrentMediaMode() != MediaMode.VIDEO) {
                Integer shootDistance = null;
                try {
                    shootDistance = Integer.parseInt(shootingDistance.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or malformed input is treated as out of range
                }
                // Example: text "" fails to parse, shootDistance stays null, and the toast is
                // shown without starting the mission.
                if (shootDistance == null
                        || shootDistance < MissionConstant.getOrbitIntervalDistanceLimitMin()
                        || shootDistance > MissionConstant.getOrbitIntervalDistanceLimitMax()) {
                    IxtetoLog.debug_i(TAG, "start mission shoot distance error : " + shootingDistance.getText());
                    ToastUtils.showToast(getContext().getString(R.string.take_photo_interval,
                            MissionConstant.getOrbitIntervalDistanceLimitMin() + "",
                            MissionConstant.getOrbitIntervalDistanceLimitMax() + ""));
                    return;
                }
            }

            if (orbitSetViewListener != null) {
                // curRadius is refreshed from the current text before it is passed on.
                getOrbitAdvanceDataBean();
                // The first argument is always 0 from this class; only the radius is passed with
                // it.
                orbitSetViewListener.executeClick(0, curRadius);
            }
        });
        titleContainer.addView(titleView);
        contentContainer.addView(contentView);
        bottomContainer.addView(startMissionBtn);
    }


    /**
     * Resets each field to its MissionConstant default and attaches a limit filter, which
     * recolours the text through its callback, plus an editor action listener. Each listener is
     * built with a minimum, default and maximum, and its callback pushes a fresh bean to the
     * listener with a fixed type code.
     */
    public void prepareBaseView(View baseView) {
        IxtetoLog.debug_i(TAG, "init data set view --->");
        EditText itemEditText = baseView.findViewById(R.id.radius_edit_text_item).findViewById(R.id.item_edit_text);
        radiusEt = itemEditText;
        radiusEt.setText("" + MissionConstant.getOrbitRadiusDefault());
        // Set with the text so the cache matches what is shown before any edit.
        curRadius = MissionConstant.getOrbitRadiusDefault();
        radiusLimitInputFilter = new MissionLimitInputFilter(MissionConstant.getOrbitRadiusLimitMin(),
                MissionConstant.getOrbitRadiusLimitMax(), color -> radiusEt.setTextColor(color));
        radiusEditorActionListener = new MissionEditorActionListener(MissionConstant.getOrbitRadiusLimitMin(),
                MissionConstant.getOrbitRadiusDefault(), MissionConstant.getOrbitRadiusLimitMax(), (curRadius) -> {
            OrbitAdvanceDataBean orbitAdvanceDataBean = getOrbitAdvanceDataBean();
            orbitAdvanceDataBean.setRadius(curRadius);
            this.curRadius = curRadius;
            orbitSetViewListener.advanceDataChange(orbitAdvanceDataBean, 5);
        });
        radiusEt.setFilters(new InputFilter[]{radiusLimitInputFilter});
        radiusEt.setOnEditorActionListener(radiusEditorActionListener);
        // Losing focus hides the soft keyboard; the same handler is repeated for altitude and
        // interval.
        radiusEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                ScreenUtils.hideSoftInput(view);
            }
        });

        EditText altitudeItemEt = baseView.findViewById(R.id.altitude_edit_text_item).findViewById(R.id.item_edit_text);
        altitudeEt = altitudeItemEt;

        altitudeEt.setText("" + MissionConstant.getOrbitAltitudeDefault());
        curAltitude = MissionConstant.getOrbitAltitudeDefault();
        altitudeEditorActionListener = new MissionEditorActionListener(MissionConstant.getOrbitAltitudeLimitMin(),
                MissionConstant.getOrbitAltitudeDefault(), MissionConstant.getOrbitAltitudeLimitMax(), (curAltitude) -> {
            OrbitAdvanceDataBean orbitAdvanceDataBean = getOrbitAdvanceDataBean();
            this.curAltitude = curAltitude;
            orbitSetViewListener.advanceDataChange(orbitAdvanceDataBean, 4);
        });
        // The filter and listener are kept in fields so setEditTextFliter and
        // restoreDataBaseUnitChange can change their maximum later.
        altitudeLimitFilter = new MissionLimitInputFilter(MissionConstant.getOrbitAltitudeLimitMin(), MissionConstant.getOrbitAltitudeLimitMax(),
                color -> altitudeEt.setTextColor(color));
        altitudeEt.setFilters(new InputFilter[]{altitudeLimitFilter});
        altitudeEt.setOnEditorActionListener(altitudeEditorActionListener);
        altitudeEt.setOnFocusChangeListener((view, hasFocus)->{
            if (!hasFocus) {
                ScreenUtils.hideSoftInput(view);
            }
        });

        radiusUnitTv = baseView.findViewById(R.id.radius_edit_text_item).findViewById(R.id.tv_unit_text);
        altitudeUniTv = baseView.findViewById(R.id.altitude_edit_text_item).findViewById(R.id.tv_unit_text);
        radiusUnitTv.setText(TransformUtils.getUnitMeterStrEn());
        altitudeUniTv.setText(TransformUtils.getUnitMeterStrEn());

        baseFlightDirectionDropSelectView = baseView.findViewById(R.id.base_flight_direction_drop_select_view);
        // The 10 ms delay lets the drop list show before isCover is checked; if it covers content,
        // the scroll view is moved by the amount the drop view reports.
        baseFlightDirectionDropSelectView.setOnPressViewShowListener(() -> {
            getHandler().postDelayed(() -> {
                if (baseFlightDirectionDropSelectView.isCover()) {
                    // move view
                    contentContainer.smoothScrollBy(0, baseFlightDirectionDropSelectView.getNeedMoveScrollView());
                }
            }, 10);
        });
        baseFlightDirectionDropSelectView.setOnItemClickListener(item -> {
            if (orbitSetViewListener != null) {
                OrbitAdvanceDataBean orbitAdvanceDataBean = getOrbitAdvanceDataBean();
                orbitSetViewListener.advanceDataChange(orbitAdvanceDataBean, 7);
            }
        });
        // The label list and icon list are matched by index: index 0 is clockwise and index 1
        // anticlockwise, the same indexes getCurSelect returns and that are copied into the bean's
        // flight direction.
        List<String> datas = new ArrayList<>();
        datas.add(ResourcesUtils.getString(R.string.orbit_direction_clockwise));
        datas.add(ResourcesUtils.getString(R.string.orbit_direction_anticlockwise));
        List<Integer> integers = new ArrayList<>();
        integers.add(R.drawable.selector_orbit_indicate_cw);
        integers.add(R.drawable.selector_orbit_indicate_ccw);
        baseFlightDirectionDropSelectView.setDatas(datas);
        baseFlightDirectionDropSelectView.setImgData(integers);
        baseFlightDirectionDropSelectView.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION);

        // The local variable shadows the field so the lambdas below capture this form's EditText;
        // the field is assigned at once so the start button and getOrbitAdvanceDataBean read the
        // same view.
        EditText shootingDistance = this.baseView.findViewById(R.id.interval_edit_text_item).findViewById(R.id.item_edit_text);
        this.shootingDistance = shootingDistance;
        shootingDistance.setText("" + MissionConstant.getOrbitShootingDistanceDefault());
        // The editor listener takes the interval distance limits, while the input filter below is
        // built from the shooting distance limits.
        MissionEditorActionListener missionEditorActionListener = new MissionEditorActionListener(MissionConstant.getOrbitIntervalDistanceLimitMin(),
                MissionConstant.getOrbitShootingDistanceDefault(), MissionConstant.getOrbitIntervalDistanceLimitMax(), (value) -> {
            OrbitAdvanceDataBean orbitAdvanceDataBean = getOrbitAdvanceDataBean();
            orbitSetViewListener.advanceDataChange(orbitAdvanceDataBean, 4);
        });
        shootingDistance.setOnEditorActionListener(missionEditorActionListener);
        shootingDistance.setFilters(new InputFilter[]{new MissionLimitInputFilter(MissionConstant.getOrbitShootingDistanceLimitMin(),
                MissionConstant.getOrbitShootingDistanceLimitMax(), color -> shootingDistance.setTextColor(color))});

        shootingDistance.setOnFocusChangeListener((view, hasFocus)->{
            if (!hasFocus){
                ScreenUtils.hideSoftInput(view);
            }
        });
    }

    /**
     * Builds a bean from the current form, refreshing the cached fields as a side effect. A
     * selection other than 0 or 1 leaves the bean's flight direction unset.
     */
    private OrbitAdvanceDataBean getOrbitAdvanceDataBean() {
        OrbitAdvanceDataBean orbitAdvanceDataBean = new OrbitAdvanceDataBean();
        int curSelect = baseFlightDirectionDropSelectView.getCurSelect();
        switch (curSelect) {
            case 0:
                orbitAdvanceDataBean.setFlightDirection(0);
                break;
            case 1:
                orbitAdvanceDataBean.setFlightDirection(1);
                break;
        }

        // On a parse failure the previous curRadius is kept: if it was 50 and the text is "abc",
        // the bean still carries 50. Altitude behaves the same.
        try {
            curRadius = Integer.parseInt(radiusEt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            IxtetoLog.w(TAG, "radius error : " + Log.getStackTraceString(e));
        }
        IxtetoLog.debug_i(TAG, "当前半径 : " + curRadius);
        try {
            curAltitude = Integer.parseInt(altitudeEt.getText().toString());
        } catch (Exception e) {
            IxtetoLog.debug_i(TAG, "curAltitude error : " + Log.getStackTraceString(e));
        }
        IxtetoLog.debug_i(TAG, "当前高度 : " + curAltitude);
        try {
            // Unlike radius and altitude, bad interval text resets to 5 rather than keeping the
            // previous value.
            curShootingDistance = Integer.parseInt(shootingDistance.getText().toString());
        } catch (Exception e) {
            curShootingDistance = 5;
        }
        orbitAdvanceDataBean.setRadius(curRadius);
        orbitAdvanceDataBean.setAltitude(curAltitude);
        // The interval value is stored through setRemainDegree, matching the "°" unit shown beside
        // the field.
        orbitAdvanceDataBean.setRemainDegree(curShootingDistance);
        return orbitAdvanceDataBean;
    }

    private void clearView() {
        titleContainer.removeAllViews();
        contentContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }

    /**
     * Reads only the cached fields, not the EditTexts, so text typed without a confirming editor
     * action or a start click is not included. It needs a listener to be set for the media mode,
     * and the heading is always set to 1.
     */
    public OrbitAdvanceDataBean getAdvanceData() {
        OrbitAdvanceDataBean orbitAdvanceDataBean = new OrbitAdvanceDataBean();
        orbitAdvanceDataBean.setAltitude(curAltitude);
        orbitAdvanceDataBean.setRadius(curRadius);
        orbitAdvanceDataBean.setRemainDegree(curShootingDistance);
        orbitAdvanceDataBean.setMediaMode(orbitSetViewListener.getCurrentMediaMode());
        int curSelect = baseFlightDirectionDropSelectView.getCurSelect();
        switch (curSelect) {
            case 0:
                orbitAdvanceDataBean.setFlightDirection(0);
                break;
            case 1:
                orbitAdvanceDataBean.setFlightDirection(1);
                break;
        }
        orbitAdvanceDataBean.setHeading(1);
        return orbitAdvanceDataBean;
    }

    /**
     * View.getHandler is only non-null while the view is attached, so this should be called while
     * the panel is on screen.
     */
    public void clickBtnA() {
        if (orbitSetViewListener != null) {
            // The listener is checked when posting; the run does what the start button does (the
            // interval check outside video mode, curRadius refreshed from the current text).
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    startMissionBtn.performClick();
                }
            });
        }
    }


    /**
     * Callbacks from the panel to its host. advanceDataChange receives a fresh bean and a numeric
     * type code; the codes passed here are 4, 5 and 7, with 4 used by both the altitude and
     * interval callbacks.
     */
    public interface OrbitSetViewListener {
        void executeClick(int fly_state, int radius);

        void exitClick();

        void onHowToCommandClick();

        MediaMode getCurrentMediaMode();

        void advanceDataChange(OrbitAdvanceDataBean advanceData, int type);
    }


    /**
     * Only the altitude limits change; the radius maximum is set separately through setMaxRadius.
     */
    public void setEditTextFliter(int valueLimitMax) {
        if (altitudeEditorActionListener != null) {
            altitudeEditorActionListener.setValueLimitMax(valueLimitMax);
        }
        if (altitudeLimitFilter != null) {
            altitudeLimitFilter.setLimitMax(valueLimitMax);
        }

    }

    /**
     * Converts the altitude and radius text to the newly selected unit: meters to feet when
     * TransformUtils.isEnUnit() is true, feet to meters otherwise, truncating to int. Empty text
     * counts as 0. Any exception ends the method, so a failure while converting altitude leaves
     * the radius unconverted.
     */
    public void restoreDataBaseUnitChange() {
        try {
            if (altitudeEditorActionListener != null) {
                // Limits are reset before the value is written back, so the filter judges the
                // converted number against the new unit's range.
                altitudeEditorActionListener.resetAltitudeLimit();
            }
            if (altitudeLimitFilter != null) {
                altitudeLimitFilter.resetAltitudeLimit();
            }
            int dataValue = 0;
            if (!TextUtils.isEmpty(altitudeEt.getText())) {
                dataValue = Integer.parseInt(altitudeEt.getText().toString());
            }
            if (TransformUtils.isEnUnit()) {
                curAltitude = (int) TransformUtils.meter2feet(dataValue, 0);
            } else {
                curAltitude = (int) TransformUtils.feet2meter(dataValue, 0);
            }
            IxtetoLog.debug_i(TAG, "restoreDataBaseUnitChange  Altitude : " + curAltitude);
            // The converted value is written back as text, so the field and curAltitude agree in
            // the new unit.
            altitudeEt.setText("" + curAltitude);
            altitudeUniTv.setText(TransformUtils.getUnitMeterStrEn());


            // These two calls do not check for null, unlike the altitude ones, so they rely on
            // prepareBaseView having run.
            radiusLimitInputFilter.resetAltitudeLimit();
            radiusEditorActionListener.resetAltitudeLimit();
            int dataValue2 = 0;
            if (!TextUtils.isEmpty(radiusEt.getText())) {
                dataValue2 = Integer.parseInt(radiusEt.getText().toString());
            }
            if (TransformUtils.isEnUnit()) {
                curRadius = (int) TransformUtils.meter2feet(dataValue2, 0);
            } else {
                curRadius = (int) TransformUtils.feet2meter(dataValue2, 0);
            }
            IxtetoLog.i(TAG, "restoreDataBaseUnitChange====>>>>" + curRadius);
            radiusEt.setText("" + curRadius);
            radiusUnitTv.setText(TransformUtils.getUnitMeterStrEn());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The cache is updated even if the form has not been built, so getAdvanceData still returns
     * the new value.
     */
    public void setDefaultAltitudeValue(int altitude) {
        IxtetoLog.debug_i(TAG, "setDefaultAltitudeValue  Altitude : " + altitude);
        if (altitudeEt != null) {
            altitudeEt.setText("" + altitude);
        }
        this.curAltitude = altitude;

    }

    public void setDefaultRadiusValue(int radius) {
        if (radiusEt != null) {
            radiusEt.setText("" + radius);
        }
        this.curRadius = radius;

    }

    /**
     * Also updates the cache when the EditText is null; the value is not checked against any limit
     * here.
     */
    public void setDefaultShootingDistance(int shootingDistance) {
        if (this.shootingDistance != null) {
            this.shootingDistance.setText("" + shootingDistance);
        }
        this.curShootingDistance = shootingDistance;
    }

    /**
     * Index 0 is the clockwise entry in the list set by prepareBaseView.
     */
    public void setDefaultFlyDirection() {
        if (baseFlightDirectionDropSelectView != null) {
            baseFlightDirectionDropSelectView.select(0);
        }
    }

    /**
     * Both the filter and the editor listener take the maximum after TransformUtils.getHeight
     * converts it. The current text is then recoloured against that same converted maximum: white
     * if within it, red if above.
     */
    public void setMaxRadius(int maxRadius) {
        if (radiusLimitInputFilter != null) {
            radiusLimitInputFilter.setLimitMax(TransformUtils.getHeight(maxRadius));
        }
        if (radiusEditorActionListener != null) {
            radiusEditorActionListener.setValueLimitMax(TransformUtils.getHeight(maxRadius));
        }
        if (radiusEt == null) return;
        int dataValue = 0;
        if (!TextUtils.isEmpty(radiusEt.getText())) {
            dataValue = Integer.parseInt(radiusEt.getText().toString());
        }

        // Example: with a converted maximum of 200, text "250" turns red and "200" stays white.
        if (dataValue <= TransformUtils.getHeight(maxRadius)) {
            radiusEt.setTextColor(ResourcesUtils.getColor(R.color.white));
        } else {
            radiusEt.setTextColor(ResourcesUtils.getColor(R.color.red));
        }
    }

    /**
     * Stored as is; passing null makes the null-checked paths do nothing, while the start button
     * and the editor callbacks still dereference it.
     */
    public void setOrbitSetViewListener(OrbitSetViewListener orbitSetViewListener) {
        this.orbitSetViewListener = orbitSetViewListener;
    }


}
