/*
 * A full-screen translucent dialog that places a RecyclerView next to an anchor view. The
 * constructor computes the list's position from the anchor's on-screen location and an arrow mode,
 * and onCreate applies that position and the given size.
 */
package com.ixteto.modelb.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

class DropDownSelectDialog extends Dialog {

    private final int dialogX;
    private final int dialogY;
    private final int dialogWidth;
    private final int dialogHeight;
    private final View rv;
    private final View dialogView;


    public DropDownSelectDialog(Context context, View view, View btnAnchor, RecyclerView rv, int arrow, int width, int height) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogView = view;
        this.rv = rv;
        this.dialogWidth = width;
        this.dialogHeight = height;
        int[] anchorLocation = new int[2];
        btnAnchor.getLocationOnScreen(anchorLocation);
        int anchorX = anchorLocation[0];
        int anchorY = anchorLocation[1];
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // arrow: 0 aligns to the anchor's right edge, 2 places the list below the anchor
        switch (arrow) {
            case 0:
                // The list keeps its top at the anchor's top when it fits above the screen bottom.
                // Otherwise its bottom lines up with the anchor's bottom. With a 1080 px screen,
                // an anchor at y 900 with height 60, and a 300 px list, 1200 does not fit, so y is
                // 900 - 300 + 60 = 660.
                if (anchorY + height < metrics.heightPixels) {
                    dialogY = anchorY;
                } else {
                    dialogY = anchorY - height + btnAnchor.getHeight();
                }
                dialogX = anchorX + btnAnchor.getWidth() - width;
                break;
            case 2:
                // Starts 12 px above the anchor's bottom edge, so the list slightly overlaps the
                // anchor.
                dialogY = anchorY + btnAnchor.getHeight() - 12;
                dialogX = anchorX + btnAnchor.getWidth() - width - btnAnchor.getWidth() / 8 + 30;
                break;
            default:
                if (anchorY + height < metrics.heightPixels) {
                    dialogY = anchorY;
                } else {
                    dialogY = anchorY - height + btnAnchor.getHeight();
                }
                dialogX = anchorX + btnAnchor.getWidth() - width - 5;
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
        // setX and setY are relative to rv's parent, so the screen coordinates above line up only
        // when that parent starts at the screen origin. rv must also sit inside dialogView.
        rv.setX(dialogX);
        rv.setY(dialogY);
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        rv.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        // Set before super.show and never cleared, so the dialog window does not take input focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
    }
}
