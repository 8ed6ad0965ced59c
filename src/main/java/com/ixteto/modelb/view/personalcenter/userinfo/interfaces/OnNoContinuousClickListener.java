/*
 * Base click listener that calls onNoContinuousClick only when the shared NoContinuousClickUtils
 * throttle accepts the click and the view is shown. Before that call it has
 * PopWindowGlobalObserver notify every registered popup listener.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.interfaces;

import android.view.View;

import com.ixteto.modelb.view.personalcenter.userinfo.utils.NoContinuousClickUtils;
import com.ixteto.modelb.view.personalcenter.userinfo.utils.PopWindowGlobalObserver;

public abstract class OnNoContinuousClickListener implements View.OnClickListener {

    private boolean isNeedLongClickable;

    public OnNoContinuousClickListener() {

    }

    public OnNoContinuousClickListener(boolean isNeedLongClickable) {
        this.isNeedLongClickable = isNeedLongClickable;
    }

    @Override
    public void onClick(View v) {
        // Unless this was built with true, each click gives the view a long-click listener that
        // consumes long presses, so the view loses any long-click behaviour from then on.
        if(!isNeedLongClickable) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        // isEnableClick also starts a new 500 ms window when it accepts a click, so an accepted
        // click here briefly blocks every other listener that uses the same throttle.
        if(NoContinuousClickUtils.getInstance().isEnableClick() && v.isShown()){
            PopWindowGlobalObserver.getInstance().onUpdate();
            onNoContinuousClick(v);
        }
    }

    public abstract void onNoContinuousClick(View v);

}
