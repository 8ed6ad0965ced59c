/*
 * Binds FlightRecordSyncActivity's view fields and click handlers from a root view, and unbind
 * undoes both. Each view named in the activity's click annotation gets a debouncing listener that
 * forwards to target.onClick. Each of those views is also kept in a field of this class, so unbind
 * can detach its listener. Four of them are layout rows with no matching field on the activity, so
 * they are held only here. Every lookup is required, so a missing or wrongly typed view throws,
 * with the quoted field or method name in the message.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class FlightRecordSyncActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private FlightRecordSyncActivity target;

    /**
     * Views that hold a click listener, kept so unbind can remove it. The four layout fields are
     * never copied to the activity.
     */
    private View flightRecordBackView;
    private View logoutAirdataView;
    private View logoutEvtalixView;
    private View logoutEvtalixUtmView;
    private View logoutDronelogView;
    private View layoutEvtalixUtmView;
    private View layoutAirDataView;
    private View layoutEvtalixView;
    private View layoutDroneLogBookView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, as onCreate does before calling ButterKnife.bind.
     */
    public FlightRecordSyncActivity_ViewBinding(FlightRecordSyncActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlightRecordSyncActivity_ViewBinding(FlightRecordSyncActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception message if the id is not found.
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.flight_record_back, "field 'flightRecordBack' and method 'onClick'");
        target.flightRecordBack = Utils.castView(view, R.id.flight_record_back, "field 'flightRecordBack'", TextView.class);
        flightRecordBackView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow right after one it
        // has accepted, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Fields without click handlers are looked up and type-checked in a single call.
        target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
        target.flightRecordSync = Utils.findRequiredViewAsType(source, R.id.flight_record_sync, "field 'flightRecordSync'", TextView.class);
        target.tvAirdata = Utils.findRequiredViewAsType(source, R.id.tv_airdata, "field 'tvAirdata'", TextView.class);
        target.tvAirdataState = Utils.findRequiredViewAsType(source, R.id.tv_airdata_state, "field 'tvAirdataState'", TextView.class);
        // Each logout text follows the same steps: it is found, cast to TextView, stored for
        // unbind, then given a listener that forwards to onClick. In onClick, all four logout ids
        // share one case.
        view = Utils.findRequiredView(source, R.id.tv_logout_airdata, "field 'tvLogoutAirdata' and method 'onClick'");
        target.tvLogoutAirdata = Utils.castView(view, R.id.tv_logout_airdata, "field 'tvLogoutAirdata'", TextView.class);
        logoutAirdataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivAirdata = Utils.findRequiredViewAsType(source, R.id.iv_airdata, "field 'ivAirdata'", ImageView.class);
        target.tvEvtalix = Utils.findRequiredViewAsType(source, R.id.tv_evtalix, "field 'tvEvtalix'", TextView.class);
        target.tvEvtalixState = Utils.findRequiredViewAsType(source, R.id.tv_evtalix_state, "field 'tvEvtalixState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout_evtalix, "field 'tvLogoutEvtalix' and method 'onClick'");
        target.tvLogoutEvtalix = Utils.castView(view, R.id.tv_logout_evtalix, "field 'tvLogoutEvtalix'", TextView.class);
        logoutEvtalixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivEvtalix = Utils.findRequiredViewAsType(source, R.id.iv_evtalix, "field 'ivEvtalix'", ImageView.class);
        target.tvEvtalixUtm = Utils.findRequiredViewAsType(source, R.id.tv_evtalix_utm, "field 'tvEvtalixUtm'", TextView.class);
        target.tvEvtalixStateUtm = Utils.findRequiredViewAsType(source, R.id.tv_evtalix_state_utm, "field 'tvEvtalixStateUtm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout_evtalix_utm, "field 'tvLogoutEvtalixUtm' and method 'onClick'");
        target.tvLogoutEvtalixUtm = Utils.castView(view, R.id.tv_logout_evtalix_utm, "field 'tvLogoutEvtalixUtm'", TextView.class);
        logoutEvtalixUtmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivEvtalixUtm = Utils.findRequiredViewAsType(source, R.id.iv_evtalix_utm, "field 'ivEvtalixUtm'", ImageView.class);
        target.tvDronelog = Utils.findRequiredViewAsType(source, R.id.tv_dronelog, "field 'tvDronelog'", TextView.class);
        target.tvDronelogState = Utils.findRequiredViewAsType(source, R.id.tv_dronelog_state, "field 'tvDronelogState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout_dronelog, "field 'tvLogoutDronelog' and method 'onClick'");
        target.tvLogoutDronelog = Utils.castView(view, R.id.tv_logout_dronelog, "field 'tvLogoutDronelog'", TextView.class);
        logoutDronelogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The three sync images are bound but get no listener.
        target.ivDronelog = Utils.findRequiredViewAsType(source, R.id.iv_dronelog, "field 'ivDronelog'", ImageView.class);
        target.ivSyncAirdata = Utils.findRequiredViewAsType(source, R.id.iv_sync_airdata, "field 'ivSyncAirdata'", ImageView.class);
        target.ivSyncEvtalix = Utils.findRequiredViewAsType(source, R.id.iv_sync_evtalix, "field 'ivSyncEvtalix'", ImageView.class);
        target.ivSyncDronelog = Utils.findRequiredViewAsType(source, R.id.iv_sync_dronelog, "field 'ivSyncDronelog'", ImageView.class);
        // The layout rows are looked up only to attach listeners. Their ids have no matching
        // field, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.layout_evtalix_utm, "method 'onClick'");
        layoutEvtalixUtmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_air_data, "method 'onClick'");
        layoutAirDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_evtalix, "method 'onClick'");
        layoutEvtalixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_drone_log_book, "method 'onClick'");
        layoutDroneLogBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FlightRecordSyncActivity target = this.target;
        // Calling unbind twice throws, because the target reference is gone after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to the bound views.
        target.flightRecordBack = null;
        target.navigationTitle = null;
        target.flightRecordSync = null;
        target.tvAirdata = null;
        target.tvAirdataState = null;
        target.tvLogoutAirdata = null;
        target.ivAirdata = null;
        target.tvEvtalix = null;
        target.tvEvtalixState = null;
        target.tvLogoutEvtalix = null;
        target.ivEvtalix = null;
        target.tvEvtalixUtm = null;
        target.tvEvtalixStateUtm = null;
        target.tvLogoutEvtalixUtm = null;
        target.ivEvtalixUtm = null;
        target.tvDronelog = null;
        target.tvDronelogState = null;
        target.tvLogoutDronelog = null;
        target.ivDronelog = null;
        target.ivSyncAirdata = null;
        target.ivSyncEvtalix = null;
        target.ivSyncDronelog = null;

        // Removing each listener breaks the link from the view to its anonymous listener, which
        // holds the activity captured as target. The stored view fields are then nulled as well.
        flightRecordBackView.setOnClickListener(null);
        flightRecordBackView = null;
        logoutAirdataView.setOnClickListener(null);
        logoutAirdataView = null;
        logoutEvtalixView.setOnClickListener(null);
        logoutEvtalixView = null;
        logoutEvtalixUtmView.setOnClickListener(null);
        logoutEvtalixUtmView = null;
        logoutDronelogView.setOnClickListener(null);
        logoutDronelogView = null;
        layoutEvtalixUtmView.setOnClickListener(null);
        layoutEvtalixUtmView = null;
        layoutAirDataView.setOnClickListener(null);
        layoutAirDataView = null;
        layoutEvtalixView.setOnClickListener(null);
        layoutEvtalixView = null;
        layoutDroneLogBookView.setOnClickListener(null);
        layoutDroneLogBookView = null;
    }
}
