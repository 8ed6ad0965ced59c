/*
 * Shows a full-screen popup for picking one of four searchlight strengths. On creation it
 * highlights the level stored in SharedPreferences. Tapping an option stores that level, reports
 * it to the listener and closes the popup. Tapping the background only closes it.
 */
package com.ixteto.modelb.view.aircraft.widget.megaphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class SearchlightMainView extends PopupWindow implements View.OnClickListener {

    private FrameLayout fl_bg;
    private LinearLayout ll_light_close;
    private LinearLayout ll_light_weak;
    private LinearLayout ll_light_middle;
    private LinearLayout ll_light_strong;
    private OnButtonListener listener;

    public SearchlightMainView(Context context) {
        super(context);
        initView(context);
        initData();
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_searchlight, null);
        fl_bg = inflate.findViewById(R.id.fl_bg);
        ll_light_close = inflate.findViewById(R.id.ll_light_close);
        ll_light_weak = inflate.findViewById(R.id.ll_light_weak);
        ll_light_middle = inflate.findViewById(R.id.ll_light_middle);
        ll_light_strong = inflate.findViewById(R.id.ll_light_strong);

        fl_bg.setOnClickListener(this);
        ll_light_close.setOnClickListener(this);
        ll_light_weak.setOnClickListener(this);
        ll_light_middle.setOnClickListener(this);
        ll_light_strong.setOnClickListener(this);

        // With full screen size and no background drawable, the layout's fl_bg covers the screen
        // and catches taps outside the options.
        setOutsideTouchable(true);
        setContentView(inflate);

        setBackgroundDrawable(null);
        setWidth(ScreenUtils.getScreenRealWidth());
        setHeight(ScreenUtils.getScreenRealHeight());
    }

    /**
     * Only the stored level is highlighted; a stored value outside 0–3 highlights nothing. The
     * highlight is set once per instance and is not moved when another option is clicked.
     */
    private void initData() {
        // strength: 0 = close, 1 = weak, 2 = middle, 3 = strong
        int searchlightStrength = SharedPreferencesStore.getInt("sp_searchlight", "sp_searchlight_strength", 0);
        switch (searchlightStrength) {
            case 0:
                ll_light_close.setBackgroundColor(ResourcesUtils.getColor(R.color.gray_555_40));
                break;
            case 1:
                ll_light_weak.setBackgroundColor(ResourcesUtils.getColor(R.color.gray_555_40));
                break;
            case 2:
                ll_light_middle.setBackgroundColor(ResourcesUtils.getColor(R.color.gray_555_40));
                break;
            case 3:
                ll_light_strong.setBackgroundColor(ResourcesUtils.getColor(R.color.gray_555_40));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Stays 0 for any view not matched, such as the background, but the check below keeps that
        // from being saved.
        int searchlightStrength = 0;
        switch (view.getId()) {
            case R.id.ll_light_close:
                searchlightStrength = 0;
                break;
            case R.id.ll_light_weak:
                searchlightStrength = 1;
                break;
            case R.id.ll_light_middle:
                searchlightStrength = 2;
                break;
            case R.id.ll_light_strong:
                searchlightStrength = 3;
                break;
        }
        // Compared by reference: only the background view skips saving and the callback.
        if (view != fl_bg) {
            SharedPreferencesStore.saveInt("sp_searchlight", "sp_searchlight_strength", searchlightStrength);
            listener.onClick(searchlightStrength);
        }
        // Every click closes the popup, including a tap on the level already selected.
        dismiss();
    }

    public void setOnButtonListener(OnButtonListener listener) {
        this.listener = listener;
    }

    public interface OnButtonListener {
        /**
         * Receives the chosen strength, 0 to 3, not a list position.
         */
        void onClick(int position);
    }
}
