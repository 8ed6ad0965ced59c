/*
 * Lets the user pick which recorded points to keep from a list passed in the launch intent, then
 * returns that choice to the caller. initData reads the TaskRecordInfoBean list and three camera
 * settings from the extras. Taps toggle items in mSelectTaskRecordInfoList, which both adapters
 * read to draw the selection marks. The create button finishes with RESULT_OK, the indices of the
 * unselected items and the camera settings as received; back asks for confirmation and ends with
 * RESULT_CANCELED. The view switches between a five-column grid of small previews and a
 * horizontally snapping row of large previews, with each layout manager and adapter built on first
 * use and then reused.
 */
package com.ixteto.modelb.view.newMission.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionListPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.model.TaskRecordInfoBean;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordSelectPointActivity extends MissionListBaseActivity<MissionListPresenter.MissionListSearchActivityDataRequest> implements MissionListPresenter.MissionListSearchActivityUi {
    /**
     * Points to whichever of the two adapters is attached; item clicks and the select-all redraw
     * go through it.
     */
    private BaseRecyclerAdapter<TaskRecordInfoBean> mCurrentAdapter;
    private BaseRecyclerAdapter<TaskRecordInfoBean> mLargerBaseRecyclerAdapter;//大预览
    private BaseRecyclerAdapter<TaskRecordInfoBean> mSmallBaseRecyclerAdapter;//小预览

    private Unbinder mUnbinder;

    @BindView(R.id.rcv_activity_task_record_select_point)
    RecyclerView   mRecyclerView;
    @BindView(R.id.tv_activity_task_record_select_point_create)
    ImageView      mTvCreate;
    @BindView(R.id.tv_activity_task_record_select_point_select_both)
    ImageView      mTvSelect;
    @BindView(R.id.tv_activity_task_record_select_point_preview)
    ImageView      mTvPreview;
    @BindView(R.id.tv_activity_task_record_select_point_loading)
    TextView       mTvLoading;
    private       NotificationDialog mNotificationDialog;
    /**
     * Source list for both adapters; click positions index into it, and the indices returned by
     * create refer to it. initData replaces it rather than appending.
     */
    private       List<TaskRecordInfoBean>          mTaskRecordInfoList   = new ArrayList<>();
    private       RecyclerView.LayoutManager        mLargerLayoutManager;
    private       RecyclerView.LayoutManager        mSmallLayoutManager;
    private       boolean                           isLargePreview        = false;
    /**
     * Selected items in tap order. Membership uses List.contains, so matching follows the bean's
     * equals. Selecting all replaces this list with a fresh copy.
     */
    private       ArrayList<TaskRecordInfoBean>     mSelectTaskRecordInfoList = new ArrayList<>();
    /**
     * Select-all toggle: false means the next press selects everything, true means it clears the
     * selection.
     */
    private       boolean                           isSelectNone          = false;
    /**
     * One snap helper, attached only in large mode and detached with null in grid mode, so a fling
     * in the horizontal row settles with one item centered.
     */
    private       LinearSnapHelper                  mLinearSnapHelper     = new LinearSnapHelper();
    private       PhotoAspectRatio                  mPhotoAspectRatio;
    private       PhotoFormat                       mPhotoFormat;
    private       CameraProduct                     mCameraProduct;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_record_select_point);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
        if (mNotificationDialog != null){
            mNotificationDialog.dismissDialog();
            mNotificationDialog = null;
        }
    }

    private void initView() {
        changePreview(false);
    }

    /**
     * Each call reattaches the layout manager and adapter, refreshes with the current list and
     * sets the click listener on the current adapter. An adapter that was hidden during a data
     * change therefore catches up when shown again. Large mode has no padding; the grid uses 3.5
     * dp at the sides and 3 dp at the top and bottom.
     */
    private void changePreview(boolean largePreview){
        isLargePreview = largePreview;
        RecyclerView.LayoutManager mCurrentLayoutManager;
        if (isLargePreview){
            mLinearSnapHelper.attachToRecyclerView(mRecyclerView);
            if (mLargerLayoutManager == null){
                mLargerLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            }
            mCurrentLayoutManager = mLargerLayoutManager;
            if (mLargerBaseRecyclerAdapter == null){
                mLargerBaseRecyclerAdapter = generateBaseRecyclerAdapter(true);
            }
            mCurrentAdapter = mLargerBaseRecyclerAdapter;
            mRecyclerView.setPadding(0,0,0,0);
        }else{
            mLinearSnapHelper.attachToRecyclerView(null);
            if (mSmallLayoutManager == null){
                mSmallLayoutManager = new GridLayoutManager(this, 5);
            }
            mCurrentLayoutManager = mSmallLayoutManager;
            if (mSmallBaseRecyclerAdapter == null){
                mSmallBaseRecyclerAdapter = generateBaseRecyclerAdapter(false);
            }
            mCurrentAdapter = mSmallBaseRecyclerAdapter;
            mRecyclerView.setPadding(SizeUtils.dp2px(3.5f),
                                     SizeUtils.dp2px(3),
                                     SizeUtils.dp2px(3.5f),
                                     SizeUtils.dp2px(3));
        }
        mRecyclerView.setLayoutManager(mCurrentLayoutManager);
        mRecyclerView.setAdapter(mCurrentAdapter);
        mCurrentAdapter.refresh(mTaskRecordInfoList);
        mCurrentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position matches the index in mTaskRecordInfoList because both
                // adapters are refreshed with that list. A tap adds or removes the item,
                // notifyItemChanged redraws just that item's mark, and refreshCreateView updates
                // the create button.
                TaskRecordInfoBean taskRecordInfoBean = mTaskRecordInfoList.get(position);
                if (mSelectTaskRecordInfoList.contains(taskRecordInfoBean)){
                    mSelectTaskRecordInfoList.remove(taskRecordInfoBean);
                }else{
                    mSelectTaskRecordInfoList.add(taskRecordInfoBean);
                }
                mCurrentAdapter.notifyItemChanged(position);
                refreshCreateView();
            }
        });
    }

    /**
     * @param isLargePreview 该预览模式是否是大预览
     */
    private BaseRecyclerAdapter<TaskRecordInfoBean> generateBaseRecyclerAdapter(final boolean isLargePreview){
        if (isLargePreview){
            return new BaseRecyclerAdapter<TaskRecordInfoBean>(R.layout.item_task_record_select_point_large_preview) {

                @Override
                protected void onBindViewHolder(SmartViewHolder holder, TaskRecordInfoBean model, int position) {
                    holder.text(R.id.tv_item_task_record_select_point_name,model.getName());
                    holder.text(R.id.tv_item_task_record_select_point_time,model.getTime());
                    holder.setSelected(R.id.iv_item_task_record_select_point_status,mSelectTaskRecordInfoList.contains(model));
                    ImageView imageView = (ImageView) holder.findViewById(R.id.iv_item_task_record_select_point);
                    Glide.with(getApplicationContext())
                            .load(isLargePreview?model.getLargePreviewUrl():model.getSmallPreviewUrl())
                            .into(imageView);

                }
            };
        }else{
            return new BaseRecyclerAdapter<TaskRecordInfoBean>(R.layout.item_task_record_select_point_small_preview) {

                @Override
                protected void onBindViewHolder(SmartViewHolder holder, TaskRecordInfoBean model, int position) {
                    holder.text(R.id.tv_item_task_record_select_point_name,model.getName());
                    holder.text(R.id.tv_item_task_record_select_point_time,model.getTime());
                    holder.setSelected(R.id.iv_item_task_record_select_point_status,mSelectTaskRecordInfoList.contains(model));
                    ImageView imageView = (ImageView) holder.findViewById(R.id.iv_item_task_record_select_point);
                    Glide.with(getApplicationContext())
                            .load(isLargePreview?model.getLargePreviewUrl():model.getSmallPreviewUrl())
                            .into(imageView);
                }
            };
        }
    }

    /**
     * A missing intent or missing extras returns early, leaving the list empty and the camera
     * fields null. The passed list is copied into this activity's own ArrayList. The camera
     * settings are kept only to be handed back on create.
     */
    private void initData() {
        Intent              intent = getIntent();
        if (intent == null){return;}
        Bundle              bundle = intent.getExtras();
        if (bundle == null){return;}
        ArrayList<TaskRecordInfoBean> taskRecordInfoBeans = bundle.getParcelableArrayList("key_task_record_select_point_list");
        if (taskRecordInfoBeans != null){
            mTaskRecordInfoList = new ArrayList<>(taskRecordInfoBeans);
        }
        if (mCurrentAdapter != null){
            mCurrentAdapter.refresh(mTaskRecordInfoList);
        }
        mPhotoAspectRatio = (PhotoAspectRatio)bundle.getSerializable("key_task_record_photo_aspect_ratio");
        mPhotoFormat      = (PhotoFormat)     bundle.getSerializable("key_task_record_photo_format");
        mCameraProduct    = (CameraProduct)   bundle.getSerializable("key_task_record_camera_product");
    }

    @OnClick({R.id.iv_activity_task_record_select_point_back, R.id.tv_activity_task_record_select_point_create, R.id.tv_activity_task_record_select_point_select_both, R.id.tv_activity_task_record_select_point_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_task_record_select_point_back:
                //返回 确定返回吗
                showExitDialog();
                break;
            case R.id.tv_activity_task_record_select_point_create:
                //创建
                if (CollectionUtil.isEmpty(mSelectTaskRecordInfoList)){
                    IxtetoLog.e("===>>>mSelectTaskRecordInfoList is empty");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                ArrayList<Integer> unSelectedPointIndexList = new ArrayList<>();
                // Collects the positions not in the selection; with five items and items 1 and 3
                // selected, the list is [0, 2, 4].
                for(int i = 0;i < mTaskRecordInfoList.size();i++){
                    if (!mSelectTaskRecordInfoList.contains(mTaskRecordInfoList.get(i))){
                        unSelectedPointIndexList.add(i);
                    }
                }
                bundle.putIntegerArrayList("key_task_record_select_point_unselected_position_list",unSelectedPointIndexList);
                bundle.putSerializable("key_task_record_photo_aspect_ratio",mPhotoAspectRatio);
                bundle.putSerializable("key_task_record_photo_format",mPhotoFormat);
                bundle.putSerializable("key_task_record_camera_product",mCameraProduct);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_activity_task_record_select_point_select_both:
                //全选/全不选
                if (isSelectNone){
                    mSelectTaskRecordInfoList.clear();
                }else{
                    mSelectTaskRecordInfoList = new ArrayList<>(mTaskRecordInfoList);
                }
                mCurrentAdapter.notifyDataSetChanged();
                refreshSelectAllOrNone(!isSelectNone);
                refreshCreateView();
                break;
            case R.id.tv_activity_task_record_select_point_preview:
                //小/大图模式
                changePreview(!isLargePreview);
                break;
        }
    }

    /**
     * The dialog is built once and reused, with its content and both listeners set again on every
     * call. OK cancels and finishes, while cancel only dismisses. It is shown only when not
     * already showing, so repeated back presses do not stack it.
     */
    private void showExitDialog(){
        if(mNotificationDialog == null)
        {
            mNotificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        }
        mNotificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note).setContent(R.string.str_tip_confirm_give_up_record).
                setOkClickListener(R.string.sure, view -> {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }).
                setCancelClickListener(view -> {
                    mNotificationDialog.dismissDialog();
                });

        if(!mNotificationDialog.isShowing())
        {
            hideNavigationBar();
            mNotificationDialog.show();
        }
    }



    /**
     * Stores the flag that decides what the next select-both press does.
     */
    private void refreshSelectAllOrNone(boolean selectBoth){
        isSelectNone = selectBoth;
    }

    /**
     * Enables create only while at least one item is selected; the null check covers calls after
     * the views are unbound.
     */
    private void refreshCreateView(){
        if (mTvCreate != null){
            mTvCreate.setEnabled(CollectionUtil.isNotEmpty(mSelectTaskRecordInfoList));
        }
    }

    private void initEvent() {

    }

    /**
     * The body is empty, so connection changes, notifications and search results from the
     * presenter leave this screen as it is.
     */
    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void receiveNotification(NotificationType type, Object value) {

    }

    @Override
    public void updateSearchTaskList(List<SummaryTaskInfo> value) {

    }
}
