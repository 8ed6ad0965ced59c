/*
 * Holds one anchor, one bubble view and the PopupWindow that wraps the bubble. init must run
 * before show, which returns without doing anything before init or while the popup is already
 * showing. show measures the bubble and offsets a drop-down so the bubble sits above the anchor,
 * centred horizontally.
 */
package com.ixteto.modelb.view.album.widget.bubbletextview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a bubble view in a popup above its anchor view, centred on it.
 */
public class LeBubbleViewHelper {
    private View anchorView;
    private View bubbleView;
    private PopupWindow popupWindow;

    public void init(View anchorView, View bubbleView) {
        this.anchorView = anchorView;
        this.bubbleView = bubbleView;
        popupWindow = new PopupWindow(bubbleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public View getBubbleView() {
        return bubbleView;
    }

    public void show() {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: an anchor 100 wide and 40 high with a bubble 60 wide and 30 high gives xOff 20
        // and yOff -70. This lifts the popup from below the anchor to just above it.
        int xOff = (anchorView.getWidth() - bubbleView.getMeasuredWidth()) / 2;
        int yOff = -(anchorView.getHeight() + bubbleView.getMeasuredHeight());
        popupWindow.showAsDropDown(anchorView, xOff, yOff);
    }

    public void dismissBubblePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
