/*
 * Builds the right-hand control strip of the flight record map, with a location button, a hidden
 * compass and a map type button that opens a popup of three map type options. onAttach takes the
 * host as the interaction listener. onCreateView builds the layout, and initView wires the buttons
 * and builds the popup once, without showing it. Choosing an option stores the type through
 * MapSPUtil, marks that option selected, tells the host's map fragment and closes the popup, whose
 * dismiss listener restores the button icon. Clicks on the strip's own buttons first go to the
 * listener with the clicked view id.
 */
package com.ixteto.modelb.view.flightlog.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.activity.IxtetoFlightRecordMapActivity;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.MapSPUtil;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FlightRecordMapRightStateBarFragment.OnMapRightStateBarFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class FlightRecordMapRightStateBarFragment extends IxtetoBaseFragment implements View.OnClickListener {
    private static final String SP_NAME = "cache";
    /**
     * Set in onAttach, and every click handled by onClick is reported to it.
     */
    private OnMapRightStateBarFragmentInteractionListener mListener;
    private View mView;
    private PopupWindow locationPop;
    private FrameLayout maptype_satellite;
    private FrameLayout maptype_3d;
    private FrameLayout maptype_2d;
    private PopupWindow mapTypePop;
    /**
     * Content view of the map type popup, built once in initView and kept for the life of the
     * fragment.
     */
    private View mpView;
    private ImageView compass;
    private ImageView location;
    private ImageView maptype;
    private View locationView;
    private RelativeLayout locationPlane;
    private RelativeLayout locationMe;
    private SharedPreferences sp_maptype;
    private Context mContext;
    /**
     * Stays null when the host is any other activity. The location and map type handlers call
     * through it.
     */
    private IxtetoFlightRecordMapActivity ixtetoFlightRecordMapActivity;


    /**
     * Both layouts here are scaled from a 1920x1080 design size. The host is kept only when it is
     * IxtetoFlightRecordMapActivity, and the location button and map type options call into it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        mContext = activity;
        // Inflate the layout for this fragment
        if (activity instanceof IxtetoFlightRecordMapActivity){
            ixtetoFlightRecordMapActivity = (IxtetoFlightRecordMapActivity) activity;
        }
        mView = ScreenAdapterUtils.getInstance(activity, 1920, 1080)
                .adapterViewW(R.layout.map_rightstate_layout);
        // Must run after mView is assigned, because initView looks up its children in mView.
        initView();
        return mView;
    }

    private void initView() {
        location = (ImageView) mView.findViewById(R.id.iv_location);
        location.setOnClickListener(this);
        compass = (ImageView) mView.findViewById(R.id.iv_compass);
        // The compass is always hidden on this strip.
        compass.setVisibility(View.GONE);
        maptype = (ImageView) mView.findViewById(R.id.iv_maptype);

        // The popup content is scaled from the same 1920x1080 design size as the strip, so its
        // options match the strip's proportions.
        mpView = ScreenAdapterUtils.getInstance(mContext, 1920, 1080).adapterViewW(R.layout.popupwindow_map_maptype);
        maptype_2d = (FrameLayout) mpView.findViewById(R.id.fl_maptype_normal);
        maptype_3d = (FrameLayout) mpView.findViewById(R.id.fl_maptype_hybrid);
        maptype_satellite = (FrameLayout) mpView.findViewById(R.id.fl_maptype_satellite);
        // This builds and configures the popup only. It is shown later, from onClick, when the map
        // type button is pressed.
        showMapTypePop();
    }

    private void showMapTypePop() {
        mapTypePop = new PopupWindow(mpView);
        mapTypePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mapTypePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches plus a non-null background drawable let a tap outside the popup dismiss
        // it.
        mapTypePop.setOutsideTouchable(true);
        mapTypePop.setBackgroundDrawable(new BitmapDrawable());
        mapTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from choosing an option or from a tap outside,
                // so the pressed icon set in onClick never stays.
                maptype.setImageResource(R.mipmap.iv_maptype);
            }
        });
        // Option ids map to type codes as normal 0, hybrid 1, satellite 2. The field named
        // maptype_3d holds the hybrid option. Each branch saves and highlights first, then
        // switches the map, then closes the popup.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fl_maptype_hybrid:
                        selectMaptype(1);
                        ixtetoFlightRecordMapActivity.getFlightRecordMapFragment().selectMapType(1);
                        mapTypePop.dismiss();
                        break;
                    case R.id.fl_maptype_normal:
                        selectMaptype(0);
                        ixtetoFlightRecordMapActivity.getFlightRecordMapFragment().selectMapType(0);
                        mapTypePop.dismiss();
                        break;
                    case R.id.fl_maptype_satellite:
                        selectMaptype(2);
                        ixtetoFlightRecordMapActivity.getFlightRecordMapFragment().selectMapType(2);
                        mapTypePop.dismiss();

                        break;
                    default:
                        break;
                }
            }
        };
        maptype_2d.setOnClickListener(onClickListener);
        maptype_3d.setOnClickListener(onClickListener);
        maptype_satellite.setOnClickListener(onClickListener);
        // The map type button goes to the fragment's own onClick, which shows the popup. It is not
        // handled by the option listener above.
        maptype.setOnClickListener(this);
        // Restores the saved type when the view is built. selectMaptype also writes that value
        // back to storage.
        selectMaptype(MapSPUtil.getMapTypeSP(IxtetoConfigManager.instance().getAppContext()));
        if (mapTypePop.isShowing()) {
            View contentView = mapTypePop.getContentView();
            int visibility = contentView.getSystemUiVisibility();
            if (visibility == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else if (visibility == View.SYSTEM_UI_FLAG_LOW_PROFILE) {
                contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here, and the exception names the
            // host.
            mListener = (OnMapRightStateBarFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Saves the code before anything else, so any int is stored. Only 0, 1 and 2 change the
     * highlight, each leaving exactly one option selected. For example, 2 selects satellite and
     * clears the other two. Any other value leaves the highlight as it was.
     */
    public void selectMaptype(int maptype) {
        MapSPUtil.saveMapType(IxtetoConfigManager.instance().getAppContext(), maptype);
        if (maptype == 0) {
            maptype_2d.setSelected(true);
            maptype_3d.setSelected(false);
            maptype_satellite.setSelected(false);
        } else if (maptype == 1) {
            maptype_2d.setSelected(false);
            maptype_3d.setSelected(true);
            maptype_satellite.setSelected(false);
        } else if (maptype == 2) {
            maptype_2d.setSelected(false);
            maptype_3d.setSelected(false);
            maptype_satellite.setSelected(true);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnMapRightStateBarFragmentInteractionListener {
        /**
         * Receives the raw view id of the clicked button.
         */
        void onOnMapRightStateBarFragmentInteraction(int result);
    }

    @Override
    public void onClick(View v) {
        // The listener is told before the fragment's own handling, for both buttons.
        if (mListener != null) {
            mListener.onOnMapRightStateBarFragmentInteraction(v.getId());
        }
        int i = v.getId();
        if (i == R.id.iv_location) {
            // Asks the host activity to move the map to the drone's location.
            ixtetoFlightRecordMapActivity.updateDroneLocation();

        } else if (i == R.id.iv_maptype) {
            // The pressed icon stays until the popup's dismiss listener restores the normal one.
            maptype.setImageResource(R.mipmap.iv_maptype_press);
            // The popup offsets are design values (-950, -120) on 1920x1080, multiplied by the
            // adapter's scales and cast down to int. For example, scales of 0.5 give (-475, -60).
            // The negative offsets move the popup left of the button and up from its bottom edge.
            float widthScale = ScreenAdapterUtils.getInstance(mContext, 1920, 1080).getWidthScale();
            float heightScale = ScreenAdapterUtils.getInstance(mContext, 1920, 1080).getHeightScale();
            mapTypePop.showAsDropDown(maptype, (int) (-950 * widthScale) , (int) (-120 * heightScale));
        }
    }
}
