/*
 * Drives the personal-center device screen as a RecyclerView whose shape follows the fetch state
 * set through setGetDeviceState. After a successful fetch it shows three rows: a ViewPager of
 * registered devices, the serial number of the device currently paged to, and the bound email with
 * an action button. In every other state it shows one status row. The pager adapter reports the
 * page it settles on through AdapterHandler, which stores the index and rebinds the serial-number
 * row. Clicks from every row go to one OnClickListener, and each forward is skipped while no
 * listener is set.
 */
package com.ixteto.modelb.view.personalcenter.mydevice.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;
import com.ixteto.modelb.view.modelchoice.widget.CircleIndicator;
import com.ixteto.modelb.view.personalcenter.mydevice.enums.GetDeviceState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoRegProductInfo;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row titles are indexed by position minus one, so row 1 gets the serial-number label and row
     * 2 the email label; the array length also sets the row count after a successful fetch.
     */
    private final String[] titleStrings = {ResourcesUtils.getString(R.string.personal_center_device_rebind_sn), // "设备序列号"
            ResourcesUtils.getString(R.string.personal_center_device_rebind_email)}; // "绑定的邮箱"

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts in the loading state, so until a state is set the list shows one status row with the
     * loading text.
     */
    private GetDeviceState getDeviceState = GetDeviceState.GETTING_DEVICE;
    private List<IxtetoRegProductInfo> productInfoList = new ArrayList<>();
    /**
     * Index into productInfoList of the page the ViewPager last settled on; only AdapterHandler
     * writes it, and the serial-number row and the action button read it.
     */
    private int curDeviceIndex; // 滚动到的设备列表的当前位置
    /**
     * Read once in the constructor from shared preferences, so a later change to the stored value
     * shows only in a newly built adapter.
     */
    private final String email; // 绑定的邮箱账号
    private final AdapterHandler mHandler;
    private OnClickListener mOnClickListener;
    /**
     * Created and assigned only in the DeviceListViewHolder constructor, so
     * bindDeviceListViewHolder and notifyModifyDeviceName rely on the device-list row having been
     * created first.
     */
    private MyDevicePagerAdapter pagerAdapter;

    /**
     * Receives the messages that MyDevicePagerAdapter posts from setPrimaryItem, each carrying the
     * page position in msg.obj.
     */
    private static class AdapterHandler extends WeakHandler<MyDeviceAdapter> {
        private AdapterHandler(MyDeviceAdapter adapter) {
            super(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The owner is held through WeakHandler; when getOwner returns null the message is
            // dropped.
            MyDeviceAdapter adapter = getOwner();
            if (adapter == null) {
                return;
            }
            // msg.obj is the boxed page position, so every message sent to this handler must carry
            // an Integer for this cast to work.
            adapter.curDeviceIndex = (int) msg.obj;
            // Rebinds row 1 so it shows the serial number of the newly selected device; the
            // payload 2 is not read by the two-argument onBindViewHolder, so the row is bound in
            // full.
            adapter.notifyItemChanged(1, 2);
        }
    }

    public MyDeviceAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mHandler = new AdapterHandler(this);
        this.email = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list show
     * on the next bind; nothing is redrawn until the caller notifies the adapter.
     */
    public void setProductInfoList(List<IxtetoRegProductInfo> productInfoList) {
        this.productInfoList.clear();
        this.productInfoList = productInfoList;
    }

    /**
     * Only stores the state; the caller must notify the adapter, because both getItemCount and
     * getItemViewType read it.
     */
    public void setGetDeviceState(GetDeviceState getDeviceState) {
        this.getDeviceState = getDeviceState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the device pager, 1 is a title-content row, and any other value is the
        // status text row, matching getItemViewType.
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_personal_center_recycler_device_list, parent, false);
            return new DeviceListViewHolder(view);
        } else if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.item_personal_center_recycler_info, parent, false);
            return new CommonViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_personal_center_recycler_textview, parent, false);
            return new TextViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType applying the same state test to row 0, so the two
        // methods must change together.
        if (position == 0) {
            // 状态：获取device成功
            if (getDeviceState == GetDeviceState.GET_DEVICE_SUCCEED) {
                bindDeviceListViewHolder((DeviceListViewHolder) holder);
            } else {
                bindTextViewHolder((TextViewHolder) holder);
            }
        } else {
            bindCommonViewHolder((CommonViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // After success the count is the two titles plus the pager row, 2 + 1 = 3; in every other
        // state only the status row is shown.
        return (getDeviceState == GetDeviceState.GET_DEVICE_SUCCEED) ?
                (titleStrings.length + 1) : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is type 0 after success and falls through to type 2 otherwise; every later row is
        // type 1.
        if (position == 0) {
            // 状态：获取device成功
            if (getDeviceState == GetDeviceState.GET_DEVICE_SUCCEED) {
                return 0;
            }
        } else {
            return 1;
        }
        return 2;
    }

    /**
     * 设置或者刷新我的设备头部列表数据
     */
    private void bindDeviceListViewHolder(DeviceListViewHolder holder) {
        // The pager shares this adapter's list reference, and notifyDataSetChanged makes it
        // rebuild every page because its getItemPosition returns POSITION_NONE.
        pagerAdapter.setProductInfoList(productInfoList);
        pagerAdapter.notifyDataSetChanged();
        // Attaches the indicator to the pager again on every bind, after the pager's data has been
        // refreshed.
        holder.indicator.setViewPager(holder.vpDeviceList);
    }

    /**
     * 设置或者刷新通用item数据
     * title：["设备序列号", "绑定的邮箱"]
     * content：["飞控SN", email]
     */
    private void bindCommonViewHolder(CommonViewHolder holder, int position) {
        // Position 1 maps to titleStrings[0] and position 2 to titleStrings[1].
        holder.tvTitle.setText(titleStrings[position - 1]);
        holder.ivEnter.setVisibility(View.GONE); // 隐藏btn进入图标
        switch (position) {
            case 1:
                // When the list is empty or the index is past its end, the content text is left as
                // it was, so a reused view keeps what it showed before.
                if (curDeviceIndex < productInfoList.size()) {
                    // With curDeviceIndex 1 and two devices, this shows the formatted serial
                    // number of the second device.
                    holder.tvContent.setText(StringUtils.formatSN(productInfoList.get(curDeviceIndex).getAircraftSerialNumber()));
                }
                holder.btnAction.setVisibility(View.GONE); // 隐藏btn
                break;
            case 2:
                holder.tvContent.setText(email);
                // Only the email row shows the action button, so its click handler in
                // CommonViewHolder is reachable from this row alone.
                holder.btnAction.setVisibility(View.VISIBLE); // 显示btn
                break;
            default:
                break;
        }
    }

    /**
     * 设置或者刷新获取数据的文字状态
     */
    private void bindTextViewHolder(TextViewHolder holder) {
        // Only the empty-result state shows the purchase and bind links; GET_DEVICE_SUCCEED does
        // not reach here because row 0 then uses the pager holder.
        switch (getDeviceState) {
            case GETTING_DEVICE:
                // 获取设备列表中...
                holder.tvInfo.setText(R.string.personal_center_getting_device_list);
                holder.stvPurchase.setVisibility(View.GONE);
                holder.stvBind.setVisibility(View.GONE);
                break;
            case GET_DEVICE_SUCCEED_EMPTY:
                // 当前账号未绑定产品
                holder.tvInfo.setText(R.string.personal_center_get_device_list_empty);
                holder.stvPurchase.setVisibility(View.VISIBLE);
                holder.stvBind.setVisibility(View.VISIBLE);
                break;
            case GET_DEVICE_FAILED:
                // 获取数据失败，请稍后尝试
                holder.tvInfo.setText(R.string.personal_center_get_device_list_failed);
                holder.stvPurchase.setVisibility(View.GONE);
                holder.stvBind.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 返回更改飞机昵称的成功状态
     *
     * @param isModify true添加成功状态，false为失败状态
     */
    public void notifyModifyDeviceName(boolean isModify, String deviceAlias) {
        // Delegates to the pager, which updates the device at its own recorded index; this needs
        // the pager row to have been created.
        pagerAdapter.notifyModifyDeviceName(isModify, deviceAlias);
    }

    /**
     * 获取数据的文字状态
     */
    private class TextViewHolder extends RecyclerView.ViewHolder {
        final TextView tvInfo;
        final TextView stvPurchase;
        final TextView stvBind;

        TextViewHolder(View view) {
            super(view);

            tvInfo = view.findViewById(R.id.tv_info);
            stvPurchase = view.findViewById(R.id.stv_purchase);
            stvBind = view.findViewById(R.id.stv_bind_to_sn);

            // The listeners are set once when the holder is created and read mOnClickListener at
            // click time, so a listener set later still receives the clicks.
            stvPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onPurchaseClick();
                    }
                }
            });
            stvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onBindClick();
                    }
                }
            });
        }
    }

    /**
     * 设置详情数据的通用item
     */
    private class CommonViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final Button btnAction;
        final ImageView ivEnter;

        CommonViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            btnAction = view.findViewById(R.id.btn_action);
            ivEnter = view.findViewById(R.id.iv_enter);

            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "重新绑定"到邮箱
                    if (mOnClickListener != null) {
                        // Passes the device at curDeviceIndex at click time, so the action targets
                        // whichever page the pager last settled on.
                        mOnClickListener.onBtnActionClick(productInfoList.get(curDeviceIndex));
                    }
                }
            });
        }
    }

    /**
     * 我的设备头部设备viewPager列表
     */
    private class DeviceListViewHolder extends RecyclerView.ViewHolder {
        final ViewPager vpDeviceList;
        final CircleIndicator indicator;

        DeviceListViewHolder(View view) {
            super(view);

            vpDeviceList = view.findViewById(R.id.vp_device_list);
            indicator = view.findViewById(R.id.indicator);

            // 设置初始数据
            vpDeviceList.setAdapter(pagerAdapter = new MyDevicePagerAdapter(mContext, mHandler));
            // The pager adapter just created here has also replaced the outer pagerAdapter field
            // and received mHandler, so its page changes reach AdapterHandler; its rename clicks
            // are forwarded to this adapter's listener.
            pagerAdapter.setOnClickListener(new MyDevicePagerAdapter.OnClickListener() {
                @Override
                public void onEditNameClick(View view, IxtetoRegProductInfo productInfo) {
                    // "重命名"产品昵称
                    if (mOnClickListener != null) {
                        mOnClickListener.onEditNameClick(view, productInfo);
                    }
                }
            });
        }
    }

    /**
     * Can be called at any time, because every click handler reads the field when the click
     * happens.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Callbacks for the purchase and bind links of the empty state, the action button of the email
     * row, and the rename icon on a device page.
     */
    public interface OnClickListener {

        void onPurchaseClick();

        void onBindClick();

        void onBtnActionClick(IxtetoRegProductInfo productInfo);

        void onEditNameClick(View view, final IxtetoRegProductInfo productInfo);
    }
}
