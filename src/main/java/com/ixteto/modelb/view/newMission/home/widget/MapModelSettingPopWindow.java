/*
 * Shows a popup listing three map styles, each as an icon and a label. It highlights the current
 * style and reports a tapped choice to a MapMenuControl. Style codes are 0, 1 and 2.
 * setMapTypeSelected turns a code into label colours and icon images. onClick maps each of the six
 * views to a code, re-highlights, notifies the control and closes the window, but only when the
 * AntiShake check lets the tap through.
 */
package com.ixteto.modelb.view.newMission.home.widget;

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
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

public class MapModelSettingPopWindow extends RelativePopupWindow implements View.OnClickListener {

    /**
     * Each style has an icon and a label bound by id, and both views of a pair lead to the same
     * code in onClick.
     */
    @BindView(R.id.map_normal_iv)
    ImageView map_normal_iv;

    @BindView(R.id.map_gps_iv)
    ImageView map_gps_iv;

    @BindView(R.id.map_hybrid_iv)
    ImageView map_hybrid_iv;

    @BindView(R.id.map_normal_tv)
    TextView map_normal_tv;

    @BindView(R.id.map_hybrid_tv)
    TextView map_hybrid_tv;

    @BindView(R.id.map_gps_tv)
    TextView map_gps_tv;

    private final  String TAG = "MapModelSettingPopWindow";

    private MapMenuControl mapMenuControl;

    private AntiShake antiShake;

    /**
     * The owner passes in the width; the height wraps the layout and the window is not focusable.
     */
    MapModelSettingPopWindow(Context context, int width) {
        super(View.inflate(context, R.layout.pop_window_map_model_setting, null),
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Fills the six @BindView fields through the matching binding class. Every listener call
        // below depends on this having run first.
        ButterKnife.bind(this, getContentView());


        // Until setMapTypeSelected is called, the gps entry's label is the highlighted one.
        map_gps_iv.setImageResource(R.mipmap.mission_map_normal_map_press);
        map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.C1));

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


    @Override
    public void onClick(View v) {

        IxtetoLog.d(TAG, "change map style . ");
        // -1 marks a view with no style code. Such a tap changes nothing but still closes the
        // window.
        int selectMapType = -1;
        // When check returns true the tap is ignored entirely: the method returns before dismiss,
        // so the window stays open and nothing is logged.
        if(antiShake.check("MapType")) {
            return;
        } else {

            switch (v.getId()) {

                case R.id.map_normal_iv:
                case R.id.map_normal_tv:
                    selectMapType = 0;
                    break;
                case R.id.map_hybrid_iv:
                case R.id.map_hybrid_tv:
                    selectMapType = 1;
                    break;
                case R.id.map_gps_iv:
                case R.id.map_gps_tv:
                    selectMapType = 2;
                    break;
                default:
                    selectMapType = -1;
                    break;
            }

            // The highlight is updated first, so the window shows the new choice even if no
            // control is set.
            if (selectMapType != -1) {

                setMapTypeSelected(selectMapType);
                if(mapMenuControl != null) {
                    mapMenuControl.changeMapMode(selectMapType);
                }
            }

        }

        // Every tap that passes the check closes the window, which fires the owner's dismiss
        // listener.
        dismiss();
        IxtetoLog.d(TAG, "select map style : " + selectMapType);
    }

    // 0: normal, 1: hybrid, 2: gps
    void setMapTypeSelected(int selectedType) {
        // Exactly one entry gets colour C1 and its pressed image, while the other two get C7 and
        // their selector drawables. For example, code 1 makes the hybrid label C1 and the other
        // labels C7. An unknown code such as -1 leaves the current look unchanged.
        switch (selectedType) {
            case 0:
                map_normal_tv.setTextColor(ResourcesUtils.getColor(R.color.C1));
                map_hybrid_tv.setTextColor(ResourcesUtils.getColor(R.color.C7));
                map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.C7));


                map_normal_iv.setImageResource(R.mipmap.mission_map_normal_map_press);
                map_hybrid_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                map_gps_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                break;
            case 1:
                map_normal_tv.setTextColor(ResourcesUtils.getColor(R.color.C7));
                map_hybrid_tv.setTextColor(ResourcesUtils.getColor(R.color.C1));
                map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.C7));

                map_normal_iv.setImageResource(R.drawable.mission_map_normal_map_selector);
                map_hybrid_iv.setImageResource(R.mipmap.mission_map_gps_map_press);
                map_gps_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                break;
            case 2:
                map_normal_tv.setTextColor(ResourcesUtils.getColor(R.color.C7));
                map_hybrid_tv.setTextColor(ResourcesUtils.getColor(R.color.C7));
                map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.C1));

                map_normal_iv.setImageResource(R.drawable.mission_map_normal_map_selector);
                map_hybrid_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                map_gps_iv.setImageResource(R.mipmap.mission_map_gps_map_press);
                break;
            default:
                break;
        }
    }

    /**
     * The control is stored as given. With none set, choices still update the highlight and close
     * the window.
     */
    void setMapMenuControl(MapMenuControl mapMenuControl) {
        this.mapMenuControl = mapMenuControl;
    }


}
