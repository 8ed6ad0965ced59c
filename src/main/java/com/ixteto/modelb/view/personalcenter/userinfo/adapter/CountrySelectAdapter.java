/*
 * Shows a country picker as one flat list in which letter header rows and country rows are mixed,
 * and each row's CountryLetter type chooses its layout. setCountryList fills the list and redraws.
 * setLetterList only supplies the letters that getScrollPosition accepts, so it triggers no
 * redraw. Country rows store their position as the view tag, and clicks pass the row view to a
 * UserInfoAdapter.OnItemClickListener.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.bean.CountryLetter;

import java.util.List;

public class CountrySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CountryLetter> mCountryLetterList;
    private LayoutInflater mLayoutInflater;
    private List<String> mLetterList;
    private UserInfoAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Created once and shared by every CountryHolder; the listener is checked at click time, so
     * one set after rows exist still receives clicks.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(view);
            }
        }
    };

    public void setCountryList(List<CountryLetter> countryLetterList) {
        mCountryLetterList = countryLetterList;
        notifyDataSetChanged();
    }

    public void setLetterList(List<String> letterList) {
        mLetterList = letterList;
    }

    public CountrySelectAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getType() values are compared with ITEM_TYPE ordinals, so ITEM_TYPE_CHARACTER (0) picks
        // the header layout and every other value falls back to the country layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CountryCharacterHolder(mLayoutInflater.inflate(R.layout.item_personal_center_country_select_header, parent, false));
        } else {
            return new CountryHolder(mLayoutInflater.inflate(R.layout.item_personal_center_select_common, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header rows keep their letter in the country name field, so the same getter fills both
        // row kinds.
        if (holder instanceof CountryCharacterHolder) {
            ((CountryCharacterHolder) holder).mLetterTextView.setText(mCountryLetterList.get(position).getCountryName());
        } else if (holder instanceof CountryHolder) {

            boolean showSelectIcon = mCountryLetterList.get(position).isSelected();

            ((CountryHolder) holder).mCountryTextView.setText(mCountryLetterList.get(position).getCountryName());

            // Both visibilities are set because a recycled holder may still show the icon from its
            // last row.
            if (showSelectIcon) {
                ((CountryHolder) holder).ivSelected.setVisibility(View.VISIBLE);
            } else {
                ((CountryHolder) holder).ivSelected.setVisibility(View.GONE);
            }

            // Only country rows get a tag, so a click handler can look up the entry by this
            // position.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemViewType(int position) {

        return mCountryLetterList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so nothing else reads it before
        // setCountryList.
        return mCountryLetterList == null ? 0 : mCountryLetterList.size();
    }

    /**
     * 根据索引字符获取国家列表中的位置
     *
     * @param letter 索引字符
     */
    public int getScrollPosition(String letter) {

        // A letter absent from mLetterList, or any letter before setLetterList, gives -1 without a
        // scan. Otherwise the first row whose name equals the letter wins: for rows [A, Albania,
        // B, Brazil], "B" returns 2, and -1 remains when no row matches.
        if (null != mLetterList && mLetterList.contains(letter)) {
            for (int i = 0; i < mCountryLetterList.size(); i++) {
                if (TextUtils.equals(mCountryLetterList.get(i).getCountryName(), letter)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public class CountryCharacterHolder extends RecyclerView.ViewHolder {

        TextView mLetterTextView;

        CountryCharacterHolder(View itemView) {
            super(itemView);
            mLetterTextView = (TextView) itemView.findViewById(R.id.header);
        }
    }

    public class CountryHolder extends RecyclerView.ViewHolder {

        TextView mCountryTextView;

        ImageView ivSelected;

        CountryHolder(View itemView) {
            super(itemView);
            mCountryTextView = (TextView) itemView.findViewById(R.id.tv_name);
            ivSelected = (ImageView) itemView.findViewById(R.id.iv_success_indicator);

            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * getItemViewType is compared against these ordinals, so reordering the constants changes
     * which layout a type value gets.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_COUNTRY
    }

    public void setOnItemClickListener(UserInfoAdapter.OnItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view);
    }
}
