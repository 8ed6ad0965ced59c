/*
 * Builds the user profile screen. Row 0 is a header with photo, name and country flag, and each
 * later row shows a title on the left and a value on the right. The name, country text and flag
 * are always read from row 0's UserInfoBean, so the list must hold at least that entry before any
 * row is bound. Header containers are tagged with their position and later rows with a
 * UserInfoType, and clicks forward the view through an OnNoContinuousClickListener to the
 * registered listener.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.bean.UserInfoBean;
import com.ixteto.modelb.view.personalcenter.userinfo.enums.UserInfoType;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class UserInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    private List<UserInfoBean> mDataList;
    /**
     * Application context taken from the config manager and used for every Glide load in this
     * adapter.
     */
    private final Context context = IxtetoConfigManager.instance().getAppContext();

    private final int VIEW_TYPE_MAIN = 1;
    private final int VIEW_TYPE_COMMON = 2;

    /**
     * Indexed by the number stored as row 2's right content, in the order declared here; row 2
     * falls back to index 2 when that value cannot be used.
     */
    private String[] genderStrings = new String[]{ResourcesUtils.getString(R.string.user_gender_secret),
            ResourcesUtils.getString(R.string.user_gender_woman),
            ResourcesUtils.getString(R.string.user_gender_man)};

    /**
     * Clicks arrive in onNoContinuousClick of this listener rather than onClick, and the
     * registered listener is read at click time, so it may still be null.
     */
    private View.OnClickListener onClickListener = new OnNoContinuousClickListener() {
        @Override
        public void onNoContinuousClick(View view) {

            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(view);
            }
        }
    };

    public void setDataList(List<UserInfoBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_MAIN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_user_info_main, parent, false);
            return new MainViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_user_info_common, parent, false);
            return new CommonViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Read from entry 0 on every bind, whatever the position, so the header and the name and
        // country rows show the same values.
        String userName = mDataList.get(0).getUserInfoName();
        String userCountryString = mDataList.get(0).getUserInfoCountry();
        int userCountryGlider = mDataList.get(0).getUserCountryFlag();
        // 用户名不能超过30位
        if (!TextUtils.isEmpty(userName) && userName.length() > 30) {
            // Keeps the first 30 characters: a 45-character name shows as its first 30 in both the
            // header and row 1.
            userName = userName.substring(0, 30);
        }

        if (holder instanceof MainViewHolder) {

            Glide.with(context).load(mDataList.get(position).getUserInfoPhotoUrl()).placeholder(R.mipmap.icon_personal_center_user_photo).into(((MainViewHolder) holder).ivUserInfoPhoto);
            ((MainViewHolder) holder).tvUserInfoName.setText(userName);
            // A flag value of 0 means no flag, so no image load is started for the country view.
            if (userCountryGlider != 0) {
                Glide.with(context).load(userCountryGlider).into(((MainViewHolder) holder).ivUserInfoCountry);
            }

            ((MainViewHolder) holder).rlUserNameContainer.setTag(position);
            ((MainViewHolder) holder).rlUserPhotoContainer.setTag(position);

        } else if (holder instanceof CommonViewHolder) {

            ((CommonViewHolder) holder).tvLeftTitle.setText(mDataList.get(position).getLeftTitle());
            // Rows are offset by one from UserInfoType because row 0 is the header: row 1 gets
            // type index 0 and row 2 gets index 1.
            holder.itemView.setTag(UserInfoType.getUserInfoType(position - 1));

            // Only positions 1 to 4 have a case here; any higher position sets no right-hand text.
            switch (position) {
                case 1:
                    ((CommonViewHolder) holder).tvRightContent.setText(userName);
                    break;
                // A parseInt failure and an index outside 0..2 both throw, and both fall back to
                // genderStrings[2]: "1" shows the second string, while "5" or null shows the
                // third.
                case 2:
                    try {
                        ((CommonViewHolder) holder).tvRightContent.setText(genderStrings[Integer.parseInt(mDataList.get(position).getRightContent())]);
                    } catch (Exception e) {
                        ((CommonViewHolder) holder).tvRightContent.setText(genderStrings[2]);
                    }
                    break;
                case 3:

                    // The literal text "null" is treated like an empty value and shows nothing.
                    if (!TextUtils.isEmpty(userCountryString) && !userCountryString.equals("null")) {
                        ((CommonViewHolder) holder).tvRightContent.setText(userCountryString);
                    } else {
                        ((CommonViewHolder) holder).tvRightContent.setText("");
                    }

                    break;
                case 4:
                    ((CommonViewHolder) holder).tvRightContent.setText("");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Assumes setDataList has run; with no list this throws instead of returning 0.
        return mDataList.size();
    }

    class MainViewHolder extends RecyclerView.ViewHolder {

        ImageView ivUserInfoPhoto;
        IxtetoTextView tvUserInfoName;
        ImageView ivUserInfoCountry;

        RelativeLayout rlUserNameContainer;
        RelativeLayout rlUserPhotoContainer;

        MainViewHolder(View view) {
            super(view);

            ivUserInfoPhoto = (ImageView) view.findViewById(R.id.iv_user_info_photo);
            tvUserInfoName = (IxtetoTextView) view.findViewById(R.id.tv_user_info_name);
            ivUserInfoCountry = (ImageView) view.findViewById(R.id.iv_user_info_country);

            rlUserNameContainer = (RelativeLayout) view.findViewById(R.id.rl_user_info_container);
            rlUserPhotoContainer = (RelativeLayout) view.findViewById(R.id.rl_user_info_photo_container);

            rlUserNameContainer.setOnClickListener(onClickListener);
            rlUserPhotoContainer.setOnClickListener(onClickListener);
        }
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {

        IxtetoTextView tvLeftTitle;
        IxtetoTextView tvRightContent;

        CommonViewHolder(View itemView) {
            super(itemView);
            tvLeftTitle = (IxtetoTextView) itemView.findViewById(R.id.tv_left_title);
            tvRightContent = (IxtetoTextView) itemView.findViewById(R.id.tv_right_content);

            itemView.setOnClickListener(onClickListener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 uses the header layout; all other positions use the common layout.
        if (position == 0) {
            return VIEW_TYPE_MAIN;
        } else {
            return VIEW_TYPE_COMMON;
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view);
    }
}
