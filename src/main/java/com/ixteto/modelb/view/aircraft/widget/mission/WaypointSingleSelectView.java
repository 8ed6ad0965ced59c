/*
 * Builds a panel for editing one selected waypoint: altitude, speed and heading number fields with
 * range filters, four compass buttons for the heading, previous/next arrows, a delete button and
 * an OK button. The constructor inflates a container layout and fills its title, content and
 * bottom slots once. The host pushes state in through setCurWaypointNum,
 * showCurSelectWaypointData, setEditTextFilter and the two unit-change methods. Edits go back out
 * through WaypointSingleSelectListener as a new WaypointAdvanceDataBean and an int submit type.
 * Until setListener is called, the click and confirm handlers do nothing.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.MissionBtn;
import com.ixteto.modelb.widget.MissionEditorActionListener;
import com.ixteto.modelb.widget.MissionLimitInputFilter;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointAdvanceDataBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

public class WaypointSingleSelectView extends FrameLayout {

    private TextView altitudeUnitTv;
    private TextView speedUnitTv;


    private EditText altitudeEt;
    private EditText speedEt;
    private EditText headingEt;
    private WaypointSingleSelectListener waypointSingleSelectListener;
    private FrameLayout titleContainer;
    private FrameLayout bottomContainer;
    private ViewGroup contentContainer;
    private LayoutInflater inflater;

    private TextView curNumTv;
    /**
     * Set only by setCurWaypointNum, where they choose the arrow icons: an index of 1 counts as
     * the first waypoint and an index equal to the total counts as the last.
     */
    private int curSelectWaypointIndex;
    private int curTotalWaypointNum;
    private ImageView imgLast;
    private ImageView imgPrev;

    /**
     * Kept as fields so setEditTextFilter and the unit-change methods can move their limits later.
     * The heading filter is built inline and not kept, so its range stays fixed after
     * construction.
     */
    private MissionLimitInputFilter altitudeLimitFilter;
    private MissionLimitInputFilter speedLimitFilter;

    /**
     * Each one is attached as a field's OnEditorActionListener with its own min, default and max.
     * The callback it wraps ignores the number it receives and sends a bean rebuilt from all three
     * fields.
     */
    private MissionEditorActionListener altitudeEditorActionListener;
    private MissionEditorActionListener speedEditorActionListener;
    private MissionEditorActionListener headingEditorActionListener;

    /**
     * The heading field row and the compass button row, kept so setHeadViewVisbility can show or
     * hide them together.
     */
    private View headingItem;
    private View headingBtnItem;


    private int editTextFilter;

    /**
     * Host callbacks. In this class onCurWaypointDataChange gets submit type 5 for altitude, 6 for
     * speed, 7 for heading (typed or from a compass button), and 2 after a speed unit change.
     */
    public interface WaypointSingleSelectListener {
        void onOkClick();

        void onCurSelectWaypointDelete();

        void onCurWaypointDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean, int submitType);

        void onPrevWaypointSelect();

        void onNextWaypointSelect();

    }

    /**
     * Each constructor builds the whole UI through initView, so every view field is set before any
     * public method can run.
     */
    public WaypointSingleSelectView(Context context) {
        super(context);
        initView(context);
    }

    public WaypointSingleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaypointSingleSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // With a null root the inflated root's own layout_* attributes are ignored. addView below
        // then gives it FrameLayout's default MATCH_PARENT params.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_mission_container, null);

        titleContainer = viewGroup.findViewById(R.id.title_container);
        bottomContainer = viewGroup.findViewById(R.id.bottom_container);
        // The cast means the view at this id must be a ScrollView, otherwise construction throws
        // ClassCastException.
        contentContainer = (ScrollView) viewGroup.findViewById(R.id.content_container);

        addView(viewGroup);
        showWaypointSingleSelectView();
    }

    private void showWaypointSingleSelectView() {
        // Empties the three slots first, so each slot holds just the single child added at the end
        // of this method.
        clearView();

        View titleView = inflater.inflate(R.layout.waypoint_title_with_delete_btn, null);
        View contentView = inflater.inflate(R.layout.waypoint_set_view_advance_content, null);
        View bottomView = inflater.inflate(R.layout.mission_route_load_bottom, null);

        MissionBtn bottomTxt = bottomView.findViewById(R.id.bottom_title);
        bottomTxt.setMissionBtnStr(ResourcesUtils.getString(R.string.button_ok));

        // The OK button only forwards to the host; it does not read or submit the field values.
        bottomView.findViewById(R.id.bottom_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waypointSingleSelectListener != null) {
                    waypointSingleSelectListener.onOkClick();
                }
            }
        });

        headingItem = contentView.findViewById(R.id.waypoint_set_view_heading_edittext);
        headingBtnItem = contentView.findViewById(R.id.waypoint_set_view_heading_txt);
        TextView titleTv = titleView.findViewById(R.id.mission_title);

        titleTv.setTextColor(getResources().getColor(R.color.white));

        titleView.findViewById(R.id.common_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waypointSingleSelectListener != null)
                    waypointSingleSelectListener.onCurSelectWaypointDelete();

            }
        });

        curNumTv = contentView.findViewById(R.id.cur_waypoint_num_tv);
        imgLast = contentView.findViewById(R.id.img_last);
        imgPrev = contentView.findViewById(R.id.img_prev);

        View altitudeItem = contentView.findViewById(R.id.waypoint_set_view_altitude_edittext_item);
        View speedItem = contentView.findViewById(R.id.waypoint_set_view_speed_edittext);
        // This local hides the headingItem field. Both are looked up by the same id, and the field
        // is what setHeadViewVisbility uses.
        View headingItem = contentView.findViewById(R.id.waypoint_set_view_heading_edittext);


        altitudeEt = altitudeItem.findViewById(R.id.item_edit_text);
        altitudeUnitTv = (TextView) altitudeItem.findViewById(R.id.tv_unit_text);
        altitudeUnitTv.setText(TransformUtils.getUnitMeterStrEn());

        speedEt = speedItem.findViewById(R.id.item_edit_text);
        speedUnitTv = (TextView) speedItem.findViewById(R.id.tv_unit_text);
        speedUnitTv.setText(TransformUtils.getSpeedUnitStrEn());

        headingEt = headingItem.findViewById(R.id.item_edit_text);
        TextView hTv = (TextView) headingItem.findViewById(R.id.tv_unit_text);
        hTv.setText(R.string.waypoint_angle_txt);


        TextView altitudeNameTv = (TextView) altitudeItem.findViewById(R.id.tv_edit_text_name);
        altitudeNameTv.setText(R.string.altitude);

        TextView speedNameTv = (TextView) speedItem.findViewById(R.id.tv_edit_text_name);
        speedNameTv.setText(R.string.speed);

        TextView headingNameTv = (TextView) headingItem.findViewById(R.id.tv_edit_text_name);
        headingNameTv.setText(R.string.orbit_advanced_heading);


        altitudeLimitFilter = new MissionLimitInputFilter(
                MissionConstant.getWaypointAltitudeLimitMin(),
                MissionConstant.getWaypointAltitudeLimitMax(),
                new MissionLimitInputFilter.OnTextValidListener() {
                    @Override
                    public void changeTextColor(int isValid) {
                        altitudeEt.setTextColor(isValid);
                    }
                });
        altitudeEt.setFilters(new InputFilter[]{altitudeLimitFilter});

        speedLimitFilter = new MissionLimitInputFilter(
                MissionConstant.getWaypointSpeedLimitMin(),
                MissionConstant.getWaypointSpeedLimitMax(),
                new MissionLimitInputFilter.OnTextValidListener() {
                    @Override
                    public void changeTextColor(int isValid) {
                        speedEt.setTextColor(isValid);
                    }
                });
        speedEt.setFilters(new InputFilter[]{speedLimitFilter});

        headingEt.setFilters(new InputFilter[]{new MissionLimitInputFilter(
                MissionConstant.getWaypointHeadingMin(),
                MissionConstant.getWaypointHeadingMax(),
                new MissionLimitInputFilter.OnTextValidListener() {
                    @Override
                    public void changeTextColor(int isValid) {
                        headingEt.setTextColor(isValid);
                    }
                })});

        // Turns a typed 360 into 0. The setText call re-enters this watcher, and the second pass
        // parses 0 and stops. Empty or non-numeric text throws NumberFormatException, which is
        // printed and ignored, so "" or "-" stay as they are.
        headingEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (Integer.parseInt(headingEt.getText().toString()) == 360) {
                        headingEt.setText("0");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // These only write the text. If the lookups below find the same views, their
        // setOnClickListener calls replace these handlers, because a View keeps a single click
        // listener.
        contentView.findViewById(R.id.waypoint_set_view_heading_txt).findViewById(R.id.waypoint_heading_north_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headingEt.setText("0");
            }
        });
        contentView.findViewById(R.id.waypoint_set_view_heading_txt).findViewById(R.id.waypoint_heading_east_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headingEt.setText("90");
            }
        });
        contentView.findViewById(R.id.waypoint_set_view_heading_txt).findViewById(R.id.waypoint_heading_south_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headingEt.setText("180");
            }
        });
        contentView.findViewById(R.id.waypoint_set_view_heading_txt).findViewById(R.id.waypoint_heading_west_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headingEt.setText("270");
            }
        });


        // The altitude range comes from MissionConstant here, but setEditTextFilter and
        // restoreAltitudeDataBaseUnitChange can move it later through this kept reference.
        altitudeEditorActionListener = new MissionEditorActionListener(MissionConstant.getWaypointAltitudeLimitMin(),
                MissionConstant.getWaypointDefaultAltitude(), MissionConstant.getWaypointAltitudeLimitMax(), new MissionEditorActionListener.OnNumSetConfirm() {
            @Override
            public void onTextConfirm(int num) {
                if (waypointSingleSelectListener != null) {
                    WaypointAdvanceDataBean waypointAdvanceDataBean = getWaypointAdvanceDataBean();
                    waypointSingleSelectListener.onCurWaypointDataChange(waypointAdvanceDataBean, 5);
                }
            }
        });
        altitudeEt.setOnEditorActionListener(altitudeEditorActionListener);


        speedEditorActionListener = new MissionEditorActionListener(MissionConstant.getWaypointSpeedLimitMin(),
                MissionConstant.getWaypointSpeedDefault(), MissionConstant.getWaypointSpeedLimitMax(), new MissionEditorActionListener.OnNumSetConfirm() {
            @Override
            public void onTextConfirm(int num) {
                if (waypointSingleSelectListener != null) {
                    WaypointAdvanceDataBean waypointAdvanceDataBean = getWaypointAdvanceDataBean();
                    waypointSingleSelectListener.onCurWaypointDataChange(waypointAdvanceDataBean, 6);
                }

            }
        });
        speedEt.setOnEditorActionListener(speedEditorActionListener);


        headingEditorActionListener = new MissionEditorActionListener(MissionConstant.getWaypointHeadingMin(),
                MissionConstant.getWaypointHeadingDefault(), MissionConstant.getWaypointHeadingMax(), new MissionEditorActionListener.OnNumSetConfirm() {
            @Override
            public void onTextConfirm(int num) {
                if (waypointSingleSelectListener != null) {
                    WaypointAdvanceDataBean waypointAdvanceDataBean = getWaypointAdvanceDataBean();
                    waypointSingleSelectListener.onCurWaypointDataChange(waypointAdvanceDataBean, 7);
                }
            }
        });
        headingEt.setOnEditorActionListener(headingEditorActionListener);


        // imgLast fires onNextWaypointSelect and imgPrev fires onPrevWaypointSelect. Both stay
        // clickable even when setCurWaypointNum shows a disabled icon.
        imgLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waypointSingleSelectListener != null)
                    waypointSingleSelectListener.onNextWaypointSelect();
            }
        });


        imgPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waypointSingleSelectListener != null)
                    waypointSingleSelectListener.onPrevWaypointSelect();
            }
        });

        contentView.findViewById(R.id.waypoint_heading_north_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read before setText, so its heading is set explicitly on the next
                // lines; the other three buttons follow the same pattern. Setting the text also
                // runs the field's filter and the 360 watcher.
                WaypointAdvanceDataBean waypointAdvanceDataBean = getWaypointAdvanceDataBean();
                headingEt.setText(0 + "");
                waypointAdvanceDataBean.setHeadingDegree(0);
                if (waypointSingleSelectListener != null)
                    waypointSingleSelectListener.onCurWaypointDataChange(waypointAdvanceDataBean, 7);
            }
        });
        contentView.findViewById(R.id.waypoint_heading_east_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WaypointAdvanceDataBean waypointAdvanceDataBean = getWaypointAdvanceDataBean();
                headingEt.setText(90 + "");
                waypointAdvanceDataBean.setHeadingDegree(90);
                if (waypointSingleSelectListener != null)
                    waypointSingleSelectListener.onCurWaypointDataChange(waypointAdvanceDataBean, 7);
            }
        });
        contentView.findViewById(R.id.waypoint_heading_south_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WaypointAdvanceDataBean waypointAdvanceDataBean = getWaypointAdvanceDataBean();
                headingEt.setText(180 + "");
                waypointAdvanceDataBean.setHeadingDegree(180);
                if (waypointSingleSelectListener != null)
                    waypointSingleSelectListener.onCurWaypointDataChange(waypointAdvanceDataBean, 7);
            }
        });
        contentView.findViewById(R.id.waypoint_heading_west_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WaypointAdvanceDataBean waypointAdvanceDataBean = getWaypointAdvanceDataBean();
                headingEt.setText(270 + "");
                waypointAdvanceDataBean.setHeadingDegree(270);
                if (waypointSingleSelectListener != null)
                    waypointSingleSelectListener.onCurWaypointDataChange(waypointAdvanceDataBean, 7);
            }
        });

        // The slots get their children only after every listener is wired, so no view is shown
        // half-configured.
        titleContainer.addView(titleView);
        bottomContainer.addView(bottomView);
        contentContainer.addView(contentView);
    }

    private void clearView() {
        titleContainer.removeAllViews();
        bottomContainer.removeAllViews();
        contentContainer.removeAllViews();
    }

    /**
     * The counter is shown as "# cur / total", with only the current number in a highlight color.
     * The counter is 1-based, for example "# 3 / 5".
     */
    public void setCurWaypointNum(int curWaypointNum, int totalWaypointNum) {

        curSelectWaypointIndex = curWaypointNum;
        curTotalWaypointNum = totalWaypointNum;
        if (curNumTv != null) {
            curNumTv.setText(Html.fromHtml("<font color = \"#ffffff\"># </font><font color = \"#12D3FE\">" + curWaypointNum + " </font>" +
                    "<font color = \"#ffffff\">/</font>" +
                    "<font color = \"#ffffff\">" + totalWaypointNum + "</font>"));
        }

        if (imgLast != null && imgPrev != null) {
            // Worked cases: cur 3 of 5 gives both normal icons; cur 1 of 5 disables imgLast's
            // icon; cur 5 of 5 disables imgPrev's icon; any cur with a total of 0 or 1 disables
            // both. With cur 0 or cur 7 of 5, no branch matches, so the icons keep their previous
            // images.
            if (curSelectWaypointIndex != 0 && curSelectWaypointIndex != 1
                    && curSelectWaypointIndex < curTotalWaypointNum) {
                imgLast.setImageResource(R.mipmap.waypoint_last_icon);
                imgPrev.setImageResource(R.mipmap.waypoint_next_icon);
            } else if (curTotalWaypointNum != 0 && curTotalWaypointNum != 1) {
                if (curSelectWaypointIndex == 1) {
                    imgLast.setImageResource(R.mipmap.waypoint_last_icon_invalide);
                    imgPrev.setImageResource(R.mipmap.waypoint_next_icon);
                } else if (curSelectWaypointIndex == curTotalWaypointNum) {
                    imgLast.setImageResource(R.mipmap.waypoint_last_icon);
                    imgPrev.setImageResource(R.mipmap.waypoint_next_icon_invalide);
                }
            } else {
                imgLast.setImageResource(R.mipmap.waypoint_last_icon_invalide);
                imgPrev.setImageResource(R.mipmap.waypoint_next_icon_invalide);
            }

        }

    }

    /**
     * The bean must be non-null. The unit labels are refreshed too, so a unit change made since
     * the last call shows up here.
     */
    public void showCurSelectWaypointData(WaypointAdvanceDataBean waypointAdvanceDataBean) {

        // TextView.setText runs the field's InputFilters, so the limit filters also check these
        // values.
        altitudeEt.setText(waypointAdvanceDataBean.getAltitude() + "");
        altitudeUnitTv.setText(TransformUtils.getUnitMeterStrEn());

        speedEt.setText(waypointAdvanceDataBean.getSpeed() + "");
        speedUnitTv.setText(TransformUtils.getSpeedUnitStrEn());

        int headingN = waypointAdvanceDataBean.getHeadingDegree();
        // A stored heading of 360 shows as 0, because the watcher rewrites it.
        headingEt.setText(headingN + "");

    }

    /**
     * Changes only the maximum, on both the editor listener and the input filter, for altitude and
     * speed; the minimums and the heading range are left as they are.
     */
    public void setEditTextFilter(int altiLimit, int speedLimit) {

        altitudeEditorActionListener.setValueLimitMax(altiLimit);
        altitudeLimitFilter.setLimitMax(altiLimit);

        speedEditorActionListener.setValueLimitMax(speedLimit);
        speedLimitFilter.setLimitMax(speedLimit);
    }

    /**
     * 单位变化时候，监听回调，触发重置
     */
    public void restoreAltitudeDataBaseUnitChange() {
        // If the field does not parse (empty, non-numeric, beyond int range), the whole block is
        // skipped: no conversion, no unit label update and no limit reset. Unlike the speed
        // version, this method does not notify the listener.
        try {
            int i = Integer.parseInt(altitudeEt.getText().toString());
            String s = MissionConstant.getMissionAltitudeBaseUnitChange(i) + "";
            altitudeEt.setText(s);
            altitudeUnitTv.setText(TransformUtils.getUnitMeterStrEn());

            // The setText above ran the field's filter while it still held the limits from before
            // these resets.
            altitudeEditorActionListener.resetAltitudeLimit();
            altitudeLimitFilter.resetAltitudeLimit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单位变化时候，监听回调，触发重置
     */
    public void restoreSpeedDataBaseUnitChange() {

        try {
            // The same conversion as for altitude; a parse failure here skips the conversion,
            // label and reset, but the submit block below still runs.
            int i = Integer.parseInt(speedEt.getText().toString());
            String s = MissionConstant.getMissionSpeedBaseUnitChange(i) + "";
            speedEt.setText(s);
            speedUnitTv.setText(TransformUtils.getSpeedUnitStrEn());

            speedEditorActionListener.resetSpeedLimit();
            speedLimitFilter.resetSpeedLimit();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Re-reads both fields after the conversion and sends them with submit type 2. The new
        // bean sets only altitude and speed, so its heading is whatever WaypointAdvanceDataBean
        // starts with, not the field's value.
        try {
            int curAltitudeVal = Integer.parseInt(altitudeEt.getText().toString());
            int curSpeedVal = Integer.parseInt(speedEt.getText().toString());

            WaypointAdvanceDataBean waypointAdvanceDataBean = new WaypointAdvanceDataBean();
            waypointAdvanceDataBean.setAltitude(curAltitudeVal);
            waypointAdvanceDataBean.setSpeed(curSpeedVal);
            // The listener is not null-checked here, so without a listener the
            // NullPointerException ends in the catch below and nothing is sent.
            waypointSingleSelectListener.onCurWaypointDataChange(waypointAdvanceDataBean, 2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the rows' layout space, so the panel does not change size when
     * the heading rows are hidden.
     */
    public void setHeadViewVisbility(boolean isVisbility) {
        headingItem.setVisibility(isVisbility ? VISIBLE : INVISIBLE);
        headingBtnItem.setVisibility(isVisbility ? VISIBLE : INVISIBLE);
    }


    /**
     * Builds a new bean on each call from the current field text. Fields that do not parse fall
     * back to the MissionConstant defaults. Values that do parse are taken as typed, without being
     * checked against the limits here.
     */
    public WaypointAdvanceDataBean getWaypointAdvanceDataBean() {
        WaypointAdvanceDataBean waypointAdvanceDataBean = new WaypointAdvanceDataBean();

        int altitudeVal = getEtValue(altitudeEt, MissionConstant.getWaypointDefaultAltitude());


        int speVal = getEtValue(this.speedEt, MissionConstant.getWaypointSpeedDefault());

        int headingVal = getEtValue(this.headingEt, MissionConstant.getWaypointHeadingDefault());


        waypointAdvanceDataBean.setAltitude(altitudeVal);
        waypointAdvanceDataBean.setSpeed(speVal);
        waypointAdvanceDataBean.setHeadingDegree(headingVal);
        return waypointAdvanceDataBean;
    }

    /**
     * Any parse failure returns defaultValue. For example, "" or "1.5" or "99999999999" give the
     * default, "12" gives 12, and "-5" gives -5 because parseInt accepts a leading minus.
     */
    private int getEtValue(EditText et, int defaultValue) {
        try {
            return Integer.parseInt(et.getText().toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * May be null. Every handler null-checks it, except the submit in
     * restoreSpeedDataBaseUnitChange, which relies on its catch.
     */
    public void setListener(WaypointSingleSelectListener waypointSingleSelectListener) {
        this.waypointSingleSelectListener = waypointSingleSelectListener;
    }
}
