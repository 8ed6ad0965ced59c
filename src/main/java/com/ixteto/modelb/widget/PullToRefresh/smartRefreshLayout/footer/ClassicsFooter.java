/*
 * Builds a horizontal footer in code: an 18dp spinner followed by a semi-transparent white label,
 * centred with 12dp padding on every side. The layout drives it through onStateChanged, which
 * shows the spinner only in the Loading state and keeps the loading text. setNoMoreData hides the
 * spinner and switches the label between the loading and no-data strings. Once the no-more-data
 * flag is set, state changes leave the footer as it is until setNoMoreData(false) clears the flag.
 */
package com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.PullToRefresh.emptylayout.DisplayUtil;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshFooter;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.constant.RefreshState;

/** A footer with a small spinner and a line of text: loading, or no more data. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar mProgress;
    private final TextView mTitle;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int pad = DisplayUtil.dp2px(context, 12);
        setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context);
        int size = DisplayUtil.dp2px(context, 18);
        addView(mProgress, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#99FFFFFF"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DisplayUtil.dp2px(context, 8);
        addView(mTitle, lp);
        mTitle.setText(R.string.srl_loading);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // While the no-data text is shown, a state change must not bring back the loading text or
        // the spinner.
        if (mNoMoreData) {
            return;
        }
        mProgress.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        mTitle.setText(R.string.srl_loading);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mProgress.setVisibility(GONE);
        mTitle.setText(noMoreData ? R.string.srl_no_data : R.string.srl_loading);
        // Always reports that this footer shows the no-more-data state itself.
        return true;
    }
}
