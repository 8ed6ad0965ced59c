/*
 * Shows the user's flight records as a paged list that can be filtered by device, with totals, and
 * hosts the cloud-sync management popup. On creation it fetches device aliases over HTTP and posts
 * REFRESH_DATA_ALL to a weak handler. The handler loads records from the database on a worker
 * thread through updateData, groups them by serial number into FlightRecordBeanManager, then
 * returns to the UI thread to fill dataList one page at a time through getData.
 * flightRecordBeanArrayList holds every record matching the current serial filter, while dataList
 * holds only the rows loaded into the adapter. Each row needs its header already parsed by
 * ParserFlightRecordManager, so parseRecordHead runs before rows are shown.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ixteto.modelb.R;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoRegProductInfo;
import com.ixteto.modelb.view.flightlog.utils.ClickLimit;
import com.ixteto.modelb.view.flightlog.utils.FlightRecordTools;
import com.ixteto.modelb.view.flightlog.utils.ImageLoaderUtils;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.flightlog.widget.IxtetoFlightRecordFetchSnPop;
import com.ixteto.modelb.view.flightlog.widget.IxtetoFlightRecordManagerPop;
import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;
import com.ixteto.modelb.view.personalcenter.setting.utils.DataProtectDialog;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelb.widget.IxtetoProgressDialog;
import com.ixteto.modelb.widget.CircleImageView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.IxtetoDatabaseManager;
import com.ixteto.modelblib.lib.domain.core.database.table.FlightRecordTable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.interfaces.IIxtetoGeoSearchResultCallback;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightRecordBeanManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightRecordFileManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightRecordLocationManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.ParserFlightRecordManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordCompareTools;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordTransformTools;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FormatUtil;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.autelhome.IxtetoHomeBaseActivity;
import com.ixteto.util.Md5Utils;
import com.ixteto.sdk10.IxtetoCommunity.utils.SignModel;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.OkHttpManager;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.ixteto.util.okhttp.callback.ResponseInterface;
import com.ixteto.util.okhttp.model.FormParams;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FlightRecordListActivity  飞行记录列表页面
 */
public class IxtetoFlightRecordListActivity extends IxtetoBaseActivity {

    private static final String TAG = "IxtetoFlightRecordListActivity";
    /**
     * Base unit of a page: getData loads PAGE_SIZE + 14 records at a time, so with 7 each page
     * adds up to 21 rows.
     */
    private static final int PAGE_SIZE = 7;
    /**
     * When true, parseRecordHead ignores the beans it is given and parses every file in the record
     * directory whose name matches a fixed pattern.
     */
    private static boolean TEST = false;

    /**
     * Message codes read by switchHandler; refreshData puts one of them in Message.what and the
     * serial filter in Message.obj.
     */
    public static final int REFRESH_SN_LIST = 1;
    public static final int REFRESH_DATA_ALL = 2;
    public static final int REFRESH_DATA_COLLECT_CHANGE = 3;
    public static final int REFRESH_DATA_NUM_CHANGE = 4;
    public static final int REFRESH_DATA_SN_CHANGE = 5;
    public static final int REFRESH_COMPLETE = 9;
    public static final int SHOW_NO_SPACE_DIALOG = 10;

    /**
     * Every record that passes the current serial filter, sorted by time and collect state; totals
     * are summed over this list and getData pages out of it.
     */
    private ArrayList<FlightRecordBean> flightRecordBeanArrayList = new ArrayList<>();

    /**
     * Rows currently loaded into the adapter, a prefix of flightRecordBeanArrayList that grows by
     * one page on each pull-up.
     */
    private ArrayList<FlightRecordBean> dataList = new ArrayList<>();

    private PullToRefreshListView fileListView;
    private FlightRecordAdapter flightRecordAdapter;
    private TextView flyTimeText;
    private TextView flyDistanceText;
    private TextView flyDistanceTextUnit;
    private TextView flyTimesText;

    private TextView flight_record_fly_sn;
    private ImageView flight_record_fly_sn_iv;
    private RelativeLayout deviceSnLayout;

    private View rl_no_record;

    private TextView flyBackImage;
    private TextView cloudImageBtn;

    private CircleImageView flight_record_user_image;

    private IxtetoFlightRecordManagerPop flightRecordManagerPop;

    private IxtetoFlightRecordFetchSnPop flightRecordFetchSnPop;

    /**
     * Serial number to display alias. The product query always puts its alias, while updateData
     * only maps a serial to itself when no alias is stored, so the server's alias wins whichever
     * finishes first.
     */
    private HashMap<String, String> aliasMap = new HashMap<>();
    /**
     * Records grouped by serial, with blank serials under the unknown-serial label; rebuilt by
     * updateData and handed to FlightRecordBeanManager.
     */
    private HashMap<String, List<FlightRecordBean>> snDataMap = new HashMap<>();
    /**
     * Serials seen in the current load, repeated once per record until updateData collapses them
     * through a HashSet, which leaves their order unspecified.
     */
    private ArrayList<String> deviceSnList = new ArrayList<>();
    /**
     * Entries for the serial popup: the all-devices label at index 0, then each distinct serial,
     * so its size is one more than the device count.
     */
    private ArrayList<String> deviceSnListMap = new ArrayList<>();

    private OkHttpManager okHttpManager = new OkHttpManager.Builder().build();
    private Context mContext = this;
    private NotificationDialog upLoadNoSpaceDialog;
    private Gson gson = new Gson();
    /**
     * Size taken from the last SHOW_NO_SPACE_DIALOG message and sent as delSize when the user
     * chooses to continue syncing.
     */
    private long deleteSize = 0;
    private String ixtetoId;
    private String actCode;
    private String userCode;
    private IxtetoProgressDialog ixtetoProgressDialog;
    private LinearLayout rootLayout;

    private CheckBox saveCollectCB;

    /**
     * Current serial filter; the all-devices label means no filter. It is a localized string
     * compared by equality, so every check against it fetches the label through ResourcesUtils.
     */
    private String filter_fly_sn = ResourcesUtils.getString(R.string.flight_record_all_device);

    /**
     * True while the list is scrolling; getView skips address lookups and late geocode results are
     * dropped while it is set.
     */
    private boolean isScroll = false;

    private RefreshTask mRefreshTask;
    /**
     * Pending record additions and removals that ResumeTask merges into FlightRecordBeanManager
     * and then empties.
     */
    private List<FlightRecordBean> addChangeDatas = new ArrayList<>();
    private List<FlightRecordBean> deleteChangeDatas = new ArrayList<>();
    private ResumeTask mResumeTask;

    private TextView tvSyncRecord;
    /**
     * Created at the end of onCreate; the row click listener asks it to block repeated clicks
     * under this activity's key.
     */
    private ClickLimit clickLimit;

