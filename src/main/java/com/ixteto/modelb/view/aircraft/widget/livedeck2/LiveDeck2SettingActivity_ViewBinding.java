/*
 * Binds the activity's four view fields by id and clears them again in unbind().
 * findRequiredViewAsType throws when an id is missing or has the wrong view type, so binding fails
 * at once rather than leaving a null field.
 */
package com.ixteto.modelb.view.aircraft.widget.livedeck2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class LiveDeck2SettingActivity_ViewBinding implements Unbinder {
    private LiveDeck2SettingActivity target;

    public LiveDeck2SettingActivity_ViewBinding(LiveDeck2SettingActivity target) {
        // The window's decor view is the lookup root, so the layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public LiveDeck2SettingActivity_ViewBinding(LiveDeck2SettingActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_second_view_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_aircraft_settings_title, "field 'tvTitle'", TextView.class);
        target.liveDeck2List = Utils.findRequiredViewAsType(source, R.id.rv_list_general_setting, "field 'liveDeck2List'", RecyclerView.class);
        target.relContainer = Utils.findRequiredViewAsType(source, R.id.rel_general_second_view, "field 'relContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LiveDeck2SettingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so any later unbind call fails at
        // the check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.liveDeck2List = null;
        target.relContainer = null;
    }
}
