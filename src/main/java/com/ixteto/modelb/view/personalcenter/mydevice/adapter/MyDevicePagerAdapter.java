/*
 * Supplies the pages for the device ViewPager in MyDeviceAdapter, one page per registered product.
 * Each page shows the alias, or the product type name when the alias is empty, plus a picture
 * loaded with Glide. When the pager makes a page primary, the position is recorded and posted to
 * the handler given at construction, so the owning adapter can track the selected device.
 * notifyModifyDeviceName applies a rename to the list item at the recorded index and then forces
 * all pages to be rebuilt.
 */
package com.ixteto.modelb.view.personalcenter.mydevice.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixteto.modelb.R;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoRegProductInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyDevicePagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the reference passed to setProductInfoList, so the list is shared with the
     * caller rather than copied.
     */
    private List<IxtetoRegProductInfo> productInfoList = new ArrayList<>();
    private IxtetoRegProductInfo productInfo;
    private OnClickListener mOnClickListener;
    /**
     * Points at the name view of the page instantiated most recently, and notifyModifyDeviceName
     * writes to that view.
     */
    private TextView tvTypeName;
    private ImageView ivEditProduceName;
    private int curDeviceIndex; // 滚动到的设备列表的当前位置
    private final Handler mHandler;

    public MyDevicePagerAdapter(Context context, Handler handler) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mHandler = handler;
    }

    public void setProductInfoList(List<IxtetoRegProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    @Override
    public int getCount() {
        return productInfoList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page is keyed by its own root view, because instantiateItem returns the view it
        // adds.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mLayoutInflater.inflate(R.layout.item_personal_center_pager_device_info, container, false);
        tvTypeName = view.findViewById(R.id.tv_type_name);
        ImageView ivTypeIcon = view.findViewById(R.id.iv_type_icon);
        ivEditProduceName = view.findViewById(R.id.iv_edit_product_name);

        // item数据
        if (productInfoList.size() > 0) {
            productInfo = productInfoList.get(position);
            // 如果设备昵称不为空，则优先展示,否则展示产品类型名称
            if (TextUtils.isEmpty(productInfo.getDeviceAlias())) {
                tvTypeName.setText(productInfo.getProTypeName());
            }else {
                tvTypeName.setText(productInfo.getDeviceAlias());
            }

            Glide.with(mContext).load(productInfoList.get(position).getPicPath()).into(ivTypeIcon);

            ivEditProduceName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "重命名"产品昵称
                    if (mOnClickListener != null) {
                        // Reads the list at click time, so the callback gets whatever item sits at
                        // this position when the click happens.
                        mOnClickListener.onEditNameClick(v, productInfoList.get(position));
                    }
                }
            });
        }

        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all pages,
        // which is how a new alias reaches the page views.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

        // ViewPager can call this repeatedly for the same current page, so the same position may
        // be posted more than once; nothing is recorded or posted while the list is empty.
        if (productInfoList.size() > 0) {
            curDeviceIndex = position; // 记录当前滚动到的设备index
            // The message has what 0 and obj set to the boxed position, which MyDeviceAdapter's
            // handler unboxes as an int.
            mHandler.obtainMessage(0, position).sendToTarget();
        }
    }

    /**
     * 返回更改飞机昵称的成功状态
     *
     * @param isModify   true添加成功状态，false为失败状态
     * @param deviceAlias 新的设备昵称
     */
    public void notifyModifyDeviceName(boolean isModify, String deviceAlias) {
        if (isModify) {
            // Needs a non-empty list with curDeviceIndex inside it; the alias is stored on the
            // shared list item, so the owning adapter sees it too.
            productInfoList.get(curDeviceIndex).setDeviceAlias(deviceAlias);
            if (TextUtils.isEmpty(productInfoList.get(curDeviceIndex).getDeviceAlias())) {
                tvTypeName.setText(productInfoList.get(curDeviceIndex).getProTypeName());
            }else {
                tvTypeName.setText(productInfoList.get(curDeviceIndex).getDeviceAlias());
            }
            notifyDataSetChanged();
        } else {
            // 如果名称为空，设置成之前名称
            if (TextUtils.isEmpty(productInfoList.get(curDeviceIndex).getDeviceAlias())) {
                tvTypeName.setText(productInfoList.get(curDeviceIndex).getProTypeName());
            }else {
                tvTypeName.setText(productInfoList.get(curDeviceIndex).getDeviceAlias());
            }
            notifyDataSetChanged();
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onEditNameClick(View view, final IxtetoRegProductInfo productInfo);
    }
}
