/*
 * Header or footer view driven by PullToRefreshBase. The state calls reset, pullToRefresh,
 * releaseToRefresh and refreshing switch the main text and swap the icon for a spinner. The
 * ILoadingLayout setters store the labels those calls show, and the spinner's visibility doubles
 * as the marker that a refresh is on.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/** A header or footer: an icon or spinner beside the pull, release or refreshing text. */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final ImageView mIcon;
    private final ProgressBar mProgress;
    private final TextView mText;
    private final TextView mSubText;
    private CharSequence mPullLabel = "Pull to refresh";
    private CharSequence mReleaseLabel = "Release to refresh";
    private CharSequence mRefreshingLabel = "Loading...";

    public LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // The icon and spinner are 20 dp square, 60 px at density 3.
        int size = (int) (20 * density);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mSubText = new TextView(context);
        mSubText.setTextColor(Color.LTGRAY);
        mSubText.setVisibility(GONE);
        texts.addView(mText);
        texts.addView(mSubText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (8 * density);
        addView(texts, lp);
        // Starts showing the pull label with the spinner hidden.
        reset();
    }

    public void reset() {
        mText.setText(mPullLabel);
        // The icon returns only if a drawable was set, since refreshing hid it.
        mIcon.setVisibility(mIcon.getDrawable() == null ? GONE : VISIBLE);
        mProgress.setVisibility(GONE);
    }

    public void pullToRefresh() {
        mText.setText(mPullLabel);
    }

    public void releaseToRefresh() {
        mText.setText(mReleaseLabel);
    }

    public void refreshing() {
        mText.setText(mRefreshingLabel);
        mIcon.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
    }

    public CharSequence getText() {
        return mText.getText();
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubText.setText(label);
        // TextUtils.isEmpty treats null as empty too, so null or "" hides the second line.
        mSubText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
        // A null drawable hides the icon instead of leaving an empty gap.
        mIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        // While refreshing, the refreshing text stays on screen; the new pull label appears at the
        // next reset or pull.
        if (mProgress.getVisibility() != VISIBLE) {
            mText.setText(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        // Only stored; it appears at the next refreshing call, not in a refresh already shown.
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
