package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/** The texts and icon of a pull-to-refresh header or footer. */
public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