    /**
     * The handler and views must exist before queryUserProduce, whose response updates the serial
     * popup, and before refreshData posts the first load through the handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapterUtils  instance = ScreenAdapterUtils.getInstance(IxtetoConfigManager.instance().getAppContext(), 1920, 1080);
        View layoutId = instance.adapterViewW(R.layout.activity_flight_record_list);
        setContentView(layoutId);
        // Both managers are process-wide singletons; clearing them first drops parsed headers and
        // grouped lists left by an earlier visit, so this load starts empty.
        ParserFlightRecordManager.getInstance().clear();
        FlightRecordBeanManager.getInstance().clear();

        // Records are read from external storage; without this permission the REFRESH_DATA_ALL
        // message only logs and the list stays empty.
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    123);
        }
        // On a locale change, receiver finishes this activity; the filter label used in
        // comparisons is a localized string.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        this.registerReceiver(receiver, filter);

        // The handler must exist before mHideRunnable is posted and before refreshData sends
        // through it.
        mHandler = new IxtetoFlightRecordListHandler(this);
        mHandler.post(mHideRunnable);
        // Posting the hide runnable again on every visibility change puts the system bars away
        // whenever the system shows them.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                mHandler.post(mHideRunnable);
            }
        });
        initView();

        // Account values read from the shared settings store; all three are sent by sendDeleteMsg,
        // and ixtetoId is also passed to clearOtherDir below.
        ixtetoId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
        actCode = SharedPreferencesStore.getString("setting_config", "sp_personal_center_actcode");
        userCode = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");
        // Asynchronous; aliases can arrive after the first load, and then they replace the
        // serial-as-alias placeholders that updateData stored.
        queryUserProduce();
        ixtetoProgressDialog = new IxtetoProgressDialog(this, false);
        ixtetoProgressDialog.setCancelable(false);
        setListeners();
        FlightRecordFileManager.getInstance().clearOtherDir(ixtetoId);
        // Starts the first load with the default all-devices filter; the work runs when the
        // handler delivers the message.
        refreshData(getFilter_fly_sn(),REFRESH_DATA_ALL);
        clickLimit = new ClickLimit();
    }

    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            // API 19 and later get immersive fullscreen with the navigation bar hidden; older
            // versions only hide the navigation bar.
            int flag = Build.VERSION.SDK_INT >= 19 ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    };

    /**
     * Binds views, sets the fixed localized texts, loads the avatar and wires the serial popup,
     * the list and the no-space dialog; everything else that touches these fields must run after
     * it.
     */
    private void initView() {
        flyTimeText = findViewById(R.id.flight_record_fly_time);
        flyDistanceText = findViewById(R.id.flight_record_fly_distance);
        flyDistanceTextUnit = findViewById(R.id.flight_record_fly_distance_unit);
        flyTimesText = findViewById(R.id.flight_record_fly_times);
        flight_record_fly_sn = findViewById(R.id.flight_record_device_sn_tv);
        flight_record_fly_sn_iv = findViewById(R.id.flight_record_device_sn_img);

        flyBackImage = findViewById(R.id.flight_record_back);
        flight_record_user_image = findViewById(R.id.flight_record_user_image);
        rl_no_record = findViewById(R.id.rl_no_record);
        flyBackImage.setOnClickListener(onNoContinuousClickListener);

        TextView navigationTitle = findViewById(R.id.navigation_title);
        TextView totalTimeTitle = findViewById(R.id.total_time_title);
        TextView totalDistanceTitle = findViewById(R.id.total_distance_title);
        TextView totalFlightTimes = findViewById(R.id.total_flight_times);

        navigationTitle.setText(R.string.flight_record_title_text);
        totalTimeTitle.setText(R.string.flight_record_fly_time_unit);
        totalDistanceTitle.setText(R.string.flight_record_fly_distance_unit);
        totalFlightTimes.setText(R.string.flight_record_fly_times_unit);

        TextView tv_no_record = findViewById(R.id.tv_no_record);
        TextView tv_no_record_summy = findViewById(R.id.tv_no_record_summy);

        tv_no_record.setText(R.string.flight_record_no_record);
        tv_no_record_summy.setText(R.string.flight_record_no_record_summy);

        // The placeholder stays in the avatar view if the saved URL does not load.
        String imageUrl = SharedPreferencesStore.getString("setting_config", "sp_personal_center_image_url");
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.mipmap.icon_me_user_photo)
                .into(flight_record_user_image);

