/*
 * Shows the user's info as a vertical list plus a bottom panel offering album and take-photo
 * choices, with a mask view behind the panel. List items tagged with Integer 0 slide the panel in
 * or out; other items, and the panel's album and take-photo choices, are passed to an
 * OnUserInfoViewListener. bottomViewIsShow records whether the panel is up and callers can read it
 * through isBottomViewIsShow. Click handlers are attached in onAttachedToWindow rather than in the
 * constructors, so the adapter and buttons react only once the view is in a window.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.view.aircraft.widget.FlexibleDividerDecoration;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.personalcenter.userinfo.adapter.UserInfoAdapter;
import com.ixteto.modelb.view.personalcenter.userinfo.bean.UserInfoBean;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

public class UserInfoView extends FrameLayout {

    private static final String TAG = "UserInfoView";
    /**
     * Main-looper handler used to delay the album and take-photo callbacks until the panel has
     * animated out.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private UserInfoAdapter adapter;
    private View maskView;
    private LinearLayout albumPhotoContainer;
    private IxtetoTextView tvAlbum;
    private IxtetoTextView tvTakePhoto;
    private IxtetoTextView tvAlbumPhotoCancel;
    /**
     * True while the panel is shown; set by showBottomView and cleared by hideBottomView.
     */
    private boolean bottomViewIsShow;

    private OnUserInfoViewListener mOnUserInfoViewListener;

    public UserInfoView( Context context) {
        super(context);
        initViews(context);
    }

    public UserInfoView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UserInfoView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public boolean isBottomViewIsShow() {
        return bottomViewIsShow;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach and sets the same listeners again, replacing the earlier ones.
        setListener();
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_center_user_info_content, null);
        albumPhotoContainer = (LinearLayout) view.findViewById(R.id.ll_album_photo_container);
        tvAlbum = (IxtetoTextView) view.findViewById(R.id.tv_album);
        tvTakePhoto = (IxtetoTextView) view.findViewById(R.id.tv_take_photo);
        tvAlbumPhotoCancel = (IxtetoTextView) view.findViewById(R.id.tv_album_photo_cancel);
        maskView = view.findViewById(R.id.view_mask);
        RecyclerView  recyclerView = (RecyclerView) view.findViewById(R.id.rv_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .drawableProvider(new FlexibleDividerDecoration.DrawableProvider() {
                    @Override
                    public Drawable drawableProvider(int position, RecyclerView parent) {
                        GradientDrawable drawable = new GradientDrawable();
                        // Positions 0 and 3 get a tinted 7dp band with a 1 px stroke that
                        // separates groups, and all other positions get a plain 1 px line; the
                        // size provider below checks the same positions so drawn color and height
                        // agree.
                        if(position == 0 || position == 3) {
                            drawable.setColor(getResources().getColor(R.color.black_10));
                            drawable.setStroke(1, ResourcesUtils.getColor(R.color.black_20));
                        } else {
                            drawable.setColor(ResourcesUtils.getColor(R.color.black_20));
                        }
                        return drawable;
                    }
                })
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider()
                {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        if(position == 0 || position == 3) {
                            return (int)ResourcesUtils.getDimension(R.dimen.common_7dp);
                        } else  {
                            return 1;
                        }
                    }
                })
                .showLastDivider()
                .build();

        recyclerView.addItemDecoration(horizontalDividerItemDecoration);

        adapter = new UserInfoAdapter();
        recyclerView.setAdapter(adapter);
        addView(view);
        // The take-photo choice is hidden when DeviceTypeManager reports isAdvance, leaving only
        // the album choice and cancel.
        tvTakePhoto.setVisibility(DeviceTypeManager.getInstance().isAdvance() ? GONE : VISIBLE);
    }

    public void notifyUpdateDatas(List<UserInfoBean> list) {
        // Hands the list to the adapter, which is created in initViews, so this can be called
        // before the view is attached.
        adapter.setDataList(list);
    }

    private void setListener() {
        adapter.setOnItemClickListener(new UserInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // an item tagged 0 toggles the album/photo picker
                if(view.getTag() instanceof Integer && (int)view.getTag()== 0) {
                    if (bottomViewIsShow) {
                        hideBottomView();
                    } else {
                        showBottomView();
                    }
                } else {
                    // Items without an Integer 0 tag, untagged ones included, go to the listener;
                    // with no listener set the tap is ignored.
                    if(null != mOnUserInfoViewListener) {
                        mOnUserInfoViewListener.onRvListClick(view);
                    }
                }
            }
        });
        tvAlbum.setOnClickListener(clickListener);
        tvTakePhoto.setOnClickListener(clickListener);
        tvAlbumPhotoCancel.setOnClickListener(clickListener);
        maskView.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_album:
                    // The 300 ms delay matches the slide-out duration passed to bottomOut, so the
                    // listener runs after the panel has left the screen; the callback is posted
                    // even when the panel was already hidden.
                    if (bottomViewIsShow) {
                        hideBottomView();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mOnUserInfoViewListener) {
                                mOnUserInfoViewListener.onTakeAlbumClick();
                            }
                        }
                    }, 300);
                    break;
                // Same hide-then-delay order as the album choice, ending in onTakePhotoClick.
                case R.id.tv_take_photo:
                    if (bottomViewIsShow) {
                        hideBottomView();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mOnUserInfoViewListener) {
                                mOnUserInfoViewListener.onTakePhotoClick();
                            }
                        }
                    }, 300);
                    break;
                // Tapping the mask or cancel only closes the panel and notifies no one.
                case R.id.view_mask:
                case R.id.tv_album_photo_cancel:
                    if (bottomViewIsShow) {
                        hideBottomView();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void hideBottomView() {
        // Unlike showBottomView this has no guard of its own, so the callers inside this class
        // check bottomViewIsShow before calling it.
        IxtetoAnimationUtils.getInstance().bottomOut(albumPhotoContainer, 300, 0);
        maskView.setVisibility(GONE);
        bottomViewIsShow = false;
    }

    private void showBottomView() {
        // The guard prevents replaying the entry animation while the panel is already up.
        if (!bottomViewIsShow) {
            IxtetoAnimationUtils.getInstance().bottomIn(albumPhotoContainer, 300, 0);
            maskView.setVisibility(VISIBLE);
            bottomViewIsShow = true;
        }
    }


    public interface OnUserInfoViewListener {

        void onTakeAlbumClick();

        void onTakePhotoClick();

        void onRvListClick(View view);


    }
    /**
     * The listener is read at the moment of each click, so it can be set before or after attach.
     */
    public void setOnUserInfoViewListener(OnUserInfoViewListener listener) {
        this.mOnUserInfoViewListener = listener;
    }

}
