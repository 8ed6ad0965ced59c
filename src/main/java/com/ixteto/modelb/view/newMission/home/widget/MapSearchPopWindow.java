/*
 * Shows map search results as a vertical list inside a non-focusable popup sized to its content,
 * and turns a tapped result into a map move. The constructor inflates the layout and binds the
 * list view through ButterKnife, then wires the adapter, the divider and the item listener.
 * Callers push new results with notifyDataChanged. They must supply the menu control with
 * setMapMenuControl before any result can be tapped, because the item listener calls it without a
 * null check.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.newMission.home.adapter.SearchViewAdapter;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

public class MapSearchPopWindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;

    private SearchViewAdapter searchViewAdapter;
    private MapMenuControl mapMenuControl;

    public MapSearchPopWindow(Context context) {
        // The last argument makes the popup non-focusable, so it does not take key or input focus
        // from the window beneath it.
        super(View.inflate(context, R.layout.pop_window_map_search, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Binding must come before init, which dereferences the rvSearchResult field that this
        // call fills.
        ButterKnife.bind(this, getContentView());
        init(context);
    }

    private void init(Context context) {
        rvSearchResult.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), LinearLayoutManager.VERTICAL, false);
        rvSearchResult.setLayoutManager(linearLayoutManager);
        searchViewAdapter = new SearchViewAdapter();
        // Draws a one-pixel divider between rows; the adapter is passed as the margin provider, so
        // it decides each divider's insets.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .marginProvider(searchViewAdapter)
                .size(1)
                .color(ResourcesUtils.getColor(R.color.aircraft_setting_divider))
                .build();
        rvSearchResult.addItemDecoration(itemDecoration);
        searchViewAdapter.setOnItemClickListener(clickListener);
        rvSearchResult.setAdapter(searchViewAdapter);
        setOutsideTouchable(false);
        // With no background drawable, only the inflated content is drawn.
        setBackgroundDrawable(null);
    }

    public void setMapMenuControl(MapMenuControl mapMenuControl) {
        this.mapMenuControl = mapMenuControl;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    private final SearchViewAdapter.OnItemClickListener clickListener = new SearchViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, SearchResult searchResult) {
            mapMenuControl.moveToSearchLocation(searchResult);
            dismiss();
        }
    };


    /**
     * Replaces the adapter's list and rebinds every row; there is no diffing, so the whole list
     * redraws on each call.
     */
    public void notifyDataChanged(List<SearchResult> searchResults) {
        searchViewAdapter.setSearchResults(searchResults);
        searchViewAdapter.notifyDataSetChanged();
    }

}
