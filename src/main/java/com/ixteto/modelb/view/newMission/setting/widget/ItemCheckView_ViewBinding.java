/*
 * Assigns ItemCheckView's title, switch and question-mark fields from its inflated layout and
 * nulls them again on unbind. Each lookup throws if the id is missing or the view type does not
 * match.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class ItemCheckView_ViewBinding implements Unbinder {
    private ItemCheckView target;

    /**
     * The view is both target and lookup root because its layout is inflated into itself.
     */
    public ItemCheckView_ViewBinding(ItemCheckView target) {
        this(target, target);
    }

    public ItemCheckView_ViewBinding(ItemCheckView target, View source) {
        this.target = target;

        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.slidingSwitch = Utils.findRequiredViewAsType(source, R.id.item_switcher, "field 'slidingSwitch'", IxtetoSlidingSwitch.class);
        target.questionMark = Utils.findRequiredViewAsType(source, R.id.item_question_mark, "field 'questionMark'", ImageView.class);
    }

    @Override
    public void unbind() {
        ItemCheckView target = this.target;
        // unbind() is single-use; a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the view's null checks turn its setters into no-ops.
        target.itemTitle = null;
        target.slidingSwitch = null;
        target.questionMark = null;
    }
}
