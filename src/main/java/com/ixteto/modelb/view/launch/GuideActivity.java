/*
 * Shows a one-page guide pager with a connection status line, and leaves for IxtetoHomeActivity
 * once an aircraft type other than UNKNOWN is known. onCreate only reads the launch extras and
 * arms isCreate. The first onResume asks the presenter's request manager for the product type and
 * either leaves at once or builds the pager and status UI. After that, the presenter drives the
 * screen through connect() and disconnect(), which share ixtetoProductType and the status widgets
 * with onResume.
 */
package com.ixteto.modelb.view.launch;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.launch.adapter.GuideDisplayAdapter;
import com.ixteto.modelb.view.newMission.setting.adapter.CustomViewPager;
import com.ixteto.modelblib.lib.presenter.autelhome.IxtetoGuidePresenter;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;

/**
 * Guide screen shown before home. It leaves for IxtetoHomeActivity as soon as a known aircraft type
 * is reported, either on the first resume or later through connect().
 */
public class GuideActivity extends GuideBaseActivity<IxtetoGuidePresenter.IxtetoGuideRequest> implements IxtetoGuidePresenter.IxtetoGuideUi {

    /**
     * Log tag used by connect and disconnect.
     */
    private final String TAG = GuideActivity.class.getSimpleName();
    @BindView(R.id.mcustom_viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.cancel)
    RelativeLayout mCancelImg;
    @BindView(R.id.pageBefore)
    TextView pageBefore;
    @BindView(R.id.pageNext)
    TextView tvNext;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.tvConnectStatus)
    TextView tvConnectStatus;
    @BindView(R.id.imgIndicator)
    ImageView imgIndicator;
    /**
     * Image resources shown by the pager; initView refills it from scratch on each call.
     */
    ArrayList<Integer> listImg = new ArrayList<>();
    ArrayList<Integer> listTv = new ArrayList<>();
    private int index;
    GuideDisplayAdapter adapter;

    /**
     * Holds 0 or 1: first taken from the intent extra, then recomputed in onResume and connect.
     */
    private int productType;
    private boolean isFirst;
    private boolean isAircraftConnect;
    private boolean isRemoteConnect;
    /**
     * Last reported aircraft type. It starts as UNKNOWN, so the first connect with any known type
     * counts as a change.
     */
    private IxtetoProductType ixtetoProductType = IxtetoProductType.UNKNOWN;
    /**
     * Makes the setup in onResume run only on the first resume after creation, not on each return
     * to the foreground.
     */
    private boolean isCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        isCreate = true;
        isFirst = getIntent().getBooleanExtra("First", false);
        // Defaults to 0 when the caller puts no "productType" extra.
        productType = getIntent().getIntExtra("productType", 0);

    }


    /**
     * Called again from connect when the type changes, so the clear keeps the pager at one image
     * instead of appending duplicates.
     */
    private void initView() {

        listImg.clear();
        listImg.add(R.mipmap.link_evo2_1);

        // The adapter gets a no-op callback, so nothing reacts when it fires.
        adapter = new GuideDisplayAdapter(listImg, () -> {
        });
        mViewPager.setAdapter(adapter);
        // The cancel area leaves the guide for home regardless of connection state.
        mCancelImg.setOnClickListener(v -> {
            Intent intent = new Intent(GuideActivity.this, IxtetoHomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an IxtetoHomeActivity already on the back stack and
            // drops the activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });

    }

    /**
     * setCompoundDrawables does not size the drawable itself, so its bounds are set to its minimum
     * size first. The icon is placed above the status text.
     */
    private void setConnectStatusDrawable(final int resDrawable) {
        Drawable drawable = ResourcesUtils.getDrawable(resDrawable);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvConnectStatus.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCreate) {
            isCreate = false;
            // The presenter's request manager comes from the base activity; a known type here
            // skips the guide entirely.
            ixtetoProductType = mRequestManager.getProductType();
            if (ixtetoProductType != IxtetoProductType.UNKNOWN) {
                //直接进入home
                Intent intent = new Intent(GuideActivity.this, IxtetoHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                return;
            }
            // Only UNKNOWN reaches this point, so an advance device ends with productType 0 and
            // any other device with 1.
            if (DeviceTypeManager.getInstance().isAdvance()) {
                if (ixtetoProductType == IxtetoProductType.EVO) {
                    productType = 1;
                } else {
                    productType = 0;
                }
            } else {
                if (ixtetoProductType == IxtetoProductType.EVO_2) {
                    productType = 0;
                } else {
                    productType = 1;
                }
            }
            initView();
            if (ixtetoProductType != IxtetoProductType.UNKNOWN) {
                isAircraftConnect = true;
            }
            // An open USB link or a known aircraft counts as connected: the pager may scroll and
            // Next shows. Otherwise scrolling is locked, Next is hidden and a red warning names
            // the remote controller on an advance device or the phone on other devices.
            if (IxtetoUSBHelper.instance().isUsbOpened() || isAircraftConnect) {
                // On an advance device with only the USB link open, the status icon and text are
                // cleared instead of showing the connected message.
                if(DeviceTypeManager.getInstance().isAdvance()) {
                    if(isAircraftConnect) {
                        setConnectStatusDrawable(R.mipmap.connect);
                        setConnectStatusColor(true);
                        isRemoteConnect = true;
                        tvConnectStatus.setText(R.string.guide_remote_drone_connect);
                    } else {
                        //remote connected
                        tvConnectStatus.setCompoundDrawables(null, null, null, null);
                        tvConnectStatus.setText("");
                    }
                } else {
                    setConnectStatusDrawable(R.mipmap.connect);
                    setConnectStatusColor(true);
                    isRemoteConnect = true;
                    tvConnectStatus.setText(R.string.guide_remote_drone_connect);
                }
                mViewPager.setCanScroll(true);
                tvNext.setText(R.string.guide_next);
                tvNext.setVisibility(View.VISIBLE);
            } else {
                isRemoteConnect = false;
                setConnectStatusColor(false);
                tvConnectStatus.setText(DeviceTypeManager.getInstance().isAdvance() ? R.string.warn_rc_disconnected : R.string.warn_phone_disconnected);
                mViewPager.setCanScroll(false);
                tvNext.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Blue text for connected, red for disconnected.
     */
    private void setConnectStatusColor(boolean isConnect) {
        if (isConnect) {
            tvConnectStatus.setTextColor(ResourcesUtils.getColor(R.color.blue_70));
        } else {
            tvConnectStatus.setTextColor(ResourcesUtils.getColor(R.color.red_E02020));
        }
    }

    @Override
    public void receiveNotification(NotificationType type, Object body) {
    }

    @Override
    public void connect(IxtetoProductType aircraftType) {
        // A changed type recomputes productType (EVO_2 gives 0, anything else 1) and rebuilds the
        // pager before the new type is stored.
        if(aircraftType != ixtetoProductType) {
            if (aircraftType == IxtetoProductType.EVO_2) {
                productType = 0;
            } else {
                productType = 1;
            }
            initView();
        }
        ixtetoProductType = aircraftType;
        IxtetoLog.debug_i(TAG, "CONNECT ==========>"+aircraftType+ "   "+ixtetoProductType + "   index : "+index+ "   size : "+listImg.size());
        if (ixtetoProductType != IxtetoProductType.UNKNOWN) {
            isAircraftConnect = true;
            setConnectStatusDrawable(R.mipmap.connect);
            setConnectStatusColor(true);
            tvConnectStatus.setText(R.string.guide_remote_drone_connect);
            // The connected status stays visible for 1000 ms. The jump to home is posted on the
            // status view's message queue, so it runs on the UI thread.
            tvConnectStatus.postDelayed(() -> {
                //直接进入home
                Intent intent = new Intent(GuideActivity.this, IxtetoHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }, 1000);
        }
    }

    @Override
    public void disconnect() {
        IxtetoLog.debug_i(TAG, "disconnect ========>>>");
        // Resetting to UNKNOWN means the next connect with any known type is treated as a change
        // and rebuilds the pager.
        ixtetoProductType = IxtetoProductType.UNKNOWN;
        isAircraftConnect = false;
        setConnectStatusDrawable(R.mipmap.disconnect);
        setConnectStatusColor(false);
        tvConnectStatus.setText(R.string.warn_rc_disconnected);
    }
}
