/*
 * Lists language choices and marks the selected one, starting from the index given to the
 * constructor. A tap makes that row the selection, redraws every row so only it shows the mark,
 * and reports a short code, "zh" or "en", to the listener registered through
 * OnItemUpdateListener(...).
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.presenter.setting.general.LiveDeckLanguageBean;

import java.util.List;
import java.util.Locale;

public class LiveDeckLanguageAdapter extends RecyclerView.Adapter<LiveDeckLanguageAdapter.ViewHolder> {

    private final List<LiveDeckLanguageBean> mList;

    /**
     * Compared by reference with each bound bean; it stays null when the list is null or the index
     * is not below its size, and then no row shows the mark.
     */
    private LiveDeckLanguageBean mChecked;

    public LiveDeckLanguageAdapter(List<LiveDeckLanguageBean> list, int index) {
        this.mList = list;
        if (null != list && index < list.size()) {
            this.mChecked = list.get(index);
        }
    }

    @NonNull
    @Override
    public LiveDeckLanguageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_setting_livedeck_language, parent, false);
        return new LiveDeckLanguageAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveDeckLanguageAdapter.ViewHolder holder, int position) {
        LiveDeckLanguageBean data = mList.get(position);

        holder.tvTitle.setText(data.getName());
        // INVISIBLE rather than GONE keeps the icon's space, so text does not shift as the
        // selection moves.
        holder.ivSelect.setVisibility(mChecked == data ? View.VISIBLE : View.INVISIBLE);
        holder.rootView.setOnClickListener(v -> {
            mChecked = data;
            // A full refresh is used because the previously selected row must also be rebound to
            // drop its mark.
            notifyDataSetChanged();
            // Compares the bean's locale by reference with Locale.SIMPLIFIED_CHINESE; any other
            // locale object yields "en".
            String lan = data.getLocale() == Locale.SIMPLIFIED_CHINESE ? "zh" : "en";
            mOnItemClickListener.onLanguage(lan);
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemUpdateListener {

        void onLanguage(String locale);

    }

    private OnItemUpdateListener mOnItemClickListener;

    /**
     * Despite its interface-like name, this is the setter that registers the language callback.
     */
    public void OnItemUpdateListener(OnItemUpdateListener listener) {
        this.mOnItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        final View rootView;

        final TextView tvTitle;

        final AppCompatImageView ivSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rootView = itemView.findViewById(R.id.rootItem);
            this.tvTitle = itemView.findViewById(R.id.tv_name);
            this.ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }
}