        flightRecordFetchSnPop = new IxtetoFlightRecordFetchSnPop(this);
        flightRecordFetchSnPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the popup data, which updateData sets to
                // deviceSnListMap, so index 0 is the all-devices entry.
                String fly_sn = flightRecordFetchSnPop.getData().get(position);
                filter_fly_sn = fly_sn;
                flightRecordFetchSnPop.setSelectDevicesSN(fly_sn);
                // A serial change is filtered from FlightRecordBeanManager's per-serial lists
                // through REFRESH_DATA_SN_CHANGE, without reading the database again.
                refreshData(fly_sn, REFRESH_DATA_SN_CHANGE);
                // A specific serial is shown by its alias; updateData gives every loaded serial an
                // entry, so the label is the alias or the serial itself.
                if (!fly_sn.equalsIgnoreCase(ResourcesUtils.getString(R.string.flight_record_all_device))) {
                    flight_record_fly_sn.setText(aliasMap.get(fly_sn));
                } else {
                    flight_record_fly_sn.setText(fly_sn);
                }
                flightRecordFetchSnPop.dismiss();
            }
        });

        rootLayout = findViewById(R.id.flight_record_list_root_view);
        cloudImageBtn = findViewById(R.id.flight_record_cloud);
        cloudImageBtn.setOnClickListener(onNoContinuousClickListener);

        tvSyncRecord = findViewById(R.id.tv_sync_record);
        tvSyncRecord.setOnClickListener(onNoContinuousClickListener);

        fileListView = findViewById(R.id.flight_record_list_view);
        // BOTH enables pull-down, which reloads the first page, and pull-up, which appends the
        // next page.
        fileListView.setMode(PullToRefreshBase.Mode.BOTH);
        fileListView.getLoadingLayoutProxy(false, true)
                .setPullLabel(ResourcesUtils.getString(R.string.flight_record_list_pull_up_text));
        flightRecordAdapter = new FlightRecordAdapter();
        fileListView.setAdapter(flightRecordAdapter);
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // check returns true for a click that comes too soon after the previous one, and
                // that click is ignored.
                if (clickLimit.check("IxtetoFlightRecordListActivity")) return;
                Intent intent = new Intent(IxtetoFlightRecordListActivity.this, IxtetoFlightRecordMapActivity.class);
                // The pull-to-refresh list puts its header row at index 0, so subtracting one
                // gives the index of the record in dataList.
                intent.putExtra("POSITION_DATA_KEY", (position - 1));
                startActivity(intent);
            }
        });

        fileListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts paging: getData clears dataList and reloads the first page
                // from flightRecordBeanArrayList without touching the database.
                getData(dataList, flightRecordBeanArrayList, true);
                // The load above runs synchronously; REFRESH_COMPLETE after 500 ms closes the pull
                // header.
                mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 500L);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The old row count is kept so the list can be positioned at the join between old
                // and new rows instead of jumping back to the top.
                int position = dataList.size();
                getData(dataList, flightRecordBeanArrayList, false);
                fileListView.getRefreshableView().setSelection(position);
                mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 500L);
            }
        });

        // Shown through SHOW_NO_SPACE_DIALOG. Cancelling ends the sync in the manager popup
        // without a toast; continuing asks the server to delete history first.
        upLoadNoSpaceDialog = new NotificationDialog(this, R.layout.flightrecord_upload_notification_checkbox_two_button);
        upLoadNoSpaceDialog.setCancelClickListener(R.string.flight_record_cancel_syn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadNoSpaceDialog.dismissDialog();
                if (flightRecordManagerPop != null) {
                    flightRecordManagerPop.syncFailedNoToast();
                }
            }
        }).setOkClickListener(R.string.flight_record_continue_syn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDeleteMsg();
                upLoadNoSpaceDialog.dismissDialog();
            }
        });

        View checkboxView = upLoadNoSpaceDialog.getDialogView();
        // The checkbox is in the dialog layout; when it is checked, sendDeleteMsg sends
        // delFavorite=false so collected records are kept.
        saveCollectCB = checkboxView.findViewById(R.id.upload_notification_save_collect_cb);

        deviceSnLayout = findViewById(R.id.flight_record_all_device_layout);
        deviceSnLayout.setOnClickListener(onNoContinuousClickListener);
    }

    /**
     * Must run after initView and after the progress dialog is created, since both listeners
     * attach to those objects.
     */
    private void setListeners() {
        fileListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any non-idle state, whether touch scrolling or a fling, counts as scrolling.
                if (scrollState != SCROLL_STATE_IDLE) {
                    listScrolling();
                } else {
                    listScrollStoped();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Dismissing the dialog can bring back the system bars, so they are hidden again.
        ixtetoProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideNavigationBar();
            }
        });
    }

    /**
     * Clears the scroll flag, resumes image loading and rebinds the visible rows, so rows that
     * skipped their address lookup while scrolling now run it.
     */
    private void listScrollStoped() {
        isScroll = false;
        ImageLoader.getInstance().resume();
        if (flightRecordAdapter != null) {
            flightRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pausing ImageLoader holds thumbnail loading until scrolling ends.
     */
    private void listScrolling() {
        isScroll = true;
        ImageLoader.getInstance().pause();
    }

    /**
     * Can be called from any thread because the dialog is shown on the handler's thread. The size
     * travels boxed as a Long and switchHandler unboxes it into deleteSize.
     */
    public void showUpLoadDialog(long dataSize) {
        Message msg = new Message();
        msg.what = SHOW_NO_SPACE_DIALOG;
        msg.obj = dataSize;
        mHandler.sendMessage(msg);
    }

    /**
     * Asks the personal-center server to delete history so the upload can go on, and reports the
     * outcome to flightRecordManagerPop. Code 1 continues the upload; any other code, a JSON error
     * or a transport failure marks the sync as failed.
     */
    private void sendDeleteMsg() {

        // The signature is computed over this string, which lists the same values as the form
        // fields below, so a change to one needs the same change to the other.
        String params = "ixtetoId=" + ixtetoId + "&actCode=" + actCode + "&userCode=" + userCode + "&delSize=" + deleteSize + "&delFavorite=" + (!saveCollectCB.isChecked());
        FormParams formParams = new FormParams();
        formParams.addForm("a", "delHistories");
        formParams.addForm("ixtetoId", ixtetoId);
        formParams.addForm("actCode", actCode);
        formParams.addForm("userCode", userCode);
        formParams.addForm("delSize", deleteSize + "");
        formParams.addForm("delFavorite", (!saveCollectCB.isChecked()) + "");
        formParams.addForm("_sign", SignModel.getSignString(params));
        okHttpManager.post(SignModel.getPersonalCenterUrl(), null, formParams, new ResponseCallBack<String>() {
            @Override
            public String convert(ResponseInterface responseInterface) throws Exception {
                // Only a successful response is parsed; the body string is returned in every case.
                if (responseInterface.isSuccess()) {
                    String bodyStr = responseInterface.getString();
                    IxtetoLog.e("FlightRecordManagerPop", bodyStr);
                    try {
                        JSONObject jsonObject = new JSONObject(bodyStr);
                        int code = jsonObject.getInt("code");
                        if (code != 1) {
                            flightRecordManagerPop.synRecordFailure();
                        } else {
                            flightRecordManagerPop.continueUpLoad();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        flightRecordManagerPop.synRecordFailure();
                    }
                }
                return responseInterface.getString();
            }

            @Override
            public void onFailure(Throwable e) {
                IxtetoLog.e("FlightRecordManagerPop", e.toString());
                flightRecordManagerPop.synRecordFailure();

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    /**
     * Finishes the activity on a locale change unless the supplied context is a home-base
     * activity.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                if (!(context instanceof IxtetoHomeBaseActivity)) {
                    finish();
                }
            }
        }
    };


    /**
     * Fetches the user's registered products, stores each aircraft serial's alias and then hands
     * the whole map to the serial popup. A code other than 1, a JSON error or a transport failure
     * leaves aliasMap unchanged.
     */
    private void queryUserProduce() {

        String params = "usercode=" + userCode;
        FormParams formParams = new FormParams();
        formParams.addForm("a", "queryProducts");
        formParams.addForm("usercode", userCode);
        formParams.addForm("_sign", SignModel.getSignString(params));
        okHttpManager.post(SignModel.getPersonalCenterUrl(), null, formParams, new ResponseCallBack<String>() {
            @Override
            public String convert(ResponseInterface responseInterface) throws Exception {
                if (responseInterface.isSuccess()) {
                    String bodyStr = responseInterface.getString();
                    IxtetoLog.e(TAG, bodyStr);
                    try {
                        JSONObject jsonObject = new JSONObject(bodyStr);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = dataObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject itemObject = jsonArray.getJSONObject(i);
                                String itemJson = itemObject.toString();
                                // Each array item is turned back into text so Gson can map it onto
                                // IxtetoRegProductInfo.
                                IxtetoRegProductInfo userProduce = gson.fromJson(itemJson, IxtetoRegProductInfo.class);
                                // put replaces any earlier entry, including a serial-as-alias
                                // placeholder stored by updateData.
                                aliasMap.put(userProduce.getAircraftSerialNumber(), userProduce.getDeviceAlias());

                            }
                            flightRecordFetchSnPop.setAliasData(aliasMap);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                return responseInterface.getString();
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });

    }


    // 查询所有sn 和对应的文件列表
    private List<FlightRecordBean> updateData(String fly_sn) {

        // Runs off the main thread. Loads the default user's records and, when an account id is
        // saved, the account's records, moving every default record onto the account in the
        // database. Records whose files exist are grouped by serial into snDataMap, the popup
        // entries are rebuilt and REFRESH_SN_LIST is posted for the UI. The returned list keeps
        // only records whose header parsed.
        IxtetoLog.debug_i(TAG, "update flight record , fly_sn : " + fly_sn);
        deviceSnList.clear();
        deviceSnListMap.clear();
        // Index 0 of the popup list is always the all-devices entry.
        deviceSnListMap.add(ResourcesUtils.getString(R.string.flight_record_all_device));
        String userId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
        FlightRecordTable flightRecordTable = IxtetoDatabaseManager.instance().getFlightRecordTable();
        List<FlightRecordBean> defaultFlightRecordBeanList = flightRecordTable.findAllByUserId("user_default");
        IxtetoLog.debug_i(TAG, "get default data list size : " + (defaultFlightRecordBeanList == null ? -1 : defaultFlightRecordBeanList.size()));
        List<FlightRecordBean> flightRecordBeanList;
        String userIdTemp;
        // A blank or whitespace-only id counts as signed out.
        if (!TextUtils.isEmpty(userId) && userId.trim().length() != 0) {
            userIdTemp = userId.trim();
            flightRecordBeanList = flightRecordTable.findAllByUserId(userIdTemp);

            IxtetoLog.debug_i(TAG, "get user data lise size  :  " + (flightRecordBeanList == null ? -1 : flightRecordBeanList.size()));
            // Default records are reassigned only when the account list is not null. Each update
            // is written back so the reassignment persists, and then they join the account list.
            if (flightRecordBeanList != null && defaultFlightRecordBeanList != null && defaultFlightRecordBeanList.size() > 0) {
                for (FlightRecordBean flightRecordBean : defaultFlightRecordBeanList) {
                    flightRecordBean.setUserId(userIdTemp);
                    flightRecordTable.update(flightRecordBean);
                }
                flightRecordBeanList.addAll(defaultFlightRecordBeanList);
            }

        } else {
            // Signed out: only the default records are parsed and returned; this path does not
            // rebuild snDataMap or the popup data and does not send REFRESH_SN_LIST.
            IxtetoLog.debug_i(TAG, "get default data list size : " + (defaultFlightRecordBeanList == null ? -1 : defaultFlightRecordBeanList.size()));
            parseRecordHead(defaultFlightRecordBeanList, fly_sn);
            return clearNullData(defaultFlightRecordBeanList);
        }


        // snDataMap is rebuilt only when there are records; with none, the previous grouping stays
        // in place.
        if (flightRecordBeanList != null && flightRecordBeanList.size() > 0) {
            snDataMap.clear();
            File absoluteFile;
            String sn;
            List<FlightRecordBean> beenList;
            Iterator<FlightRecordBean> iterator = flightRecordBeanList.iterator();
            IxtetoLog.debug_i(TAG, "put flight record to map ");
            while (iterator.hasNext()) {
                FlightRecordBean flightRecordBean = iterator.next();

                absoluteFile = new File(FlightLogPathUtils.getFlightRecordPath() + flightRecordBean.getFileName());
                File tempFile = new File(FlightLogPathUtils.getRecordTempPath() + flightRecordBean.getFileName());

                // 文件不存在时移除记录，临时文件也不存在时删除数据库记录
                if (!absoluteFile.exists()) {
                    if (!tempFile.exists()) {
                        IxtetoDatabaseManager.instance().getFlightRecordTable().delete(flightRecordBean);
                    }
                    // iterator.remove is used because the list is being iterated; List.remove here
                    // would throw ConcurrentModificationException on the next step.
                    iterator.remove();
                    continue;
                }

                // Blank serials are grouped under the unknown-serial label, the same key that
                // getData and ResumeTask use.
                sn = flightRecordBean.getProSN();
                if(TextUtils.isEmpty(sn)){
                    sn = ResourcesUtils.getString(R.string.flight_record_unknown_sn);
                }

                beenList = snDataMap.get(sn);
                if (beenList == null) {
                    beenList = new ArrayList<>();
                    beenList.add(flightRecordBean);
                    snDataMap.put(sn, beenList);
                } else {
                    snDataMap.get(sn).add(flightRecordBean);
                }

                deviceSnList.add(sn);

                // A serial with no alias, or a blank one, is mapped to itself, so label lookups
                // for any loaded serial return a value.
                String unknown_sn = aliasMap.get(sn);
                if (TextUtils.isEmpty(unknown_sn) || unknown_sn.trim().length() == 0) {
                    aliasMap.put(sn, sn);
                }

            }
            IxtetoLog.debug_i(TAG, "update sn data map ");
            // The manager receives the per-serial grouping that REFRESH_DATA_SN_CHANGE and
            // ResumeTask later read.
            FlightRecordBeanManager.getInstance().updateSnDataMap(snDataMap);
            // Headers are parsed before sorting and before clearNullData drops the records that
            // have no parsed header.
            parseRecordHead(flightRecordBeanList, fly_sn);
            Collections.sort(flightRecordBeanList, new FlightRecordCompareTools.ComparatorByTimeAndCollect());
            IxtetoLog.debug_i(TAG, "sort flight record data !!");

        }

        // Collapses repeated serials: records from devices A, A and B give a popup list of
        // all-devices followed by A and B in set order, size 3.
        if (deviceSnList.size() > 0) {
            HashSet<String> deviceSnSet = new HashSet<>(deviceSnList);
            deviceSnList.clear();
            deviceSnList.addAll(deviceSnSet);
            deviceSnListMap.addAll(deviceSnList);
        }

        flightRecordFetchSnPop.setData(deviceSnListMap);
        // A filter serial that no longer has any records falls back to all devices.
        if (deviceSnListMap.contains(fly_sn)) {
            filter_fly_sn = fly_sn;
        } else {
            filter_fly_sn = ResourcesUtils.getString(R.string.flight_record_all_device);
        }

        int mapSize = deviceSnListMap.size();
        IxtetoLog.debug_i(TAG, "device sn list map : " + deviceSnListMap.size());

        // Changes to the serial selector are made on the handler thread; arg1 carries the popup
        // list size.
        Message msg = new Message();
        msg.what = REFRESH_SN_LIST;
        msg.arg1 = mapSize;
        mHandler.sendMessage(msg);
        IxtetoLog.debug_i(TAG, "get user data list size : " + (flightRecordBeanList == null ? "null" : flightRecordBeanList.size()));
        return clearNullData(flightRecordBeanList);
    }

    /**
     * Returns a new list holding only the records whose header ParserFlightRecordManager has
     * parsed; a null input gives an empty list, not null.
     */
    private List<FlightRecordBean> clearNullData(List<FlightRecordBean> flightRecordBeanList) {
        if (flightRecordBeanList == null) {
            return new ArrayList<>();
        }
        ArrayList<FlightRecordBean> flightRecordBeans = new ArrayList<>();
        for (FlightRecordBean bean : flightRecordBeanList) {
            FlightParseBean flightParseBean = ParserFlightRecordManager.getInstance().getFlightParseBean(bean.getFileName());
            if (flightParseBean == null || flightParseBean.getFlightRecordHeadData() == null) {
                IxtetoLog.debug_i(TAG, "parse record head error ! remove error data :  " + bean);
                continue;
            }
            flightRecordBeans.add(bean);
        }
        return flightRecordBeans;
    }

    /**
     * Parses each record's file header into ParserFlightRecordManager so the adapter and
     * clearNullData can find it by file name. A record whose file and temp file are both missing
     * has its database row deleted.
     */
    private void parseRecordHead(List<FlightRecordBean> dataList, String fly_sn) {

        if (TEST) {
            File dir = new File(FlightLogPathUtils.getFlightRecordPath());
            if (dir.exists()) {
                File[] files = dir.listFiles();
                if (files.length > 0) {
                    ParserFlightRecordManager.getInstance().clearDataList();
                    for (File file : files) {
                        if (file.getName().matches("autel_[0-9]{4}-[0,1][0-9]-[0-3][0-9]_\\[[0-2][0-9]-[0-6][0-9]-[0-6][0-9]-[0-9]{3}\\]_[0-9]{1,3}")) {
                            ParserFlightRecordManager.getInstance().parserFile(file, fly_sn);
                        }
                    }
                }
            }
        } else {
            IxtetoLog.debug_i(TAG, "parse record head data : " + (dataList == null ? -1 : dataList.size()));
            if (dataList != null && dataList.size() > 0) {
                for (FlightRecordBean flightRecordBean : dataList) {
                    String fileName = flightRecordBean.getFileName();
                    File file = new File(FlightLogPathUtils.getFlightRecordPath() + fileName);
                    if (file.exists()) {
                        ParserFlightRecordManager.getInstance().parserFile(file, fly_sn);
                    } else {
                        File tempFile = new File(FlightLogPathUtils.getRecordTempPath() + fileName);
                        if (!tempFile.exists()) {
                            IxtetoDatabaseManager.instance().getFlightRecordTable().delete(flightRecordBean);
                        }
                    }
                }
            }
            IxtetoLog.debug_i(TAG, "parse record head over . ");
        }

    }

    /**
     * Holds the activity weakly; messages are dropped once it is collected or destroyed, so
     * delayed REFRESH_COMPLETE or dialog messages do not reach a dead activity.
     */
    private static class IxtetoFlightRecordListHandler extends WeakHandler<IxtetoFlightRecordListActivity> {
        public IxtetoFlightRecordListHandler(IxtetoFlightRecordListActivity object) {
            super(object);
        }

        @Override
        public void handleMessage(Message msg) {
            IxtetoFlightRecordListActivity object = getOwner();
            if (object == null || object.isDestroyed()) {
                return;
            }
            object.switchHandler(msg);
        }
    }

    private IxtetoFlightRecordListHandler mHandler;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            fileListView.onRefreshComplete();
        }
    };

    /**
     * Sorts the given list by time and collect state, asks ParserFlightRecordManager to sort its
     * own data to match and refreshes the rows.
     */
    private void sortData(List<FlightRecordBean> dataList) {
        Collections.sort(dataList, new FlightRecordCompareTools.ComparatorByTimeAndCollect());
        ParserFlightRecordManager.getInstance().sortList(dataList);
        flightRecordAdapter.notifyDataSetChanged();
    }

    /**
     * Handles each refresh message on the handler thread; codes with no case here are ignored.
     */
    private void switchHandler(Message msg) {
        switch (msg.what) {
            case REFRESH_COMPLETE:
                fileListView.onRefreshComplete();
                break;
            case SHOW_NO_SPACE_DIALOG:
                // deleteSize is updated even when the dialog is already showing, so sendDeleteMsg
                // sends the newest size while the title keeps the older one.
                deleteSize = (long) msg.obj;
                if (!upLoadNoSpaceDialog.isShowing()) {
                    upLoadNoSpaceDialog.setTitle(ResourcesUtils.getString(R.string.flight_record_upload_no_space_tittle)
                            + " " + TransformUtils.formatData(deleteSize));
                    upLoadNoSpaceDialog.showDialog();
                }
                break;
            case REFRESH_SN_LIST:
                // 设置sn列表
                int mapSize = msg.arg1;
                IxtetoLog.debug_i(TAG, "refresh sn list size : " + mapSize);
                // mapSize counts the all-devices entry. A size of 2 means exactly one device,
                // which becomes the filter and disables the selector; 1 means no devices; anything
                // larger keeps the current filter.
                if (mapSize == 2) {
                    String sn = deviceSnListMap.get(1);
                    filter_fly_sn = sn;
                    flight_record_fly_sn.setText(aliasMap.get(sn));
                    deviceSnLayout.setEnabled(false);
                    flight_record_fly_sn_iv.setVisibility( View.GONE);

                } else if (mapSize == 1) {
                    String allDevice = ResourcesUtils.getString(R.string.flight_record_all_device);
                    filter_fly_sn = allDevice;
                    flight_record_fly_sn.setText(allDevice);
                } else {
                    String sn = filter_fly_sn;
                    if (!sn.equalsIgnoreCase(ResourcesUtils.getString(R.string.flight_record_all_device))) {
                        flight_record_fly_sn.setText(aliasMap.get(filter_fly_sn));
                    } else {
                        flight_record_fly_sn.setText(filter_fly_sn);
                    }
                }

                // With zero or one device the selector cannot be opened and its arrow is hidden.
                if (mapSize <= 2) {
                    deviceSnLayout.setEnabled(false);
                    flight_record_fly_sn_iv.setVisibility( View.GONE);
                } else {
                    deviceSnLayout.setEnabled(true);
                    flight_record_fly_sn_iv.setVisibility( View.VISIBLE);
                }

                break;
            case REFRESH_DATA_ALL:

                // 更新所有数据，读取数据
                if (ActivityCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    IxtetoLog.debug_i(TAG, "refresh all data ");
                    // The 30-second fallback closes the dialog if the load has not finished by
                    // then, unless the activity is finishing.
                    ixtetoProgressDialog.show();
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        if (ixtetoProgressDialog != null && ixtetoProgressDialog.isShowing()) {
                            if (!IxtetoFlightRecordListActivity.this.isFinishing()) {
                                ixtetoProgressDialog.dismiss();
                            }
                        }
                    }, 30000L);

                    // Lists are emptied and the adapter told at once, so no row reads a record
                    // while the worker rebuilds the list.
                    dataList.clear();
                    flightRecordAdapter.notifyDataSetChanged();
                    flightRecordBeanArrayList.clear();
                    String flySn = (String) msg.obj;
                    ThreadUtils.runOnNonMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // updateData runs on the worker thread, and the manager gets the same
                            // list before the UI thread pages from it.
                            flightRecordBeanArrayList.addAll(updateData(flySn));
                            IxtetoLog.debug_i(TAG, "update flight record bean : " + flightRecordBeanArrayList.size());
                            FlightRecordBeanManager.getInstance().updateFlightRecordBeanArrayList(flightRecordBeanArrayList);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    IxtetoLog.debug_i(TAG," flight record get data");
                                    // Pages and filters with the current filter, which updateData
                                    // may have reset to all devices.
                                    getData(dataList, flightRecordBeanArrayList, true);
                                    IxtetoLog.debug_i(TAG,"flight record parse record head ");
                                    parseRecordHead(dataList, getFilter_fly_sn());
                                    IxtetoLog.debug_i(TAG,"update total record ");
                                    updateTotalRecord();
                                    flightRecordAdapter.notifyDataSetChanged();
                                    ixtetoProgressDialog.dismiss();
                                }
                            });
                        }
                    });

                } else {
                    IxtetoLog.debug_i(TAG, "not have WRITE_EXTERNAL_STORAGE  permission ");
                }
                break;

            case REFRESH_DATA_SN_CHANGE:
                // A serial change reuses the manager's grouped lists; nothing is read from the
                // database or the files.
                flightRecordBeanArrayList.clear();
                flightRecordBeanArrayList.addAll(FlightRecordBeanManager.getInstance().getFlightRecordBeanArrayList((String) msg.obj));
                getData(dataList, flightRecordBeanArrayList, true);
                updateTotalRecord();
                break;

            case REFRESH_DATA_COLLECT_CHANGE:
                // Reorders the loaded rows after a collect flag changes.
                sortData(dataList);
                break;

            default:
                break;

        }
    }

    /**
     * Adapter over dataList; each row shows header data from ParserFlightRecordManager together
     * with the matching record from flightRecordBeanArrayList.
     */
    private class FlightRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FRViewHolder fHolder;
            // Rows are reused through a view holder stored in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.flight_record_list_item, null);
                fHolder = new FRViewHolder();
                fHolder.flightRecord_date = convertView.findViewById(R.id.flight_record_date);
                fHolder.flightRecord_time = convertView.findViewById(R.id.flight_record_time);
                fHolder.flightRecord_location = convertView.findViewById(R.id.flight_record_item_location);
                fHolder.flightRecord_journey = convertView.findViewById(R.id.flight_record_item_fly_distance);
                fHolder.flightRecord_journey.setTextColor(Color.parseColor("#B5B5B5"));
                fHolder.flightRecord_fly_time = convertView.findViewById(R.id.flight_record_item_fly_time);
                fHolder.flightRecord_fly_time.setTextColor(Color.parseColor("#B5B5B5"));
                fHolder.flightRecord_max_altitude = convertView.findViewById(R.id.flight_record_item_max_height);
                fHolder.flightRecord_max_altitude.setTextColor(Color.parseColor("#B5B5B5"));
                fHolder.flightRecord_photo_num = convertView.findViewById(R.id.flight_record_item_pic_num);
                fHolder.flightRecord_photo_num.setTextColor(Color.parseColor("#B5B5B5"));
                fHolder.flightRecord_video_time = convertView.findViewById(R.id.flight_record_item_video_time);
                fHolder.flightRecord_video_time.setTextColor(Color.parseColor("#B5B5B5"));
                fHolder.flightRecord_journey_unit = convertView.findViewById(R.id.flight_record_item_fly_distance_unit);
                fHolder.flightRecord_journey_unit.setTextColor(Color.parseColor("#B5B5B5"));
                fHolder.flightRecord_max_altitude_unit = convertView.findViewById(R.id.flight_record_item_max_height_unit);
                fHolder.flightRecord_max_altitude_unit.setTextColor(Color.parseColor("#B5B5B5"));
                fHolder.flightRecord_collect = convertView.findViewById(R.id.flight_record_collect_img);
                fHolder.flightRecord_photo = convertView.findViewById(R.id.flight_record_photo);
                fHolder.flightRecord_cloud_up = convertView.findViewById(R.id.flight_record_cloud_up);
                convertView.setTag(fHolder);
            } else {
                fHolder = (FRViewHolder) convertView.getTag();
            }
            FlightRecordBean flightRecordBean = dataList.get(position);
            FlightParseBean flightParseBean = ParserFlightRecordManager.getInstance().getFlightParseBean(flightRecordBean.getFileName());
            // A record with no parsed header, or a header with no data, gets its view back
            // unchanged.
            if (flightParseBean == null) {
                return convertView;
            }

            FlightRecordHeadModel baseHeadModel = flightParseBean.getFlightRecordHeadData();
            if (baseHeadModel == null) {
                return convertView;
            }

            short pictures = baseHeadModel.getImageCount();
            // The flight start is shifted by the record's time zone and formatted as a date and a
            // time separated by a space.
            String flightTime = FlightRecordTransformTools.transformTimeOffset(baseHeadModel.getFlightAt(), baseHeadModel.getTimeZone(), "MM/dd/yyyy HH:mm:ss");
            final File file = flightParseBean.getFile();

            // Matches on file name and aircraft serial, both ignoring case; gives null if the
            // record is not in the current filtered list.
            final FlightRecordBean flightRecordBean1 = getFlightRecordBean(file.getName().trim(), baseHeadModel.getAircraftSn());
            String[] split = flightTime.split(" ");
            // A two-part result is date and time; with three parts, the last two stay together on
            // the time line.
            if (split.length == 2) {
                fHolder.flightRecord_date.setText(split[0]);
                fHolder.flightRecord_time.setText(split[1]);
            } else if (split.length == 3) {
                fHolder.flightRecord_date.setText(split[0]);
                fHolder.flightRecord_time.setText(split[1] + " " + split[2]);
            }

            // Location comes first from the header name, then from the stored record's location,
            // then from the unknown label.
            String locationName = baseHeadModel.getLocationName().trim();
            // Tagging the label with its position lets the geocode callback tell whether the view
            // has been reused for another row.
            fHolder.flightRecord_location.setTag(position);
            if (!TextUtils.isEmpty(locationName)) {
                fHolder.flightRecord_location.setText(locationName);
            } else {
                if (flightRecordBean1 != null && !TextUtils.isEmpty(flightRecordBean1.getLocation())) {
                    fHolder.flightRecord_location.setText(flightRecordBean1.getLocation());
                } else {
                    fHolder.flightRecord_location.setText(ResourcesUtils.getString(R.string.flight_record_location_unknown));
                }
            }

            fHolder.flightRecord_journey.setText(TransformUtils.getDistanceValueWithm(baseHeadModel.getDistance()));
            fHolder.flightRecord_fly_time.setText(FlightRecordTools.getFlightRecordFlyTime(baseHeadModel.getFlightTime()));
            fHolder.flightRecord_max_altitude.setText(TransformUtils.getDistanceValueWithm(baseHeadModel.getMaxAltitude()));
            fHolder.flightRecord_photo_num.setText(pictures + "");
            fHolder.flightRecord_video_time.setText(FormatUtil.msFormatFlightLogTime(baseHeadModel.getVideoTime() * 1000) + "");

            // Address lookups are skipped while scrolling; listScrollStoped rebinds the rows so
            // the lookups run once scrolling ends.
            if (flightRecordBean1 != null && !isScroll) {
                FRViewHolder finalFHolder = fHolder;
                FlightRecordLocationManager.getInstance().getAddress(null, flightRecordBean1, baseHeadModel,
                        MapUtils.getMapType(IxtetoConfigManager.instance().getAppContext()), new IIxtetoGeoSearchResultCallback() {
                            @Override
                            public void OnGeoSearchResult(String result) {
                                // Empty results, and results that arrive during a scroll, are
                                // dropped.
                                if (result == null || TextUtils.isEmpty(result.trim()) || isScroll) {
                                    return;
                                }
                                // 仅在该视图仍显示同一位置时更新地址
                                if (position == (int) finalFHolder.flightRecord_location.getTag()) {
                                    // The result is posted to the handler so the label is set on
                                    // that thread.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            finalFHolder.flightRecord_location.setText(result.trim());
                                        }
                                    });
                                }
                            }
                        });
            }

            if (flightRecordBean1 != null) {
                IxtetoLog.d(TAG,"isCollect:"+flightRecordBean1.isCollect()+"   name:"+flightRecordBean1.getFileName()+"  ,Head:"+file.getName().trim());
                if (flightRecordBean1.isCollect()) {
                    fHolder.flightRecord_collect.setImageResource(R.mipmap.flight_record_collect_image);
                } else {
                    fHolder.flightRecord_collect.setImageResource(R.mipmap.flight_record_no_collect);
                }

                // The cloud marker shows only when the record has a non-blank cloud id.
                if (flightRecordBean1.getFlightRecordId() == null || flightRecordBean1.getFlightRecordId().trim().length() == 0) {
                    fHolder.flightRecord_cloud_up.setVisibility(View.INVISIBLE);
                } else {
                    fHolder.flightRecord_cloud_up.setVisibility(View.VISIBLE);
                }
            }

            FRViewHolder finalFHolder1 = fHolder;
            fHolder.flightRecord_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag, writes it and flips it back if the write fails, so memory
                    // matches the database; the list is not re-sorted here.
                    if (flightRecordBean1 != null) {
                        flightRecordBean1.setCollect(!flightRecordBean1.isCollect());
                        boolean update = IxtetoDatabaseManager.instance().getFlightRecordTable().update(flightRecordBean1);
                        if (update) {
                            if (flightRecordBean1.isCollect()) {
                                finalFHolder1.flightRecord_collect.setImageResource(R.mipmap.flight_record_collect_image);
                            } else {
                                finalFHolder1.flightRecord_collect.setImageResource(R.mipmap.flight_record_no_collect);
                            }
                        } else {
                            flightRecordBean1.setCollect(!flightRecordBean1.isCollect());
                        }
                    }
                }
            });

            // The thumbnail folder name is the MD5 of the file name plus the aircraft serial, the
            // same name the photo click opens under the record path.
            final String dirNameStr = Md5Utils.getMD5String(file.getName().trim() + baseHeadModel.getAircraftSn().trim());
            String imagePath = null;
            // The image path is looked up only when the header counts at least one picture.
            if (pictures > 0) {
                imagePath = FlightRecordTools.getRecordImagePath(dirNameStr, null);
            }

            if (!TextUtils.isEmpty(imagePath)) {
                fHolder.flightRecord_photo.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayFlightRecordImage("file://" + imagePath, fHolder.flightRecord_photo);
                fHolder.flightRecord_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String filePath = FlightLogPathUtils.getFlightRecordPath() + dirNameStr;
                        Intent intent = new Intent(IxtetoFlightRecordListActivity.this, IxtetoFlightRecordImageDisplayActivity.class);
                        intent.putExtra("FilePath", filePath);
                        startActivity(intent);
                    }
                });
            } else {
                fHolder.flightRecord_photo.setVisibility(View.INVISIBLE);
            }

            return convertView;

        }

        class FRViewHolder {
            TextView flightRecord_date;
            TextView flightRecord_time;
            TextView flightRecord_location;
            TextView flightRecord_journey;
            TextView flightRecord_journey_unit;
            TextView flightRecord_fly_time;
            TextView flightRecord_max_altitude;
            TextView flightRecord_max_altitude_unit;
            TextView flightRecord_photo_num;
            TextView flightRecord_video_time;
            ImageView flightRecord_collect;
            ImageView flightRecord_photo;
            ImageView flightRecord_cloud_up;
        }
    }

    // 按sn过滤数据，并分页加入当前列表
    private boolean getData(List<FlightRecordBean> currentList, List<FlightRecordBean> dataList, boolean isFresh) {

        // Filters the source list in place to the current serial, then appends the next page to
        // currentList; returns false once every matching record is shown. On a fresh load both
        // lists are re-sorted and the parser's data sorted to match, and a sorting failure is only
        // logged.
        if (isFresh) {
            currentList.clear();
            flightRecordAdapter.notifyDataSetChanged();
        }

        IxtetoLog.debug_i(TAG, "get data , is reset : " + isFresh + "  curren : " + currentList.size() + "  all : " + dataList.size());

        String sn = getFilter_fly_sn();

        // Filtering removes entries from the passed list itself, so after a serial change
        // flightRecordBeanArrayList holds only that serial's records.
        if (!sn.equals(ResourcesUtils.getString(R.string.flight_record_all_device))) {
            String flight_sn;
            Iterator<FlightRecordBean> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                FlightRecordBean bean = iterator.next();
                // For the unknown-serial filter, only records with a blank serial stay.
                if (sn.equals(ResourcesUtils.getString(R.string.flight_record_unknown_sn))) {
                    if(!TextUtils.isEmpty(bean.getProSN())){
                        iterator.remove();
                    }
                    continue;
                }
                flight_sn = bean.getProSN();
                if (!sn.equals(flight_sn)) {
                    iterator.remove();
                }
            }
        }

        int currentSize = currentList.size();
        int allSize = dataList.size();

        if (allSize <= currentSize) {
            return false;
        }

        List<FlightRecordBean> flightRecordBeans;
        // A page is PAGE_SIZE + 14 = 21 records. With 50 matching and 21 shown, indices 21 to 41
        // are added; with 30 matching and 21 shown, the last 9 are added.
        if ((allSize - currentSize) > (PAGE_SIZE + 14)) {
            flightRecordBeans = dataList.subList(currentSize, currentSize + (PAGE_SIZE + 14));
        } else {
            flightRecordBeans = dataList.subList(currentSize, allSize);
        }

        // Headers are parsed before the rows are added so getView can find them.
        parseRecordHead(flightRecordBeans, getFilter_fly_sn());

        currentList.addAll(flightRecordBeans);
        flightRecordAdapter.notifyDataSetChanged();
        if (isFresh) {
            try {
                Collections.sort(currentList, new FlightRecordCompareTools.ComparatorByTimeAndCollect());
                Collections.sort(dataList, new FlightRecordCompareTools.ComparatorByTimeAndCollect());
                ParserFlightRecordManager.getInstance().sortList(currentList);
                flightRecordAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return true;
    }

    /**
     * Sums flight time and distance over every record in the current filter, not just the loaded
     * page, and shows the empty placeholder when there are none.
     */
    private void updateTotalRecord() {

        float flyTime = 0;
        int sum = 0;
        float distance = 0;
        for (FlightRecordBean bean : flightRecordBeanArrayList) {
            if (bean != null) {
                flyTime += bean.getFlightTime();
                distance += bean.getDistance();
                sum++;
            }
        }

        // The total is divided by 3600 and shown with one decimal, so 5400 becomes 1.5.
        flyTimeText.setText("" + FormatUtil.formatFloat(flyTime / 3600, 1));
        flyDistanceText.setText(TransformUtils.getDistanceValueWithKm(distance));
        // The unit label follows the same English-unit setting as the distance conversion above.
        flyDistanceTextUnit.setText(TransformUtils.isEnUnit() ? "Mile" : "Km");
        flyTimesText.setText(sum + "");
        rl_no_record.setVisibility(sum > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Linear search of the filtered list; returns null for an empty list or when nothing matches.
     */
    private FlightRecordBean getFlightRecordBean(String fileName, String sn) {
        if (flightRecordBeanArrayList == null || flightRecordBeanArrayList.size() <= 0) {
            return null;
        }
        for (FlightRecordBean flightRecordBean : flightRecordBeanArrayList) {
            if (fileName.equalsIgnoreCase(flightRecordBean.getFileName())
                    && sn.equalsIgnoreCase(flightRecordBean.getProSN())) {
                return flightRecordBean;
            }
        }
        return null;
    }

    /**
     * 刷新页面
     *
     * @param type 刷新类型
     */
    public void refreshData(int type) {
        // Reuses the current serial filter.
        refreshData(getFilter_fly_sn() , type);
    }

    /**
     * Queues the refresh on the handler with the serial in obj, so calls from any thread reach
     * switchHandler on the handler's thread.
     */
    public void refreshData(String sn, int dataType) {
        IxtetoLog.debug_i(TAG,"refresh data : " + dataType);
        Message message = new Message();
        message.what = dataType;
        message.obj = sn;
        mHandler.sendMessage(message);
    }

    public String getFilter_fly_sn() {
        return filter_fly_sn;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // System bars are hidden again when coming back from another screen.
        hideNavigationBar();
        // A new task on each resume; it merges pending changes and trims the loaded rows.
        mResumeTask = new ResumeTask();
        mResumeTask.execute();
    }

    /**
     * The background part merges pending added and deleted records into the manager's per-serial
     * and full lists and rebuilds the filtered list; the UI part reloads the shown rows and
     * totals.
     */
    class ResumeTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // With no pending changes the background step leaves every list as it is.
                if (addChangeDatas.size() > 0 || deleteChangeDatas.size() > 0) {

                    if (addChangeDatas.size() > 0) {
                        // New records need parsed headers before they can be shown.
                        parseRecordHead(addChangeDatas, getFilter_fly_sn());
                        for (FlightRecordBean bean : addChangeDatas) {
                            // Records already in the filtered list are not added a second time.
                            if (!flightRecordBeanArrayList.contains(bean)) {
                                String proSN = bean.getProSN();
                                if(TextUtils.isEmpty(proSN)){
                                    proSN = ResourcesUtils.getString(R.string.flight_record_unknown_sn);
                                }
                                // Each new record goes into its serial's list and into the
                                // manager's full list.
                                FlightRecordBeanManager.getInstance().getFlightRecordBeanArrayList(proSN).add(bean);
                                FlightRecordBeanManager.getInstance().getFlightRecordBeanArrayList().add(bean);
                            }
                        }
                        addChangeDatas.clear();
                    }

                    if (deleteChangeDatas.size() > 0) {
                        for (FlightRecordBean bean : deleteChangeDatas) {
                            if (flightRecordBeanArrayList.contains(bean)) {
                                String proSN = bean.getProSN();
                                if(TextUtils.isEmpty(proSN)){
                                    proSN = ResourcesUtils.getString(R.string.flight_record_unknown_sn);
                                }
                                // Each removed record leaves its serial's list and the manager's
                                // full list.
                                FlightRecordBeanManager.getInstance().getFlightRecordBeanArrayList(proSN).remove(bean);
                                FlightRecordBeanManager.getInstance().getFlightRecordBeanArrayList().remove(bean);
                            }
                        }
                        deleteChangeDatas.clear();
                    }
                    // The filtered list is rebuilt from the manager for the current serial and
                    // then sorted.
                    flightRecordBeanArrayList.clear();
                    flightRecordBeanArrayList.addAll(FlightRecordBeanManager.getInstance().getFlightRecordBeanArrayList(getFilter_fly_sn()));
                    Collections.sort(flightRecordBeanArrayList, new FlightRecordCompareTools.ComparatorByTimeAndCollect());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Keeps as many rows as were loaded before: with 21 shown and 30 records the first 21
            // are kept; with 10 records all 10 are kept.
            int dataSize = dataList.size();
            int beanSize = flightRecordBeanArrayList.size();
            List<FlightRecordBean> beansSublist = null;
            if (dataSize >= beanSize) {
                beansSublist = flightRecordBeanArrayList.subList(0, beanSize);
            } else {
                beansSublist = flightRecordBeanArrayList.subList(0, dataSize);
            }
            dataList.clear();
            dataList.addAll(beansSublist);
            flightRecordAdapter.notifyDataSetChanged();
            updateTotalRecord();
            sortData(dataList);
        }
    }

    /**
     * Loads from the database in the background as REFRESH_DATA_ALL does, then shows the first
     * page, updates the totals and closes the progress dialog.
     */
    class RefreshTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... sns) {
            try {
                // Results are appended to whatever the list already holds.
                flightRecordBeanArrayList.addAll(updateData(sns[0]));
                FlightRecordBeanManager.getInstance().updateFlightRecordBeanArrayList(flightRecordBeanArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            getData(dataList, flightRecordBeanArrayList, true);
            parseRecordHead(dataList, getFilter_fly_sn());
            updateTotalRecord();
            flightRecordAdapter.notifyDataSetChanged();
            ixtetoProgressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        // Back is ignored while the manager popup is syncing or clearing; when the popup is just
        // showing, back closes it.
        if (flightRecordManagerPop != null && (flightRecordManagerPop.isSyning || flightRecordManagerPop.isClearing)) {
            return;
        }

        if (flightRecordManagerPop != null && flightRecordManagerPop.isShowing()) {
            flightRecordManagerPop.dismissManagerPop();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate.
        unregisterReceiver(receiver);
        if (flightRecordManagerPop != null) {
            flightRecordManagerPop.onActivityDestroy();
        }

        // Only a task that is still running is cancelled.
        if (mRefreshTask != null && mRefreshTask.getStatus() == AsyncTask.Status.RUNNING) {
            mRefreshTask.cancel(true);
        }
        // Closes the flight record table as the activity goes away.
        IxtetoDatabaseManager.instance().getFlightRecordTable().close();
        super.onDestroy();
    }

    private OnNoContinuousClickListener onNoContinuousClickListener = new OnNoContinuousClickListener() {
        @Override
        public void onNoContinuousClick(View v) {
            // Clicks arrive through OnNoContinuousClickListener and are handled by view id.
            switch (v.getId()) {
                case R.id.flight_record_cloud:
                    showDataPwdProtectDialog(IxtetoFlightRecordListActivity.this);
                    break;
                case R.id.flight_record_back:
                    finish();
                    break;
                case R.id.flight_record_all_device_layout:
                    // Toggles the serial popup; before showing it, the popup is told which filter
                    // is current.
                    if (flightRecordFetchSnPop.isShowing()) {
                        flightRecordFetchSnPop.dismiss();
                    } else {
                        flightRecordFetchSnPop.setSelectDevicesSN(filter_fly_sn);
                        flightRecordFetchSnPop.show(rootLayout);
                    }
                    break;
                case R.id.tv_sync_record:
                    Intent mIntent = new Intent(IxtetoFlightRecordListActivity.this, FlightRecordSyncActivity.class);
                    startActivity(mIntent);
                    break;
            }
        }
    };

    /**
     * Gates the manager popup. When password protection is on, it asks for the password first.
     * When protection is off and the offer has not been dismissed, it offers to turn protection on
     * instead of opening the popup. Otherwise it opens the popup directly.
     */
    private void showDataPwdProtectDialog(final Context context) {

        final DataProtectDialog dialog = new DataProtectDialog(context);

        if (SharedPreferencesStore.getBoolean("setting_config", "sp_data_password_protected_state", false)) {
            dialog.createOneEditTextDialog();
            dialog.setDialogTitle(context.getString(R.string.password_verify));
            dialog.setDialogContent(context.getString(R.string.please_input_data_protect_pwd));
            dialog.setDialogHintContent(context.getString(R.string.dialog_setting_open_password_protected_input_password));
            dialog.showDialog();

            dialog.setOnDialogListener(new DataProtectDialog.OnDialogListener() {

                @Override
                public void onSureClick() {

                    // A popup that is still showing is dismissed and replaced by a new one.
                    if (flightRecordManagerPop != null && flightRecordManagerPop.isShowing()) {
                        flightRecordManagerPop.dismissManagerPop();
                        flightRecordManagerPop = null;
                    }
                    flightRecordManagerPop = new IxtetoFlightRecordManagerPop(IxtetoFlightRecordListActivity.this);
                    if (!flightRecordManagerPop.isShowing()) {
                        flightRecordManagerPop.show(rootLayout);
                    }
                }

                @Override
                public void onCancelClick() {
                    hideNavigationBar();
                }
            });
        } else {
            boolean dataProtecteDor = SharedPreferencesStore.getBoolean("setting_config", "sp_personal_center_do_not_show", false);
            if (!dataProtecteDor) {
                dialog.createTwoEditTextDialog();
                dialog.setDoNotShowVisible(View.GONE);
                dialog.setBottomContent(ResourcesUtils.getString(R.string.data_protected_open)
                        , ResourcesUtils.getString(R.string.data_protected_do_not_open));
                dialog.showDialog();
                dialog.setOnDialogListener(new DataProtectDialog.OnDialogListener() {

                    @Override
                    public void onSureClick() {
                        // Agreeing shows the icon dialog and stops the offer from coming back; the
                        // manager popup is not opened on this path.
                        dialog.createIconDialog();
                        dialog.showDialog();
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_personal_center_do_not_show", true);
                    }

                    @Override
                    public void onCancelClick() {
                        hideNavigationBar();
                        // Declining also stops the offer and clears the saved password and the
                        // protection state.
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_personal_center_do_not_show", true);
                        SharedPreferencesStore.saveString("setting_config", "sp_data_password_protected", "");
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_data_password_protected_state", false);
                    }


                });
            } else {
                if (flightRecordManagerPop != null && flightRecordManagerPop.isShowing()) {
                    flightRecordManagerPop.dismissManagerPop();
                    flightRecordManagerPop = null;
                }
                flightRecordManagerPop = new IxtetoFlightRecordManagerPop(IxtetoFlightRecordListActivity.this);
                if (!flightRecordManagerPop.isShowing()) {
                    flightRecordManagerPop.show(rootLayout);
                }
            }

        }
    }


}
