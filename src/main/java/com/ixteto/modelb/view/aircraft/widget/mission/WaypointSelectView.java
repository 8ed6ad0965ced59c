/*
 * Shows a selectable list of waypoint mission files with a select-all title bar, a delete button
 * and a finish button. A WaypointSelectAdapter holds the names and the selection. The title count,
 * the delete button state and the select-all box are kept in step with it through the adapter's
 * check listener and the box's own listener. Delete asks for confirmation, hands the selected
 * names to the WaypointSelectViewListener and then removes them from the adapter. When the list
 * ends up empty, the view swaps to a no-data message and asks to go back.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.WaypointSelectAdapter;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionFileBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WaypointSelectView extends FrameLayout {
    private LayoutInflater inflater;
    private FrameLayout titleContainer;
    private FrameLayout bottomContainer;
    private ViewGroup contentContainer;
    private WaypointSelectAdapter waypointSelectAdapter;
    /**
     * True while contentContainer holds the list rather than the no-data message; it starts true
     * because initView adds the list. showWaypointFileLists reads it so the list is rebuilt only
     * after the no-data view has replaced it.
     */
    private boolean dataViewIsShowing=true;
    private WaypointSelectViewListener waypointSelectViewListener;
    private Context context;
    private TextView btnLeft;
    private TextView btnRight;
    /**
     * Created once and reused for each delete prompt; its button listeners are set again on every
     * showDeleteDialog call.
     */
    private NotificationDialog deleteDialog;
    public WaypointSelectView(Context context) {
        super(context);
        initView(context);
    }

    public WaypointSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public WaypointSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }

    private void initView(Context context) {
        inflater= LayoutInflater.from(context);
        ViewGroup waypointLoadContainer= (ViewGroup) inflater.inflate(R.layout.waypoint_file_load_container,null);
        titleContainer=waypointLoadContainer.findViewById(R.id.title_container);
        bottomContainer=waypointLoadContainer.findViewById(R.id.bottom_container);
        contentContainer=waypointLoadContainer.findViewById(R.id.content_container);
        deleteDialog=new NotificationDialog(context);
        addView(waypointLoadContainer);
        fetchFileData();
        showWaypointSelectView();
    }

    /**
     * Only creates the empty adapter. It must run before showWaypointSelectView, which binds the
     * adapter to the list and registers its check listener. Data arrives later through
     * showWaypointFileLists.
     */
    private void fetchFileData() {
        waypointSelectAdapter=new WaypointSelectAdapter();

    }


    /**
     * Fills the title, content and bottom slots once. The initial state shows 0 selected with
     * delete dimmed and disabled. Enabled delete is drawn at full alpha in red and disabled delete
     * at 0.3 alpha in white_c6, and every listener below reapplies one of these two looks.
     */
    private void showWaypointSelectView(){
        //显示选择bar
        View titleCheckView=inflater.inflate(R.layout.waypoint_checkbox_title,null);
        final TextView tvTitle= titleCheckView.findViewById(R.id.title_tv);
        final TextView okBtn= titleCheckView.findViewById(R.id.ok_btn);
        final CheckBox checkBoxAll= titleCheckView.findViewById(R.id.all_check);
        checkBoxAll.setTextColor(getResources().getColor(R.color.mission_select_all));
        okBtn.setVisibility(View.GONE);
        tvTitle.setText(createSelectItemText(0));
        //显示中间的内容
        View contentView=inflater.inflate(R.layout.waypoint_load_view,null);
        final RecyclerView loadRV= contentView.findViewById(R.id.load_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        loadRV.setLayoutManager(linearLayoutManager);
        loadRV.setAdapter(waypointSelectAdapter);
        //显示底部
        View bottomView=inflater.inflate(R.layout.common_mission_bottom_two_btn,null);
        bottomView.setClickable(true);
        btnLeft=bottomView.findViewById(R.id.btn_left);
        btnRight=bottomView.findViewById(R.id.btn_right);
        btnLeft.setText(R.string.delete);
        btnLeft.setTextColor(ResourcesUtils.getColor(R.color.mission_btn_delete_red_fb));
        if(waypointSelectAdapter.getSelectFiles().size()>0){
            btnLeft.setAlpha(1f);
            btnLeft.setTextColor(ResourcesUtils.getColor(R.color.mission_btn_delete_red_fb));
            btnLeft.setEnabled(true);
        }else {
            btnLeft.setAlpha(0.3f);
            btnLeft.setTextColor(ResourcesUtils.getColor(R.color.white_c6));
            btnLeft.setEnabled(false);
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler checks the selection again, so a tap only opens the dialog
                // while at least one file is selected.
                if(null!=waypointSelectAdapter&&waypointSelectAdapter.getSelectFiles().size()>0){
                    showDeleteDialog();
                }
            }
        });
        btnRight.setText(R.string.waypoint_finish_txt);
        btnRight.setTextColor(ResourcesUtils.getColor(R.color.mission_btn_finish));
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finish clears the selection display before calling rightClick. If select-all was
                // ticked, unchecking it here also fires the select-all listener. The adapter is
                // reset after that.
                checkBoxAll.setChecked(false);
                tvTitle.setText(createSelectItemText(0));
                btnLeft.setAlpha(0.3f);
                btnLeft.setTextColor(ResourcesUtils.getColor(R.color.white_c6));
                btnLeft.setEnabled(false);

                if (null != waypointSelectAdapter) {
                    waypointSelectAdapter.reset();
                }
                if(null!=waypointSelectViewListener){
                    waypointSelectViewListener.rightClick();
                }
            }
        });

        // Select-all updates the adapter first, then the title. When checked, the title shows the
        // total item count, and delete is enabled only if the adapter then reports a non-empty
        // selection.
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                waypointSelectAdapter.checkAll(isChecked);
                if (isChecked) {
                    tvTitle.setText(createSelectItemText(waypointSelectAdapter.getItemCount()));
                    if(waypointSelectAdapter.getSelectFiles().size()>0){
                        btnLeft.setAlpha(1f);
                        btnLeft.setTextColor(ResourcesUtils.getColor(R.color.mission_btn_delete_red_fb));
                        btnLeft.setEnabled(true);
                    }
                } else {
                    tvTitle.setText(createSelectItemText(0));
                    btnLeft.setAlpha(0.3f);
                    btnLeft.setTextColor(ResourcesUtils.getColor(R.color.white_c6));
                    btnLeft.setEnabled(false);
                }
            }
        });

        // Runs whenever the adapter's selection changes and receives the new selected count. For
        // example, 2 selected of 5 gives a title of (2) with delete enabled and select-all
        // unticked.
        waypointSelectAdapter.setCheckChangeListener(new WaypointSelectAdapter.CheckChangeListener() {
            @Override
            public void onCheckChange(int selectSize) {
                tvTitle.setText(createSelectItemText(selectSize));
                if(selectSize>0){
                    btnLeft.setAlpha(1f);
                    btnLeft.setTextColor(ResourcesUtils.getColor(R.color.mission_btn_delete_red_fb));
                    btnLeft.setEnabled(true);
                }else {
                    btnLeft.setAlpha(0.3f);
                    btnLeft.setTextColor(ResourcesUtils.getColor(R.color.white_c6));
                    btnLeft.setEnabled(false);
                }

                // Equal counts tick select-all, which fires the select-all listener and so calls
                // checkAll(true).
                if(waypointSelectAdapter.getItemCount()==selectSize){
                    checkBoxAll.setChecked(true);
                } else {
                    // Unchecking select-all fires its listener, which calls checkAll(false), sets
                    // the title to 0 and disables delete. The selection is therefore copied first,
                    // written back afterwards, and the title and delete state are reapplied from
                    // the copy. Example: with 5 of 5 ticked, unticking one row gives selectSize 4;
                    // the copy keeps 4, the uncheck clears, the restore puts 4 back and the title
                    // reads (4). If the box was already unchecked, setChecked(false) fires nothing
                    // and the same selection is rewritten.
                    List<String> selects = new ArrayList<>(waypointSelectAdapter.getSelectFiles());
                    checkBoxAll.setChecked(false);
                    waypointSelectAdapter.setSelectFiles(selects);
                    tvTitle.setText(createSelectItemText(selects.size()));
                    if (selects.size() > 0) {
                        btnLeft.setAlpha(1f);
                        btnLeft.setTextColor(ResourcesUtils.getColor(R.color.mission_btn_delete_red_fb));
                        btnLeft.setEnabled(true);
                    }
                }
            }
        });

        titleContainer.addView(titleCheckView);
        contentContainer.addView(contentView);
        bottomContainer.addView(bottomView);
    }


    /**
     * Returns early while the prompt is already up, so a repeated tap does not re-arm or re-show
     * it.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        deleteDialog.setTitle(ResourcesUtils.getString(R.string.warn));
        deleteDialog.setContent(ResourcesUtils.getString(R.string.waypoint_delete_selected_txt));
        deleteDialog.setOkClickListener(R.string.yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected names are handed to the listener before deleteItems runs on the
                // adapter. Any exception in this block only closes the dialog, which skips the
                // success toast and the empty-list check.
                try {
                    if(null!=waypointSelectViewListener){
                        waypointSelectViewListener.leftClick(waypointSelectAdapter.getSelectFiles());
                    }
                    if (null != waypointSelectAdapter) {
                        waypointSelectAdapter.deleteItems();
                    }
                    deleteDialog.dismissDialog();
                    PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.delete_success), ToastBeanIcon.ICON_SUCCESS);


                    // Once the last file is gone, the list is replaced by the no-data message and
                    // the listener is asked to return to the load view. Without a listener,
                    // neither happens.
                    if(waypointSelectAdapter.getItemCount() ==0&&null!=waypointSelectViewListener){
                        showHaveNoDataView();
                        waypointSelectViewListener.backToWaypointLoadView();
                    }
                } catch (Exception ex) {
                    deleteDialog.dismissDialog();
                }
            }
        });

        deleteDialog.setCancelClickListener(R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismissDialog();
            }
        });
        deleteDialog.show();
    }



    /**
     * Builds the title text as label(count), painted white throughout, then recolours each match
     * of the count's decimal digits with mission_select_item. The count is used as the regex, so
     * matches are searched across the whole string, label included; for example, count 12
     * highlights the 12 inside (12).
     */
    private SpannableStringBuilder createSelectItemText(int count) {
        String strTitle = ResourcesUtils.getString(R.string.waypoint_select_item_txt) + "(" + count + ")";
        SpannableStringBuilder builder = new SpannableStringBuilder(strTitle);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
        builder.setSpan(colorSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Pattern p = Pattern.compile("" + count);
        Matcher m = p.matcher(builder);
        while (m.find()) {
            int startNo = m.start();
            int endNo = m.end();
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mission_select_item)), startNo, endNo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    /**
     * Replaces the list with the no-data tip and records that state in dataViewIsShowing.
     */
    private void  showHaveNoDataView(){
        dataViewIsShowing=false;
        contentContainer.removeAllViews();
        View noFileView=inflater.inflate(R.layout.waypoint_file_system_no_data_layout,null);
        final TextView tipTv= noFileView.findViewById(R.id.tip_tv);
        tipTv.setText(R.string.waypoint_no_data_tip);
        contentContainer.addView(noFileView);
    }

    /**
     * Inflates a fresh list layout and binds the same adapter instance, so the adapter's data
     * carries over when switching back from the no-data view.
     */
    private void showDataView(){
        dataViewIsShowing=true;
        contentContainer.removeAllViews();
        View loadContentView=inflater.inflate(R.layout.waypoint_load_view,null);
        final RecyclerView loadRv= loadContentView.findViewById(R.id.load_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        loadRv.setLayoutManager(linearLayoutManager);
        loadRv.setAdapter(waypointSelectAdapter);
        contentContainer.addView(loadContentView);
    }

    /**
     * Passes the names to the adapter before choosing what to show. An empty list shows the
     * no-data tip; otherwise the list is rebuilt only when the no-data tip was showing, and the
     * adapter is told its data changed. fileNames must not be null, because size() is called on
     * it.
     */
    public void showWaypointFileLists(final List<MissionFileBean> fileNames){
        waypointSelectAdapter.setNames(fileNames);
        if(fileNames.size()==0){
           showHaveNoDataView();
        }else {
            if (!dataViewIsShowing) {
                showDataView();
            }
            waypointSelectAdapter.notifyDataSetChanged();
        }
    }

    public void setWaypointSelectViewListener(WaypointSelectViewListener waypointSelectViewListener){
        this.waypointSelectViewListener=waypointSelectViewListener;
    }

    /**
     * leftClick receives the selected names on a confirmed delete, rightClick follows Finish, and
     * backToWaypointLoadView follows a delete that empties the list.
     */
    public  interface  WaypointSelectViewListener{
        void backToWaypointLoadView();
        void leftClick(List<String> waypointList);
        void rightClick();
    }
}
