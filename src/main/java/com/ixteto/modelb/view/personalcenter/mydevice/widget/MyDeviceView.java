/*
 * Shows the user's registered devices in a pull-to-refresh list and forwards list gestures to one
 * host listener. The constructor inflates the layout and creates MyDeviceAdapter, but the list
 * gets its layout manager, divider and adapter only in setListener, which runs on every attach to
 * a window. The host pushes product info and fetch state into the adapter, then calls
 * notifyDataSetChanged to redraw. Pull-to-refresh and adapter clicks reach the host through
 * OnMyDeviceListener, which is read when each event fires.
 */
package com.ixteto.modelb.view.personalcenter.mydevice.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.FlexibleDividerDecoration;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.personalcenter.mydevice.adapter.MyDeviceAdapter;
import com.ixteto.modelb.view.personalcenter.mydevice.enums.GetDeviceState;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoRegProductInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.List;

public class MyDeviceView extends FrameLayout {

    /**
     * Pull-to-refresh wrapper; its inner RecyclerView is configured in setListener, not at
     * construction.
     */
    private PullToRefreshRecyclerView prrvEdit;
    /**
     * Assigned in initViews, which every constructor calls, so it is non-null for the view's whole
     * life.
     */
    private MyDeviceAdapter adapter;
    /**
     * May be null; each forwarding callback checks it before calling.
     */
    private OnMyDeviceListener mOnMyDeviceListener;

    public MyDeviceView(Context context) {
        super(context);
        initViews(context);
    }

    public MyDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MyDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with a null parent drops the layout root's own params, so addView gives it
     * FrameLayout's default match-parent size.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_center_my_device, null);
        View rvEdit = view.findViewById(R.id.rv_edit);
        // The plain list is hidden so that only the pull-to-refresh list shows.
        rvEdit.setVisibility(GONE);
        prrvEdit = (PullToRefreshRecyclerView) view.findViewById(R.id.prrv_edit);
        // Data set before the first attach is held by the adapter and appears once setListener
        // attaches it.
        adapter = new MyDeviceAdapter(getContext());
        //add to viewGroup
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setListener();
    }

    public void setProductInfoList(List<IxtetoRegProductInfo> productInfoList) {
        if (adapter != null) {
            adapter.setProductInfoList(productInfoList);
        }
    }

    public void setGetDeviceState(GetDeviceState state) {
        if (adapter != null) {
            adapter.setGetDeviceState(state);
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onRefreshComplete() {
        if (prrvEdit != null) {
            prrvEdit.onRefreshComplete();
        }
    }


    /**
     * Unlike the other setters there is no null check; it relies on the adapter created in the
     * constructor.
     */
    public void notifyModifyDeviceName(boolean isRename, String reBindName) {
        adapter.notifyModifyDeviceName(isRename, reBindName);
    }

    /**
     * Safe to repeat on each attach: the layout manager is replaced, the refresh and click
     * listeners are set rather than added, and the old divider is removed.
     */
    private void setListener() {
        prrvEdit.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The divider of an earlier attach is removed, so only one is drawn.
        if (prrvEdit.getRefreshableView().getItemDecorationCount() > 0) {
            prrvEdit.getRefreshableView().removeItemDecorationAt(0);
        }
        // The first divider is a 25-tall light band and each later one is a 1-tall gray line;
        // showLastDivider also draws one after the last item.
        prrvEdit.getRefreshableView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .drawableProvider(new FlexibleDividerDecoration.DrawableProvider() {
                    @Override
                    public Drawable drawableProvider(int position, RecyclerView parent) {
                        GradientDrawable drawable = new GradientDrawable();
                        if (position == 0) {
                            drawable.setColor(getResources().getColor(R.color.gray_white));
                            // A 1-wide stroke of colour 0x00, which is fully transparent, so the
                            // band shows no visible border.
                            drawable.setStroke(1, 0x00);
                        } else {
                            drawable.setColor(Color.GRAY);
                        }
                        return drawable;
                    }
                }).sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        if (position == 0) {
                            return 25;
                        }
                        return 1;
                    }
                }).showLastDivider().build());
        prrvEdit.getRefreshableView().setAdapter(adapter);
        // After onRefreshData finishes loading, the host must call onRefreshComplete to stop the
        // indicator.
        prrvEdit.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (mOnMyDeviceListener != null) {
                    mOnMyDeviceListener.onRefreshData();
                }
            }
        });

        // onBindClick is passed on as onBindSnClick; the other three keep their names and
        // arguments.
        adapter.setOnClickListener(new MyDeviceAdapter.OnClickListener() {
            @Override
            public void onBindClick() {
                if (mOnMyDeviceListener != null) {
                    mOnMyDeviceListener.onBindSnClick();
                }
            }

            @Override
            public void onPurchaseClick() {
                if (mOnMyDeviceListener != null) {
                    mOnMyDeviceListener.onPurchaseClick();
                }
            }

            @Override
            public void onBtnActionClick(IxtetoRegProductInfo productInfo) {
                if (mOnMyDeviceListener != null) {
                    mOnMyDeviceListener.onBtnActionClick(productInfo);
                }
            }

            @Override
            public void onEditNameClick(View v, IxtetoRegProductInfo productInfo) {
                if (mOnMyDeviceListener != null) {
                    mOnMyDeviceListener.onEditNameClick(v, productInfo);
                }
            }
        });
    }

    /**
     * The flag goes straight to the widget's setRefreshing; a started refresh is ended through
     * onRefreshComplete.
     */
    public void setRefreshState(boolean isRefresh) {
        prrvEdit.setRefreshing(isRefresh);
    }

    public interface OnMyDeviceListener {
        void onBindSnClick();

        void onPurchaseClick();

        void onBtnActionClick(IxtetoRegProductInfo productInfo);

        void onEditNameClick(View v, IxtetoRegProductInfo productInfo);

        void onRefreshData();
    }

    /**
     * Because callbacks read the field when events fire, it may be set before or after the view is
     * attached.
     */
    public void setOnMyDeviceListener(OnMyDeviceListener listener) {
        this.mOnMyDeviceListener = listener;
    }
}
