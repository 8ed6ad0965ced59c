/*
 * Popup listing three map modes, each shown as an icon and a label, and tapping either one selects
 * that mode. A tap must first pass a debounce check. It then highlights the chosen pair through
 * setMapTypeSelected and reports the mode number 0, 1 or 2 to the MapMenuControlEvo. The owner
 * also calls setMapTypeSelected to show the current mode before opening the popup. Until that
 * happens, the constructor leaves the gps pair highlighted.
 */
package com.ixteto.modelb.view.newMissionEvo.home.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AntiShake;
import com.ixteto.modelb.view.newMissionEvo.home.listeners.MapMenuControlEvo;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

/**
 * 地图模式切换
 */

public class MapModelSettingPopWindowEvo extends RelativePopupWindow implements  View.OnClickListener{
    /**
     * Each mode has an icon and label pair, and both members of a pair go to the same case in
     * onClick.
     */
    @BindView(R.id.map_normal_iv)
    ImageView map_normal_iv;
    @BindView(R.id.map_gps_iv)
    ImageView map_gps_iv;
    @BindView(R.id.map_normal_tv)
    TextView map_normal_tv;
    @BindView(R.id.map_hybrid_tv)
    TextView map_hybrid_tv;
    @BindView(R.id.map_gps_tv)
    TextView map_gps_tv;
    @BindView(R.id.map_hybrid_iv)
    ImageView map_hybrid_iv;

    /**
     * Receives changeMapMode. It stays null until set, and until then taps still update the
     * highlight.
     */
    private MapMenuControlEvo mapMenuControl;

    /**
     * 反抖辅助类
     */
    private AntiShake antiShake;


    public MapModelSettingPopWindowEvo(Context context) {
        // Inflated with no parent and sized here: 190dp wide, wrap-content high, not focusable.
        super(View.inflate(context, R.layout.pop_window_map_model_setting, null),(int) ResourcesUtils.getDimension(R.dimen.common_190dp),
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        View contentView = getContentView();
        ButterKnife.bind(this,contentView);
        // Initial highlight only. Every valid setMapTypeSelected call rewrites all six views, so
        // this lasts only until the first call.
        map_gps_iv.setImageResource(R.mipmap.mission_map_normal_map_press);
        map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.blue));

        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        map_normal_iv.setOnClickListener(this);
        map_normal_tv.setOnClickListener(this);
        map_hybrid_iv.setOnClickListener(this);
        map_hybrid_tv.setOnClickListener(this);
        map_gps_iv.setOnClickListener(this);
        map_gps_tv.setOnClickListener(this);
        antiShake = new AntiShake();
    }


    public void setMapMenuControl(MapMenuControlEvo mapMenuControl) {
        this.mapMenuControl = mapMenuControl;
    }


    @Override
    public void onClick(View v) {
        // When check reports a repeat for the "MapType" key, the tap is dropped before any
        // highlight change or listener call.
        if (antiShake.check("MapType")) {
            return;
        }
        switch (v.getId()) {
            case R.id.map_normal_iv:
            case R.id.map_normal_tv: {
                // The highlight changes first, so the popup shows the choice even with no
                // listener. For example, tapping the hybrid label gives setMapTypeSelected(1) and
                // then changeMapMode(1).
                setMapTypeSelected(0);
                if (mapMenuControl != null) {
                    mapMenuControl.changeMapMode(0);
                }
            }
                break;
            case R.id.map_hybrid_iv:
            case R.id.map_hybrid_tv: {
                setMapTypeSelected(1);
                if (mapMenuControl != null) {
                    mapMenuControl.changeMapMode(1);
                }
            }
                break;
            case R.id.map_gps_iv:
            case R.id.map_gps_tv: {
                setMapTypeSelected(2);
                if (mapMenuControl != null) {
                    mapMenuControl.changeMapMode(2);
                }
            }
                break;
                default:
                break;
        }
    }

    /**
     * 显示对应的SELECTOR
     */
    public void setMapTypeSelected(int type) {
        // Each valid case sets all three labels and all three icons: the chosen label turns blue
        // and its icon gets a fixed pressed image, while the others get black text and selector
        // drawables. Any value other than 0, 1 or 2 leaves the views as they were. For example,
        // type 2 makes map_gps_tv blue and gives map_gps_iv the pressed gps image.
        switch (type) {
            case 0:
                map_normal_tv.setTextColor(ResourcesUtils.getColor(R.color.blue));
                map_hybrid_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_normal_iv.setImageResource(R.mipmap.mission_map_normal_map_press);
                map_hybrid_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                map_gps_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                break;
            case 1:
                map_normal_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_hybrid_tv.setTextColor(ResourcesUtils.getColor(R.color.blue));
                map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_normal_iv.setImageResource(R.drawable.mission_map_normal_map_selector);
                map_hybrid_iv.setImageResource(R.mipmap.mission_map_gps_map_press);
                map_gps_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                break;
            case 2:
                map_normal_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_hybrid_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.blue));
                map_normal_iv.setImageResource(R.drawable.mission_map_normal_map_selector);
                map_hybrid_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                map_gps_iv.setImageResource(R.mipmap.mission_map_gps_map_press);
                break;
            default:
                break;
        }

    }



}
