/*
 * Each state view is inflated on first use, added as a full-size centred child and kept, so later
 * calls only refill its icon and text. show makes exactly one child visible and hides every other
 * one, including the content. showContent reverses this by telling state views apart from content
 * through the three cached references.
 */
package com.ixteto.modelb.widget.PullToRefresh.emptylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;

/**
 * Shows a list's empty, error or loading state (layout_empty, layout_error, layout_loading) in
 * place of its content. Children given in XML are the content: showContent shows them again; a
 * layout without children hides itself for the content.
 */
public class FrameEmptyLayout extends FrameLayout {

    public interface OnRetryClickListener {
        void onClick();
    }

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    /**
     * This is read when the retry view is clicked, not when it is wired, so the listener can be
     * set before or after the error view exists.
     */
    private OnRetryClickListener mRetryListener;

    public FrameEmptyLayout(Context context) {
        super(context);
    }

    public FrameEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRetryListener(OnRetryClickListener listener) {
        mRetryListener = listener;
    }

    public void showEmpty(int iconRes, String text) {
        if (mEmptyView == null) {
            mEmptyView = inflateState(R.layout.layout_empty);
        }
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty_icon)).setImageResource(iconRes);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty_text)).setText(text);
        show(mEmptyView);
    }

    public void showError(int iconRes, String text, String retryText) {
        if (mErrorView == null) {
            mErrorView = inflateState(R.layout.layout_error);
            // The click handler is attached only once, when the error view is first inflated,
            // because later calls reuse the same view.
            mErrorView.findViewById(R.id.tv_error_retry).setOnClickListener(v -> {
                if (mRetryListener != null) {
                    mRetryListener.onClick();
                }
            });
        }
        ((ImageView) mErrorView.findViewById(R.id.iv_error_icon)).setImageResource(iconRes);
        ((TextView) mErrorView.findViewById(R.id.tv_error_text)).setText(text);
        ((TextView) mErrorView.findViewById(R.id.tv_error_retry)).setText(retryText);
        show(mErrorView);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = inflateState(R.layout.layout_loading);
        }
        show(mLoadingView);
    }

    /** Hides the state views and shows the content again. */
    public void showContent() {
        boolean hasContent = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                child.setVisibility(GONE);
            } else {
                child.setVisibility(VISIBLE);
                hasContent = true;
            }
        }
        // If every child is a state view, nothing is left to show, so the whole layout goes GONE
        // instead of showing an empty frame.
        setVisibility(hasContent ? VISIBLE : GONE);
    }

    private boolean isStateView(View v) {
        // The null check keeps a null child from matching a state reference that has not been
        // inflated yet.
        return v != null && (v == mEmptyView || v == mErrorView || v == mLoadingView);
    }

    private View inflateState(int layout) {
        // Passing false while still giving this as the parent lets the layout's own root
        // attributes be read without attaching the view twice; it is attached with explicit
        // parameters on the next line.
        View v = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        v.setVisibility(GONE);
        return v;
    }

    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content children are hidden here as well, so showContent is the only way to bring
            // them back.
            child.setVisibility(child == state ? VISIBLE : GONE);
        }
        // The layout itself may have been set GONE by showContent, so it is made visible again
        // before any state view can appear.
        setVisibility(VISIBLE);
    }
}
