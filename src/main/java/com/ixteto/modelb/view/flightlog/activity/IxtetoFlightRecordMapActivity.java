/*
 * Replays one parsed flight record on a map screen. onCreate picks the record named by the
 * POSITION_DATA_KEY extra and finds its FlightRecordBean by file name. It then starts the parser,
 * whose callback fills the shared record lists and posts INIT_MAP_ACTIVITY to feed the map, header
 * and bottom fragments. A background thread advances the shared index count and posts messages
 * that DroneHandler forwards to switchHandler. switchHandler refreshes the seek bar, time, header,
 * warnings, stick values, marker and coordinate label. Public methods such as setPlayState,
 * setCount, setSpeed and changeFlightData let other components drive playback.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.fragment.FlightRecordBottomFragment;
import com.ixteto.modelb.view.flightlog.fragment.FlightRecordHeaderFragment;
import com.ixteto.modelb.view.flightlog.fragment.FlightRecordMapFragmentNew;
import com.ixteto.modelb.view.flightlog.fragment.FlightRecordMapRightStateBarFragment;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.flightlog.widget.IxtetoWarnToastAdapter;
import com.ixteto.modelb.view.flightlog.widget.IxtetoWarnToastViewGroup;
import com.ixteto.modelb.view.flightlog.widget.FlightRecordWarnToast;
import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;
import com.ixteto.modelb.widget.IxtetoProgressDialog;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.interfaces.IFlightRecordParserCallback;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightRecordBeanManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.ParserFlightRecordManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.util.ArrayList;

public class IxtetoFlightRecordMapActivity extends IxtetoBaseActivity implements FlightRecordMapRightStateBarFragment.OnMapRightStateBarFragmentInteractionListener {

    private static final String TAG = "IxtetoFlightRecordMapActivity";
    private FlightParseBean flightParseBean;
    private FlightRecordBean flightRecordBean;
    private FlightRecordMapFragmentNew flightRecordMapFragment;
    private FlightRecordBottomFragment flightRecordBottomFragment;
    private FlightRecordHeaderFragment flightRecordHeaderFragment;
    private FlightRecordMapRightStateBarFragment flightRecordMapRightStateBarFragment;
    private FlightRecordWarnToast flightRecordWarnToast;
    private FragmentManager mFragmentManager;
    /**
     * Number of records skipped on each 200 ms tick of the playback thread; changed through
     * setSpeed.
     */
    private int speedLevel = 1;
    private ArrayList<FlightParseBean> flightParseBeanArrayList = new ArrayList<>();
    private ArrayList<FlightRecordBean> flightRecordBeanArrayList = new ArrayList<>();
    private ArrayList<FlightRecordData> flightRecordDataArrayList = new ArrayList<>();
    private ArrayList<FlightRecordData> flightRecordImageVideoDataArrayList = new ArrayList<>();
    private Thread moveMarkThread;
    /**
     * Index into flightRecordDataArrayList, shared by the playback thread and the UI side.
     * Advances and seeks change it inside blocks synchronized on the activity.
     */
    private int count = 0;
    /**
     * Index of the shown record in flightParseBeanArrayList; changeFlightData moves it up or down.
     */
    private int position;
    /**
     * Volatile so the playback thread sees play, pause and quit changes made on the calling
     * thread.
     */
    private volatile boolean isPlay = false;
    private volatile boolean isQuit = false;
    private IxtetoProgressDialog ixtetoProgressDialog;
    private View rootView;

    /**
     * Message codes dispatched by switchHandler; each one selects which views are refreshed.
     */
    private static final int UPDATE_RECORD_PLAY_STATE = 0;
    private static final int UPDATE_RECORD_SEEK_BAR = 1;
    private static final int UPDATE_RECORD_NOW_TIME = 2;
    private static final int SET_TOTAL_TIME = 3;
    private static final int UPDATE_FLY_STATE = 4;
    private static final int UPDATE_REMOTE_VALUE = 5;
    private static final int UPDATE_FLY_LAT_LNG = 6;
    private static final int INIT_MAP_ACTIVITY = 7;
    private static final int UPDATE_ALLDATA = 8;
    private static final int UPDATE_FLY_LINE = 9;
    private static final int PARSER_DATA_FAILED = 10;
    /**
     * Every message posted here reaches switchHandler through DroneHandler.
     */
    public final Handler mHandler = new DroneHandler(this);
    private TextView latLngTv;

    private IxtetoLatLng ixtetoLatLng;
    IxtetoWarnToastAdapter ixtetoWarnToastAdapter = new IxtetoWarnToastAdapter();
    private PackageInfo packageInfo = null;

    /**
     * Holds its owner through WeakHandler. It forwards a message only while getOwner returns the
     * activity and the activity is not destroyed, so late messages are dropped.
     */
    private static class DroneHandler extends WeakHandler<IxtetoFlightRecordMapActivity> {
        public DroneHandler(IxtetoFlightRecordMapActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            IxtetoFlightRecordMapActivity activity = getOwner();
            if (activity != null && !activity.isDestroyed()) activity.switchHandler(msg);
        }
    }

    private void switchHandler(Message msg) {
        switch (msg.what) {
            case UPDATE_RECORD_PLAY_STATE:
                // Re-sends the current flag. This updates the bottom play button and, through
                // moveMark, starts the playback thread if it is not running yet.
                setPlayState(isPlay);
                break;
            case UPDATE_RECORD_SEEK_BAR:
                flightRecordBottomFragment.updateSeekBar(count);
                break;
            case UPDATE_RECORD_NOW_TIME:
                // Guards against an index past the end, for example while the lists are empty
                // between clearData and the parser callback.
                if (count < flightRecordDataArrayList.size()) {
                    flightRecordBottomFragment.updateNowTime(flightRecordDataArrayList.get(count));
                }
                break;
            case SET_TOTAL_TIME:
                // With one record or none, no total time is set.
                if (flightRecordDataArrayList.size() > 1) {
                    flightRecordBottomFragment.setTotalTime(flightRecordDataArrayList.get(flightRecordDataArrayList.size() - 1));
                }
                break;
            case UPDATE_FLY_STATE:
                if (count < flightRecordDataArrayList.size()) {
                    flightRecordHeaderFragment.updateView(this.flightRecordDataArrayList.get(count));
                    // Warnings are cleared when the index is back at the first record, before that
                    // record's warning is added.
                    if (count == 0) {
                        flightRecordWarnToast.clearData();
                    }
                    flightRecordWarnToast.updateWarn(flightRecordDataArrayList.get(count));
                }
                break;
            case UPDATE_REMOTE_VALUE:
                if (count < flightRecordDataArrayList.size()) {
                    updateBottomRemote(this.flightRecordDataArrayList.get(count));
                }
                break;
            case UPDATE_FLY_LAT_LNG:
                showLatLng(ixtetoLatLng);
                break;
            case INIT_MAP_ACTIVITY:
                // Runs once the parser callback has filled the lists. The double negation means
                // the dialog is dismissed only if it exists and is showing, and the bars are
                // hidden again at that moment.
                initData(flightParseBean, flightRecordBean);
                if (!(null == ixtetoProgressDialog || !ixtetoProgressDialog.isShowing())) {
                    hideNavigationBar();
                    ixtetoProgressDialog.dismiss();
                }
                break;
            case UPDATE_ALLDATA:
                // Uses the index carried in arg1 rather than the field, because the thread posts
                // this message and then advances count at once. The empty message sent at the end
                // of playback has arg1 0, so it redraws the first record.
                int count = msg.arg1;
                if (count < flightRecordDataArrayList.size()) {
                    flightRecordBottomFragment.updateSeekBar(count);
                    flightRecordBottomFragment.updateNowTime(flightRecordDataArrayList.get(count));
                    flightRecordHeaderFragment.updateView(this.flightRecordDataArrayList.get(count));
                    if (count == 0) {
                        flightRecordWarnToast.clearData();
                    }
                    flightRecordWarnToast.updateWarn(flightRecordDataArrayList.get(count));
                    updateBottomRemote(flightRecordDataArrayList.get(count));
                    flightRecordMapFragment.moveMark(count);
                    showLatLng(ixtetoLatLng);
                }
                break;
            case UPDATE_FLY_LINE:
                // Moves the marker to the field's current index, not to a value carried by the
                // message.
                flightRecordMapFragment.moveMark(this.count);
                break;
            case PARSER_DATA_FAILED:
                // A parse failure only closes the dialog. The lists stay empty, so the
                // index-guarded cases above draw nothing.
                if (null != ixtetoProgressDialog && ixtetoProgressDialog.isShowing()) {
                    ixtetoProgressDialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ScreenAdapterUtils instance = ScreenAdapterUtils.getInstance(IxtetoFlightRecordMapActivity.this, 1920, 1080);
        rootView = instance.adapterViewW(R.layout.flight_record_map_layout);
        setContentView(rootView);
        mFragmentManager = getSupportFragmentManager();
        // Fragments are created here, before parsing starts, because initData and the handler
        // cases call into them.
        initFragment();
        initView();
        ixtetoProgressDialog = new IxtetoProgressDialog(IxtetoFlightRecordMapActivity.this, false);
        ixtetoProgressDialog.setCancelable(false);
        // Copies the managers' current lists into this activity's own lists; later changes in the
        // managers are not seen here.
        flightParseBeanArrayList.addAll(ParserFlightRecordManager.getInstance().getFlightParseBeanArrayList());
        flightRecordBeanArrayList.addAll(FlightRecordBeanManager.getInstance().getFlightRecordBeanArrayList());

        // size is the last valid index, not the number of entries.
        int size = flightParseBeanArrayList.size() - 1;
        // A missing extra gives -1. Like a position past the last index, it makes the activity
        // finish without parsing.
        position = getIntent().getIntExtra("POSITION_DATA_KEY", -1);

        if (position != -1 && position <= size) {
            flightParseBean = flightParseBeanArrayList.get(position);
            for (FlightRecordBean recordBean : flightRecordBeanArrayList) {
                // The bean is matched by case-insensitive comparison with the trimmed file name of
                // the parse bean. With no match, flightRecordBean stays null.
                if (flightParseBean != null && recordBean.getFileName() != null && flightParseBean.getFile() != null && recordBean.getFileName()
                        .equalsIgnoreCase(flightParseBean.getFile().getName().trim())) {
                    flightRecordBean = recordBean;
                    break;
                }
            }
            parserData(flightParseBean);
        } else {
            finish();
        }
    }

    /**
     * Called lazily by moveMark. The loop ends when isQuit is set, or when onDestroy interrupts
     * the sleep and the catch ends run.
     */
    private void initThread() {
        // Playback loop: advances the record index by speedLevel every 200 ms while playing, and
        // looks at the play and quit flags every 200 ms while paused
        moveMarkThread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isQuit) {
                        if (isPlay) {
                            // Not yet at the last index: post the current record for display, then
                            // advance.
                            if (count < flightRecordDataArrayList.size() - 1) {
                                Message msAll = mHandler.obtainMessage();
                                msAll.what = UPDATE_ALLDATA;
                                msAll.arg1 = count;
                                mHandler.sendMessage(msAll);

                                synchronized (IxtetoFlightRecordMapActivity.this) {
                                    // Steps are clamped to the last index. With 10 records, count
                                    // 7 and speedLevel 4, only 2 remain, so count becomes 9 and
                                    // the next tick takes the end branch.
                                    int lastDataCount = flightRecordDataArrayList.size() - 1 - count;
                                    if (lastDataCount >= speedLevel) {
                                        count += speedLevel;
                                    } else {
                                        count += lastDataCount;
                                    }
                                }
                            } else if (count >= flightRecordDataArrayList.size() - 1) {
                                // At the end, the index rewinds to 0 and playback stops. The two
                                // messages reset the play button and redraw the first record.
                                count = 0;
                                isPlay = false;

                                mHandler.sendEmptyMessage(UPDATE_RECORD_PLAY_STATE);
                                mHandler.sendEmptyMessage(UPDATE_ALLDATA);
                            }
                        }
                        sleep(200);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void parserData(FlightParseBean flightParseBean) {
        // The dialog is shown and old data cleared first, so handler cases see empty lists until
        // the callback arrives.
        ixtetoProgressDialog.show();
        clearData();
        ParserFlightRecordManager.getInstance().parserFlightRecord(flightParseBean, new IFlightRecordParserCallback() {
            @Override
            public void onParserDataComplete(ArrayList<FlightRecordData> flightRecordDatas, ArrayList<FlightRecordData> imageVideoRecordDatas) {
                IxtetoLog.d(TAG, "on parser data complete : flight data : " + flightRecordDatas.size() + "   media data : " + imageVideoRecordDatas
                        .size());
                // The callback only appends data and posts a message; views are updated later in
                // switchHandler under INIT_MAP_ACTIVITY.
                flightRecordDataArrayList.addAll(flightRecordDatas);
                flightRecordImageVideoDataArrayList.addAll(imageVideoRecordDatas);

                mHandler.sendEmptyMessage(INIT_MAP_ACTIVITY);

            }

            @Override
            public void onParserDataFailed() {
                IxtetoLog.w(TAG, "on parser data failed !!!!!!!!!!!!!!!!!");
                mHandler.sendEmptyMessage(PARSER_DATA_FAILED);
            }
        });
    }

    private void initView() {
        latLngTv = (TextView) findViewById(R.id.flight_record_lat_lng_tv);
        // Placeholder text until the first position comes in through setLatLng.
        latLngTv.setText("0.000000,0.000000");

        IxtetoWarnToastViewGroup ixtetoWarnToastViewGroup = (IxtetoWarnToastViewGroup) findViewById(R.id.flight_record_warn_toast);

        ixtetoWarnToastViewGroup.setAdapter(ixtetoWarnToastAdapter);
        // The warning helper and the view group are given the same adapter instance.
        flightRecordWarnToast = new FlightRecordWarnToast(ixtetoWarnToastAdapter);
    }

    private void initFragment() {
        flightRecordMapFragment = new FlightRecordMapFragmentNew();
        flightRecordHeaderFragment = new FlightRecordHeaderFragment();
        flightRecordHeaderFragment.setOnBackClickerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IxtetoFlightRecordMapActivity.this.finish();
            }
        });
        flightRecordBottomFragment = new FlightRecordBottomFragment();
        flightRecordMapRightStateBarFragment = new FlightRecordMapRightStateBarFragment();
        // All four fragments go into one transaction, each replacing whatever occupies its
        // container.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.map_container, flightRecordMapFragment);
        transaction.replace(R.id.flight_record_bottom_bar, flightRecordBottomFragment);
        transaction.replace(R.id.flight_record_header_bar, flightRecordHeaderFragment);
        transaction.replace(R.id.flight_record_right_bar, flightRecordMapRightStateBarFragment);
        transaction.commit();
    }

    private void initData(FlightParseBean flightParseBean, FlightRecordBean flightRecordBean) {
        flightRecordMapFragment.setFlightParser(flightParseBean, flightRecordDataArrayList, flightRecordImageVideoDataArrayList);
        // The bottom bar receives the record's position and the matching bean, which may be null.
        flightRecordBottomFragment.initData(position, flightRecordBean, flightRecordDataArrayList);
        flightRecordHeaderFragment.initData();
    }


    @Override
    public void onOnMapRightStateBarFragmentInteraction(int transportType) {

    }

    public void setLatLng(IxtetoLatLng ixtetoLatLng) {
        this.ixtetoLatLng = ixtetoLatLng;
        // The label is written later in switchHandler, not directly here.
        mHandler.sendEmptyMessage(UPDATE_FLY_LAT_LNG);
    }

    public void setSpeed(int speed) {
        this.speedLevel = speed;
    }

    public boolean getPlayState() {
        return isPlay;
    }

    /**
     * Also updates the bottom bar's play button; the two-argument form with false leaves the
     * button alone.
     */
    public void setPlayState(boolean isPlay) {
        setPlayState(isPlay, true);
    }

    public void updateBottomRemote(FlightRecordData flightRecordData) {
        // Each stick value starts at 1024; data types other than 0 to 3 keep these defaults.
        int leftHorizontal = 1024;
        int leftVertical = 1024;
        int rightHorizontal = 1024;
        int rightVertical = 1024;
        switch (flightRecordData.getDataType()) {
            case 0:
                FlightRecordOutSideFullModel flightRecordOutSideFullModel = (FlightRecordOutSideFullModel) flightRecordData;
                leftHorizontal = flightRecordOutSideFullModel.getmLeftHorizontal();
                leftVertical = flightRecordOutSideFullModel.getmLeftVertical();
                rightHorizontal = flightRecordOutSideFullModel.getmRightHorizontal();
                rightVertical = flightRecordOutSideFullModel.getmRightVertical();
                break;
            case 1:
                FlightRecordOutSideBaseModel flightRecordOutSideBaseModel = (FlightRecordOutSideBaseModel) flightRecordData;
                leftHorizontal = flightRecordOutSideBaseModel.getmLeftHorizontal();
                leftVertical = flightRecordOutSideBaseModel.getmLeftVertical();
                rightHorizontal = flightRecordOutSideBaseModel.getmRightHorizontal();
                rightVertical = flightRecordOutSideBaseModel.getmRightVertical();
                break;
            case 2:
                FlightRecordInSideFullModel flightRecordInSideFullModel = (FlightRecordInSideFullModel) flightRecordData;
                leftHorizontal = flightRecordInSideFullModel.getmLeftHorizontal();
                leftVertical = flightRecordInSideFullModel.getmLeftVertical();
                rightHorizontal = flightRecordInSideFullModel.getmRightHorizontal();
                rightVertical = flightRecordInSideFullModel.getmRightVertical();
                break;
            case 3:
                FlightRecordInSideBaseModel flightRecordInSideBasetModel = (FlightRecordInSideBaseModel) flightRecordData;
                leftHorizontal = flightRecordInSideBasetModel.getmLeftHorizontal();
                leftVertical = flightRecordInSideBasetModel.getmLeftVertical();
                rightHorizontal = flightRecordInSideBasetModel.getmRightHorizontal();
                rightVertical = flightRecordInSideBasetModel.getmRightVertical();
                break;
        }
        // Array order sent to the bottom bar: left horizontal, left vertical, right horizontal,
        // right vertical.
        flightRecordBottomFragment.updateRemoteValue(new int[]{leftHorizontal, leftVertical, rightHorizontal, rightVertical});
    }

    public void setPlayState(boolean isPlay, boolean isChange) {
        if (isChange) flightRecordBottomFragment.changePlayState(isPlay);
        this.isPlay = isPlay;
        // Because moveMark runs on every call, the first call creates the playback thread even
        // when it passes false; later calls only flip the flag the thread reads.
        moveMark();
    }

    public void setCount(int count, boolean isSeekBarChanging) {
        // An index past the end is clamped. On a list of n records the method calls itself with n
        // - 1 and the seek flag true. An empty list changes nothing.
        if (count < flightRecordDataArrayList.size()) {
            synchronized (this) {
                this.count = count;
            }
            FlightRecordData flightRecordData = flightRecordDataArrayList.get(this.count);
            updateBottomRemote(flightRecordData);
            flightRecordMapFragment.moveMark(this.count);
            mHandler.sendEmptyMessage(UPDATE_FLY_LAT_LNG);
            flightRecordBottomFragment.updateNowTime(flightRecordData);
            flightRecordHeaderFragment.updateView(flightRecordData);
            flightRecordWarnToast.clearData();
            // For seeks onto types 1 or 3, the header is redrawn from the nearest earlier record
            // of type 0 or 2. For example, seeking to index 12 of type 1 when index 10 has type 0
            // redraws from index 10. With no such record, the header keeps the view drawn from
            // index 12.
            if (isSeekBarChanging && (flightRecordData.getDataType() != 0 && flightRecordData.getDataType() != 2)) {
                // Look back for the nearest full data record to refresh the header
                for (int i = this.count; i >= 0; i--) {
                    FlightRecordData data = flightRecordDataArrayList.get(i);
                    if (data.getDataType() == 0 || data.getDataType() == 2) {
                        flightRecordHeaderFragment.updateView(data);
                        flightRecordWarnToast.clearData();
                        break;
                    }
                }
            }

        } else {
            if (flightRecordDataArrayList.size() > 0) {
                setCount(flightRecordDataArrayList.size() - 1, true);
            }
        }
    }

    private void showLatLng(IxtetoLatLng ixtetoLatLng) {
        // A null location leaves the previous text; otherwise both values are shown to six decimal
        // places.
        if (null != ixtetoLatLng) {
            latLngTv.setText(TransformUtils.getDecimalFormatValue(ixtetoLatLng.getLatitude(), "##0.000000") + "," + TransformUtils.getDecimalFormatValue
                    (ixtetoLatLng.getLongitude(), "##0.000000"));
        }
    }

    public void updateDroneLocation() {
        flightRecordMapFragment.moveCameraPosition();
    }

    public void changeFlightData(boolean isNext) {
        if (isNext) {
            // At the last record, Next disables its button and keeps the position, so the same
            // record is parsed again.
            if (position == flightParseBeanArrayList.size() - 1) {
                flightRecordBottomFragment.setNextRecordEnable(false);
            } else {
                flightRecordBottomFragment.setNextRecordEnable(true);
                position++;
            }
        } else {
            // Going back from the first record disables Previous and wraps to the last record.
            if (position == 0) {
                flightRecordBottomFragment.setLastRecordEnable(false);
                position = flightParseBeanArrayList.size() - 1;
            } else {
                flightRecordBottomFragment.setLastRecordEnable(true);
                position--;
            }
        }

        // Playback stops and the index resets to 0 before the new record is parsed.
        setPlayState(false);
        synchronized (this) {
            count = 0;
        }
        flightParseBean = flightParseBeanArrayList.get(position);
        File file = flightParseBean.getFile();
        // Reset so that a bean from the previous record cannot carry over.
        flightRecordBean = null;
        for (FlightRecordBean recordBean : flightRecordBeanArrayList) {
            // If no name matches, flightRecordBean stays null.
            if (recordBean.getFileName() != null && recordBean.getFileName().equalsIgnoreCase(file.getName())) {
                flightRecordBean = recordBean;
                break;
            }
        }
        parserData(this.flightParseBean);
    }

    public FlightRecordMapFragmentNew getFlightRecordMapFragment() {
        return flightRecordMapFragment;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavigationBar();
        // Resyncs the play button with isPlay. SET_TOTAL_TIME does nothing until more than one
        // record has been parsed.
        mHandler.sendEmptyMessage(UPDATE_RECORD_PLAY_STATE);
        mHandler.sendEmptyMessage(SET_TOTAL_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the activity pauses playback; the thread keeps looping idle until onDestroy.
        setPlayState(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlay) {
            isPlay = false;
        }
        // isQuit ends the loop at its next check, and interrupt wakes the thread from sleep so it
        // exits through the catch.
        isQuit = true;
        if (moveMarkThread != null) {
            moveMarkThread.interrupt();
            moveMarkThread = null;
        }
    }

    private void moveMark() {
        try {
            // At most one playback thread exists per activity; once created, it is reused and only
            // its flags change.
            if (moveMarkThread == null) {
                initThread();
                moveMarkThread.start();
            }
        } catch (IllegalThreadStateException e) {
            e.printStackTrace();
        }
    }

    private void clearData() {
        // Each record's clear() is called before both lists are emptied.
        if (flightRecordDataArrayList.size() > 0) {
            for (FlightRecordData flightRecordData : flightRecordDataArrayList) {
                flightRecordData.clear();
            }
        }
        if (flightRecordImageVideoDataArrayList.size() > 0) {
            for (FlightRecordData flightRecordData : flightRecordImageVideoDataArrayList) {
                flightRecordData.clear();
            }
        }
        flightRecordDataArrayList.clear();
        flightRecordImageVideoDataArrayList.clear();
    }
}
