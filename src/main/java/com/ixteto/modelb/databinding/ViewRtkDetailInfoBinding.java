/*
 * Exposes child views of the view_rtk_detail_info layout as typed final fields, so callers can set
 * text and images without repeated lookups. An instance can only come from inflate or bind.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and
 * passes the root to bind. bind resolves each child by id in a fixed order, then hands them all to
 * the private constructor. The first absent id stops construction with a NullPointerException
 * naming that resource, and the root must be a ConstraintLayout, which getRoot returns.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * Immutable once built: every field is final and is assigned exactly once in the private
 * constructor, so a binding always refers to the same views it was created from.
 */
public final class ViewRtkDetailInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields ending in Title are looked up like the value fields and are required just as strictly;
   * bind fails if any of them is absent.
   */
  @NonNull
  public final TextView altitudeTitle;

  @NonNull
  public final TextView beidouNumberTitle;

  /**
   * The drone-prefixed TextViews match the rtk-prefixed ones suffix for suffix: altitude,
   * latitude, longitude, location, four satellite counts and three standard deviations. Each side
   * is bound to its own id, so writing one never changes the other.
   */
  @NonNull
  public final TextView droneAltitudeTv;

  @NonNull
  public final TextView droneBeidouNumberTv;

  @NonNull
  public final TextView droneGalileoNumberTv;

  @NonNull
  public final TextView droneGlonassNumberTv;

  @NonNull
  public final TextView droneGpsNumberTv;

  @NonNull
  public final TextView droneLatitudeTv;

  @NonNull
  public final TextView droneLocationTv;

  @NonNull
  public final TextView droneLongitudeTv;

  @NonNull
  public final TextView droneStandardDeviationAltTv;

  @NonNull
  public final TextView droneStandardDeviationLatTv;

  @NonNull
  public final TextView droneStandardDeviationLngTv;

  @NonNull
  public final TextView galileoNumberTitle;

  @NonNull
  public final TextView glonassNumberTitle;

  @NonNull
  public final TextView gpsNumberTitle;

  /**
   * The hline and vline fields are typed as plain View, so any view class with the matching id is
   * accepted; only its presence is checked.
   */
  @NonNull
  public final View hline1;

  @NonNull
  public final View hline2;

  @NonNull
  public final View hline3;

  @NonNull
  public final View hline4;

  @NonNull
  public final View hline5;

  @NonNull
  public final View hline6;

  @NonNull
  public final TextView latitudeTitle;

  @NonNull
  public final TextView longitudeTitle;

  @NonNull
  public final TextView networkConnectStatus;

  /**
   * The only ImageView in this binding. The view found under network_connect_status_signal must
   * really be an ImageView, or the assignment in bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ImageView networkConnectStatusSignal;

  @NonNull
  public final TextView networkConnectStatusTitle;

  /**
   * The rtk-prefixed value views pair with the drone-prefixed ones above; see droneAltitudeTv.
   */
  @NonNull
  public final TextView rtkAltitudeTv;

  @NonNull
  public final TextView rtkBeidouNumberTv;

  @NonNull
  public final TextView rtkGalileoNumberTv;

  @NonNull
  public final TextView rtkGlonassNumberTv;

  @NonNull
  public final TextView rtkGpsNumberTv;

  @NonNull
  public final TextView rtkLatitudeTv;

  @NonNull
  public final TextView rtkLocationTv;

  @NonNull
  public final TextView rtkLongitudeTv;

  @NonNull
  public final TextView rtkStandardDeviationAltTv;

  @NonNull
  public final TextView rtkStandardDeviationLatTv;

  @NonNull
  public final TextView rtkStandardDeviationLngTv;

  @NonNull
  public final TextView standardDeviationTitle;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final View vline3;

  @NonNull
  public final View vline4;

  /**
   * Arguments are positional and most share the type TextView, so two swapped arguments in the
   * call from bind would still compile yet wire a field to the wrong view. The parameter order
   * here must match the argument order there exactly.
   */
  private ViewRtkDetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView altitudeTitle,
      @NonNull TextView beidouNumberTitle, @NonNull TextView droneAltitudeTv,
      @NonNull TextView droneBeidouNumberTv, @NonNull TextView droneGalileoNumberTv,
      @NonNull TextView droneGlonassNumberTv, @NonNull TextView droneGpsNumberTv,
      @NonNull TextView droneLatitudeTv, @NonNull TextView droneLocationTv,
      @NonNull TextView droneLongitudeTv, @NonNull TextView droneStandardDeviationAltTv,
      @NonNull TextView droneStandardDeviationLatTv, @NonNull TextView droneStandardDeviationLngTv,
      @NonNull TextView galileoNumberTitle, @NonNull TextView glonassNumberTitle,
      @NonNull TextView gpsNumberTitle, @NonNull View hline1, @NonNull View hline2,
      @NonNull View hline3, @NonNull View hline4, @NonNull View hline5, @NonNull View hline6,
      @NonNull TextView latitudeTitle, @NonNull TextView longitudeTitle,
      @NonNull TextView networkConnectStatus, @NonNull ImageView networkConnectStatusSignal,
      @NonNull TextView networkConnectStatusTitle, @NonNull TextView rtkAltitudeTv,
      @NonNull TextView rtkBeidouNumberTv, @NonNull TextView rtkGalileoNumberTv,
      @NonNull TextView rtkGlonassNumberTv, @NonNull TextView rtkGpsNumberTv,
      @NonNull TextView rtkLatitudeTv, @NonNull TextView rtkLocationTv,
      @NonNull TextView rtkLongitudeTv, @NonNull TextView rtkStandardDeviationAltTv,
      @NonNull TextView rtkStandardDeviationLatTv, @NonNull TextView rtkStandardDeviationLngTv,
      @NonNull TextView standardDeviationTitle, @NonNull View vline1, @NonNull View vline2,
      @NonNull View vline3, @NonNull View vline4) {
    // Plain reference copies; no view is checked or changed, because bind has already rejected
    // null lookups before calling here.
    this.rootView = rootView;
    this.altitudeTitle = altitudeTitle;
    this.beidouNumberTitle = beidouNumberTitle;
    this.droneAltitudeTv = droneAltitudeTv;
    this.droneBeidouNumberTv = droneBeidouNumberTv;
    this.droneGalileoNumberTv = droneGalileoNumberTv;
    this.droneGlonassNumberTv = droneGlonassNumberTv;
    this.droneGpsNumberTv = droneGpsNumberTv;
    this.droneLatitudeTv = droneLatitudeTv;
    this.droneLocationTv = droneLocationTv;
    this.droneLongitudeTv = droneLongitudeTv;
    this.droneStandardDeviationAltTv = droneStandardDeviationAltTv;
    this.droneStandardDeviationLatTv = droneStandardDeviationLatTv;
    this.droneStandardDeviationLngTv = droneStandardDeviationLngTv;
    this.galileoNumberTitle = galileoNumberTitle;
    this.glonassNumberTitle = glonassNumberTitle;
    this.gpsNumberTitle = gpsNumberTitle;
    this.hline1 = hline1;
    this.hline2 = hline2;
    this.hline3 = hline3;
    this.hline4 = hline4;
    this.hline5 = hline5;
    this.hline6 = hline6;
    this.latitudeTitle = latitudeTitle;
    this.longitudeTitle = longitudeTitle;
    this.networkConnectStatus = networkConnectStatus;
    this.networkConnectStatusSignal = networkConnectStatusSignal;
    this.networkConnectStatusTitle = networkConnectStatusTitle;
    this.rtkAltitudeTv = rtkAltitudeTv;
    this.rtkBeidouNumberTv = rtkBeidouNumberTv;
    this.rtkGalileoNumberTv = rtkGalileoNumberTv;
    this.rtkGlonassNumberTv = rtkGlonassNumberTv;
    this.rtkGpsNumberTv = rtkGpsNumberTv;
    this.rtkLatitudeTv = rtkLatitudeTv;
    this.rtkLocationTv = rtkLocationTv;
    this.rtkLongitudeTv = rtkLongitudeTv;
    this.rtkStandardDeviationAltTv = rtkStandardDeviationAltTv;
    this.rtkStandardDeviationLatTv = rtkStandardDeviationLatTv;
    this.rtkStandardDeviationLngTv = rtkStandardDeviationLngTv;
    this.standardDeviationTitle = standardDeviationTitle;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.vline3 = vline3;
    this.vline4 = vline4;
  }

  /**
   * Returns the ConstraintLayout given to bind. For a binding made by inflate, this is the freshly
   * inflated root, which is already a child of the parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root is inflated without a parent
   * to supply layout parameters and is left detached for the caller to add.
   */
  @NonNull
  public static ViewRtkDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it directly.
   */
  @NonNull
  public static ViewRtkDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching is requested, so the parent is used only
    // to build layout parameters for the root. Adding the view is left to the explicit addView
    // below, which keeps the root, not the parent, as the returned view.
    View root = inflater.inflate(R.layout.view_rtk_detail_info, parent, false);
    // Adding happens before bind, so if bind then throws for a missing child, the root stays
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so inflated and pre-existing view trees go through the same
    // id checks.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, such as a layout included elsewhere, as
   * long as it holds every required id and its root is a ConstraintLayout.
   */
  @NonNull
  public static ViewRtkDetailInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup first stores its resource id in id and then tests the result, so when the break
    // happens id holds the id that was not found.
    missingId: {
      // Lookups run in declaration order, and only the first missing id is reported. For example,
      // if both hline_3 and vline_2 are absent, the error names hline_3 because it is checked
      // first; after fixing it, the next run would report vline_2.
      id = R.id.altitude_title;
      TextView altitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (altitudeTitle == null) {
        break missingId;
      }

      id = R.id.beidou_number_title;
      TextView beidouNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (beidouNumberTitle == null) {
        break missingId;
      }

      id = R.id.drone_altitude_tv;
      TextView droneAltitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (droneAltitudeTv == null) {
        break missingId;
      }

      id = R.id.drone_beidou_number_tv;
      TextView droneBeidouNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (droneBeidouNumberTv == null) {
        break missingId;
      }

      id = R.id.drone_galileo_number_tv;
      TextView droneGalileoNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (droneGalileoNumberTv == null) {
        break missingId;
      }

      id = R.id.drone_glonass_number_tv;
      TextView droneGlonassNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (droneGlonassNumberTv == null) {
        break missingId;
      }

      id = R.id.drone_gps_number_tv;
      TextView droneGpsNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (droneGpsNumberTv == null) {
        break missingId;
      }

      id = R.id.drone_latitude_tv;
      TextView droneLatitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (droneLatitudeTv == null) {
        break missingId;
      }

      id = R.id.drone_location_tv;
      TextView droneLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (droneLocationTv == null) {
        break missingId;
      }

      id = R.id.drone_longitude_tv;
      TextView droneLongitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (droneLongitudeTv == null) {
        break missingId;
      }

      id = R.id.drone_standard_deviation_alt_tv;
      TextView droneStandardDeviationAltTv = ViewBindings.findChildViewById(rootView, id);
      if (droneStandardDeviationAltTv == null) {
        break missingId;
      }

      id = R.id.drone_standard_deviation_lat_tv;
      TextView droneStandardDeviationLatTv = ViewBindings.findChildViewById(rootView, id);
      if (droneStandardDeviationLatTv == null) {
        break missingId;
      }

      id = R.id.drone_standard_deviation_lng_tv;
      TextView droneStandardDeviationLngTv = ViewBindings.findChildViewById(rootView, id);
      if (droneStandardDeviationLngTv == null) {
        break missingId;
      }

      id = R.id.galileo_number_title;
      TextView galileoNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (galileoNumberTitle == null) {
        break missingId;
      }

      id = R.id.glonass_number_title;
      TextView glonassNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (glonassNumberTitle == null) {
        break missingId;
      }

      id = R.id.gps_number_title;
      TextView gpsNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsNumberTitle == null) {
        break missingId;
      }

      // The target type here is View, so this lookup and the other line lookups can only fail
      // through absence, never through a wrong view class.
      id = R.id.hline_1;
      View hline1 = ViewBindings.findChildViewById(rootView, id);
      if (hline1 == null) {
        break missingId;
      }

      id = R.id.hline_2;
      View hline2 = ViewBindings.findChildViewById(rootView, id);
      if (hline2 == null) {
        break missingId;
      }

      id = R.id.hline_3;
      View hline3 = ViewBindings.findChildViewById(rootView, id);
      if (hline3 == null) {
        break missingId;
      }

      id = R.id.hline_4;
      View hline4 = ViewBindings.findChildViewById(rootView, id);
      if (hline4 == null) {
        break missingId;
      }

      id = R.id.hline_5;
      View hline5 = ViewBindings.findChildViewById(rootView, id);
      if (hline5 == null) {
        break missingId;
      }

      id = R.id.hline_6;
      View hline6 = ViewBindings.findChildViewById(rootView, id);
      if (hline6 == null) {
        break missingId;
      }

      id = R.id.latitude_title;
      TextView latitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (latitudeTitle == null) {
        break missingId;
      }

      id = R.id.longitude_title;
      TextView longitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (longitudeTitle == null) {
        break missingId;
      }

      id = R.id.network_connect_status;
      TextView networkConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (networkConnectStatus == null) {
        break missingId;
      }

      // findChildViewById returns its result cast to the requested type, so a non-ImageView under
      // this id fails here with ClassCastException instead of taking the break.
      id = R.id.network_connect_status_signal;
      ImageView networkConnectStatusSignal = ViewBindings.findChildViewById(rootView, id);
      if (networkConnectStatusSignal == null) {
        break missingId;
      }

      id = R.id.network_connect_status_title;
      TextView networkConnectStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkConnectStatusTitle == null) {
        break missingId;
      }

      id = R.id.rtk_altitude_tv;
      TextView rtkAltitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkAltitudeTv == null) {
        break missingId;
      }

      id = R.id.rtk_beidou_number_tv;
      TextView rtkBeidouNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkBeidouNumberTv == null) {
        break missingId;
      }

      id = R.id.rtk_galileo_number_tv;
      TextView rtkGalileoNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkGalileoNumberTv == null) {
        break missingId;
      }

      id = R.id.rtk_glonass_number_tv;
      TextView rtkGlonassNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkGlonassNumberTv == null) {
        break missingId;
      }

      id = R.id.rtk_gps_number_tv;
      TextView rtkGpsNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkGpsNumberTv == null) {
        break missingId;
      }

      id = R.id.rtk_latitude_tv;
      TextView rtkLatitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkLatitudeTv == null) {
        break missingId;
      }

      id = R.id.rtk_location_tv;
      TextView rtkLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkLocationTv == null) {
        break missingId;
      }

      id = R.id.rtk_longitude_tv;
      TextView rtkLongitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkLongitudeTv == null) {
        break missingId;
      }

      id = R.id.rtk_standard_deviation_alt_tv;
      TextView rtkStandardDeviationAltTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkStandardDeviationAltTv == null) {
        break missingId;
      }

      id = R.id.rtk_standard_deviation_lat_tv;
      TextView rtkStandardDeviationLatTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkStandardDeviationLatTv == null) {
        break missingId;
      }

      id = R.id.rtk_standard_deviation_lng_tv;
      TextView rtkStandardDeviationLngTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkStandardDeviationLngTv == null) {
        break missingId;
      }

      id = R.id.standard_deviation_title;
      TextView standardDeviationTitle = ViewBindings.findChildViewById(rootView, id);
      if (standardDeviationTitle == null) {
        break missingId;
      }

      id = R.id.vline_1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline_2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.vline_3;
      View vline3 = ViewBindings.findChildViewById(rootView, id);
      if (vline3 == null) {
        break missingId;
      }

      // Last check in the chain; reaching the return below means every earlier lookup produced a
      // non-null view.
      id = R.id.vline_4;
      View vline4 = ViewBindings.findChildViewById(rootView, id);
      if (vline4 == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child id is present.
      return new ViewRtkDetailInfoBinding((ConstraintLayout) rootView, altitudeTitle,
          beidouNumberTitle, droneAltitudeTv, droneBeidouNumberTv, droneGalileoNumberTv,
          droneGlonassNumberTv, droneGpsNumberTv, droneLatitudeTv, droneLocationTv,
          droneLongitudeTv, droneStandardDeviationAltTv, droneStandardDeviationLatTv,
          droneStandardDeviationLngTv, galileoNumberTitle, glonassNumberTitle, gpsNumberTitle,
          hline1, hline2, hline3, hline4, hline5, hline6, latitudeTitle, longitudeTitle,
          networkConnectStatus, networkConnectStatusSignal, networkConnectStatusTitle,
          rtkAltitudeTv, rtkBeidouNumberTv, rtkGalileoNumberTv, rtkGlonassNumberTv, rtkGpsNumberTv,
          rtkLatitudeTv, rtkLocationTv, rtkLongitudeTv, rtkStandardDeviationAltTv,
          rtkStandardDeviationLatTv, rtkStandardDeviationLngTv, standardDeviationTitle, vline1,
          vline2, vline3, vline4);
    }
    // Runs only after a break. The raw int id is turned into its full resource name (package, type
    // and entry) so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; no binding is returned, so
    // callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
