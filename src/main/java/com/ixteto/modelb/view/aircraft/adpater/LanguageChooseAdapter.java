/*
 * Shows a fixed list of languages. Each row pairs the entries at the same index in the big and
 * small string arrays, and a check image is visible only on the selected row. Both arrays are
 * loaded once, from the application context given by IxtetoConfigManager, when the adapter is
 * created. The row count follows the big array, so the small array needs at least as many entries.
 * setLanguageSelected moves the mark and redraws all rows, and a row click reports only its
 * position to OnLanguageItemClick.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

public class LanguageChooseAdapter extends RecyclerView.Adapter {
    private final Context context = IxtetoConfigManager.instance().getAppContext();
    private String[] languageDataBig = context.getResources().getStringArray(R.array.language_array_big);
    private String[] languageDataSmall = context.getResources().getStringArray(R.array.language_array_small);
    /**
     * Index of the marked row; it starts at the first language until setLanguageSelected changes
     * it.
     */
    private int currentSelect = 0;
    private OnLanguageItemClick onLanguageItemClick = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language_choose, viewGroup, false);
        return new LanguageChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderTemp, final int position) {
        LanguageChooseViewHolder viewHolder = (LanguageChooseViewHolder) viewHolderTemp;
        viewHolder.tvBig.setText(languageDataBig[position]);
        viewHolder.tvSmall.setText(languageDataSmall[position]);
        // INVISIBLE keeps the image's space, so the text stays in the same place whether or not a
        // row is selected.
        if (position == currentSelect) {
            viewHolder.selectImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectImg.setVisibility(View.INVISIBLE);
        }
        // The callback field is read only when a row is clicked, so it must be set before any
        // click; the position passed is the one from this bind.
        viewHolderTemp.itemView.setOnClickListener(v -> onLanguageItemClick.itemClick(position));
    }

    public void setLanguageSelected(int select) {
        currentSelect = select;
        // The whole list is redrawn so the previously marked row loses its check image.
        notifyDataSetChanged();
    }

    public void setOnLanguageItemClick(OnLanguageItemClick onLanguageItemClick) {
        this.onLanguageItemClick = onLanguageItemClick;
    }

    @Override
    public int getItemCount() {
        return languageDataBig.length;
    }

    public class LanguageChooseViewHolder extends RecyclerView.ViewHolder {
        TextView tvBig;
        TextView tvSmall;
        ImageView selectImg;

        public LanguageChooseViewHolder(View itemView) {
            super(itemView);
            tvBig = itemView.findViewById(R.id.language_big);
            tvSmall = itemView.findViewById(R.id.language_small);
            selectImg = itemView.findViewById(R.id.image_choose);
        }
    }

    public interface OnLanguageItemClick {
        void itemClick(int position);
    }
}
