/*
 * Lists place search results, each showing its place name and address, and reports a tapped result
 * with its view to the click listener. setSearchResults swaps the backing list, onBindViewHolder
 * fills each row and sets its click handler, and the divider margins are fixed insets for every
 * row.
 */
package com.ixteto.modelb.view.newMission.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HorizontalDividerItemDecoration.MarginProvider {

    private final int VIEW_TYPE = 0;
    /**
     * Starts as an empty list so getItemCount works before any results are set.
     */
    private List<SearchResult> searchResults = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public SearchViewAdapter() {
    }

    public void setSearchResults(List<SearchResult> searchResults) {
        // Replaces the list reference without notifying, so the caller must trigger a refresh
        // afterwards.
        this.searchResults = searchResults;
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the application context from IxtetoConfigManager instead of the parent's
        // context.
        View view = LayoutInflater.from(IxtetoConfigManager.instance().getAppContext()).inflate(R.layout.item_map_search_content, parent, false);

        return new SearchViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof SearchViewHolder) {

            SearchViewHolder searchViewFlightHolder = (SearchViewHolder) viewHolder;

            searchViewFlightHolder.tvDetails.setText(searchResults.get(position).getPlaceName());
            searchViewFlightHolder.tvCity.setText(searchResults.get(position).getAddressName());

            // The handler reads searchResults when clicked, at the position this row was bound to.
            searchViewFlightHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, searchResults.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView tvDetails;
        TextView tvCity;

        SearchViewHolder(View v) {
            super(v);
            tvDetails = v.findViewById(R.id.tv_place);
            tvCity = v.findViewById(R.id.tv_address);
        }

    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Every row's divider is inset 16dp on the left, regardless of position.
        return (int) ResourcesUtils.getDimension(R.dimen.common_16dp);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        // Every row's divider is inset 8dp on the right.
        return (int) ResourcesUtils.getDimension(R.dimen.common_8dp);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 创建一个回调接口
    public interface OnItemClickListener {
        /**
         * Receives the tapped row's view and the result bound to it.
         */
        void onItemClick(View view, SearchResult searchResult);
    }

}
