/*
 * Shows the histogram in a draggable, non-focusable PopupWindow over the activity's decor view.
 * The window is 18% of the screen width wide and three fifths of that high. Its top-left position
 * is read from setting_config preferences, defaulting to the screen centre. Dragging moves the
 * window, and the position is saved when the finger lifts. updateNewHistogramValues counts
 * per-pixel luminance into 256 bins and posts them to the chart view. The cancel button closes the
 * window and then notifies the listener.
 */
package com.ixteto.modelb.view.aircraft.widget.histogram;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.SpConst;

/**
 * 类描述:悬浮的直方图窗口。可拖动,位置保存在 setting_config 中,下次打开时放回原处。
 * updateNewHistogramValues 收到的是每个像素的亮度(Y),在这里统计成 256 个灰阶的直方图。
 */
public class HistogramWindowManager {

    private static final String SP_FILE = "setting_config";
    private static final int BINS = 256;

    private final Activity activity;
    private final View contentView;
    private final HistogramChartView chartView;
    private final PopupWindow popupWindow;
    private onHistogramWindowManagerListener listener;
    private int positionX;
    private int positionY;

    public interface onHistogramWindowManagerListener {
        void onHistogramViewCancel();
    }

    public HistogramWindowManager(Activity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_histogram, null);
        chartView = contentView.findViewById(R.id.view_chart);
        // On a 2000 px wide screen this gives a 360 x 216 window.
        int width = (int) ScreenUtils.getWidthByRatio(0.18f);
        int height = width * 3 / 5;
        popupWindow = new PopupWindow(contentView, width, height, false);
        // The default centres the window: on a 2400 px wide screen with a 360 px window, x = 1200
        // - 180 = 1020.
        positionX = SharedPreferencesStore.getInt(SP_FILE, SpConst.HISTOGRAM_WINDOW_POSITION_X_KEY, ScreenUtils.getScreenRealWidth() / 2 - width / 2);
        positionY = SharedPreferencesStore.getInt(SP_FILE, SpConst.HISTOGRAM_WINDOW_POSITION_Y_KEY, ScreenUtils.getScreenRealHeight() / 2 - height / 2);
        // The popup is dismissed before the listener runs, so the listener sees it already closed.
        contentView.findViewById(R.id.layout_histogram_cancel).setOnClickListener(v -> {
            displayHistogramWindow();
            if (listener != null) {
                listener.onHistogramViewCancel();
            }
        });
        // Offsets use raw screen coordinates because the view moves with the window, so
        // view-relative coordinates would shift under the finger while dragging.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // The position at touch-down is stored, so each move applies the total
                        // offset from the down point instead of adding up per-event deltas.
                        startX = positionX;
                        startY = positionY;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        positionX = startX + (int) (event.getRawX() - downX);
                        positionY = startY + (int) (event.getRawY() - downY);
                        // Width and height of -1 keep the current size; only the position changes.
                        popupWindow.update(positionX, positionY, -1, -1);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // The position is saved only on release. A cancelled gesture falls to the
                        // default branch and is not saved, even though the window stays where it
                        // was dragged.
                        saveHistogramWindowPosition();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public void setOnHistogramWindowManagerListener(onHistogramWindowManagerListener listener) {
        this.listener = listener;
    }

    public void showHistogramWindow() {
        // This prevents a second show while the window is open and skips showing for an activity
        // that is finishing.
        if (!popupWindow.isShowing() && !activity.isFinishing()) {
            // The x and y values are offsets from the top-left corner, matching the coordinates
            // used when dragging.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, positionX, positionY);
        }
    }

    /**
     * 关闭窗口
     */
    public void displayHistogramWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void saveHistogramWindowPosition() {
        SharedPreferencesStore.saveInt(SP_FILE, SpConst.HISTOGRAM_WINDOW_POSITION_X_KEY, positionX);
        SharedPreferencesStore.saveInt(SP_FILE, SpConst.HISTOGRAM_WINDOW_POSITION_Y_KEY, positionY);
    }

    /**
     * This method is static, so the saved position can be cleared without an instance. The next
     * instance then falls back to the centred default.
     */
    public static void clearHistogramWindowPosition() {
        SharedPreferencesStore.removeSPKey(SP_FILE, SpConst.HISTOGRAM_WINDOW_POSITION_X_KEY);
        SharedPreferencesStore.removeSPKey(SP_FILE, SpConst.HISTOGRAM_WINDOW_POSITION_Y_KEY);
    }

    /**
     * @param yValues 每个像素的亮度 0..255
     */
    public void updateNewHistogramValues(int[] yValues) {
        if (yValues == null || yValues.length == 0) {
            return;
        }
        int[] bins = new int[BINS];
        for (int y : yValues) {
            // Out-of-range values are clamped into the end bins, not dropped: -5 counts as 0, and
            // 300 counts as 255.
            bins[Math.max(0, Math.min(BINS - 1, y))]++;
        }
        // A new array is built on each call and handed over by post, so setData runs on the chart
        // view's thread.
        chartView.post(() -> chartView.setData(bins));
    }
}
