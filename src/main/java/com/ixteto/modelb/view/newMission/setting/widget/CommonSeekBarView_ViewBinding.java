/*
 * Looks up the title, start, end, seek bar and value views of a CommonSeekBarView by id and
 * assigns them to its fields, then sets those fields back to null on unbind. It implements
 * ButterKnife's Unbinder, and only one unbind is allowed per binding.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class CommonSeekBarView_ViewBinding implements Unbinder {
    private CommonSeekBarView target;

    /**
     * Uses the view itself as the root to search.
     */
    public CommonSeekBarView_ViewBinding(CommonSeekBarView commonSeekBarView) {
        this(commonSeekBarView, commonSeekBarView);
    }

    public CommonSeekBarView_ViewBinding(CommonSeekBarView commonSeekBarView, View view) {
        this.target = commonSeekBarView;
        // Each lookup throws, naming the quoted field, if the id is missing or its view has
        // another type.
        commonSeekBarView.titleTv = Utils.findRequiredViewAsType(view, R.id.id_seekbar_title_tv, "field 'titleTv'", IxtetoTextView.class);
        commonSeekBarView.startTv = Utils.findRequiredViewAsType(view, R.id.id_seekbar_start_tv, "field 'startTv'", IxtetoTextView.class);
        commonSeekBarView.endTv = Utils.findRequiredViewAsType(view, R.id.id_seekbar_end_tv, "field 'endTv'", IxtetoTextView.class);
        commonSeekBarView.seekBar = Utils.findRequiredViewAsType(view, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
        commonSeekBarView.valueEdt = Utils.findRequiredViewAsType(view, R.id.id_seekbar_value_tv, "field 'valueEdt'", EditText.class);
    }

    @Override
    public void unbind() {
        CommonSeekBarView commonSeekBarView = this.target;
        // target doubles as the bound flag: after the first unbind it is null, so a repeat call
        // throws.
        if (commonSeekBarView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        commonSeekBarView.titleTv = null;
        commonSeekBarView.startTv = null;
        commonSeekBarView.endTv = null;
        commonSeekBarView.seekBar = null;
        commonSeekBarView.valueEdt = null;
    }
}
