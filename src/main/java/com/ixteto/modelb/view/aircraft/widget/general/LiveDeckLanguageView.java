/*
 * Shows a vertical list of display languages with side-inset dividers and passes the user's choice
 * to a listener. The constructor inflates the layout and fills the list right away through
 * notifyData. notifyData can be called again to rebuild the list with a different selected index.
 * Each rebuild creates a fresh adapter whose item callback forwards to whatever listener is stored
 * when the tap happens.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.LiveDeckLanguageAdapter;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.lib.presenter.setting.general.LiveDeckLanguageBean;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveDeckLanguageView extends RelativeLayout {

    private RecyclerView rvList;
    private ProgressBar pbLoading;
    private TextView tvState;

    /**
     * Set through OnItemUpdateListener(...) and read only when an item callback fires, so it may
     * be assigned after construction.
     */
    private LiveDeckLanguageAdapter.OnItemUpdateListener mOnItemClickListener;

    public void OnItemUpdateListener(LiveDeckLanguageAdapter.OnItemUpdateListener listener) {
        mOnItemClickListener = listener;
    }

    public LiveDeckLanguageView(Context context, int selectedIndex) {
        super(context);
        init(context, selectedIndex);
    }

    private void init(Context context, int selectedIndex) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_general_setting_language, this, true);
        rvList = view.findViewById(R.id.rv_list_version);
        pbLoading = view.findViewById(R.id.progress_loading_versions);
        tvState = view.findViewById(R.id.tv_device_state);
        // Loading state: spinner shown, status text and list hidden; the notifyData call at the
        // end of init replaces this state at once.
        pbLoading.setVisibility(VISIBLE);
        tvState.setVisibility(INVISIBLE);
        rvList.setVisibility(INVISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        ListItemDecoration divider = new ListItemDecoration(context, RecyclerView.VERTICAL);
        // The divider gets the same inset on the left and the right.
        divider.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        divider.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        rvList.addItemDecoration(divider);
        notifyData(selectedIndex);

    }

    /**
     * Rebuilds from scratch: it shows the list, hides the spinner and status text, and installs a
     * new adapter, so any selection held by the previous adapter is dropped.
     */
    public void notifyData(int index) {
        pbLoading.setVisibility(INVISIBLE);
        tvState.setVisibility(INVISIBLE);
        rvList.setVisibility(VISIBLE);
        List<LiveDeckLanguageBean> list = new ArrayList<>();
        // Each entry pairs a localized label with the Locale it stands for; the order of these
        // adds fixes their positions in the list.
        list.add(new LiveDeckLanguageBean(ResourcesUtils.getString(R.string.language_zh), Locale.SIMPLIFIED_CHINESE));
        list.add(new LiveDeckLanguageBean(ResourcesUtils.getString(R.string.language_en), Locale.ENGLISH));
        LiveDeckLanguageAdapter adapter = new LiveDeckLanguageAdapter(list, index);
        adapter.OnItemUpdateListener(type -> mOnItemClickListener.onLanguage(type));
        rvList.setAdapter(adapter);
    }

}
