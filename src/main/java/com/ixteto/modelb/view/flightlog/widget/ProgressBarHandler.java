/*
 * Lays a large indeterminate spinner over the activity's root view, centred in a full-size
 * RelativeLayout, and starts it hidden; show and hide only toggle the spinner's visibility.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressBarHandler {
    private ProgressBar mProgressBar;
    private Context mContext;

    public ProgressBarHandler(Context context) {
        mContext = context;
        // The context must be an Activity; any other context fails this cast.
        Activity activity = (Activity) context;
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        mProgressBar.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout rl = new RelativeLayout(context);
        rl.setGravity(Gravity.CENTER);
        rl.addView(mProgressBar);
        rootView.addView(rl, params);
        hide();
    }

    public void show() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the spinner's space in the layout, so showing it again changes no
        // layout.
        mProgressBar.setVisibility(View.INVISIBLE);
    }
}
