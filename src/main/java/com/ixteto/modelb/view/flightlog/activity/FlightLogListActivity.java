/*
 * Shows a scrolling list of flight log entries in a vertical RecyclerView. initView runs from
 * onCreate after the layout is set. It finds the views, attaches the layout manager built in the
 * constructor, and routes both the back and cancel icons to onBackPressed. It then fills the
 * adapter with 1000 generated entries.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.adapter.FlightLogListAdapter;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightLogData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightLogListData;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.flightlog.FlightLogPresent;
import com.ixteto.modelblib.view.flightlog.FlightLogBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FlightLogListActivity extends FlightLogBaseActivity<FlightLogPresent.FlightLogDataRequest> implements FlightLogPresent.FlightLogUi, View.OnClickListener {


    private LinearLayoutManager recLM;
    private FlightLogListAdapter flightLogListAdapter;


    public FlightLogListActivity() {
        recLM = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_log_list);
        initView();
    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void receiveNotification(NotificationType ntype, Object data) {

    }

    private void changeControl() {

    }

    /**
     * 初始化页面
     */
    private void initView() {

        ImageView backIv = findViewById(R.id.flight_log_list_back_iv);
        ImageView cancelIv = findViewById(R.id.flight_log_list_cancel_iv);
        RecyclerView listView = findViewById(R.id.flight_log_list_rv);
        listView.setLayoutManager(recLM);
        backIv.setOnClickListener(this);
        cancelIv.setOnClickListener(this);

        this.flightLogListAdapter =  new FlightLogListAdapter(getTestData());
        listView.setAdapter(this.flightLogListAdapter);
    }

    /**
     * Builds entries 0 through 999. Every index divisible by 20 (0, 20, ... 980) gets no flight
     * data, so 50 of the 1000 rows carry a null FlightLogData.
     */
    private List<FlightLogListData> getTestData() {
        List<FlightLogListData> items = new ArrayList<>();
        for (int i = 0; i< 1000 ; i++) {
            items.add(buildTestData(i, i%20 == 0));
        }
        return items;
    }

    /**
     * Each generated entry uses its index as the date string and as every numeric value. For
     * example, index 7 gets distance, height, flight time, photo count and video time of 7. It is
     * marked not uploaded, since only even indexes are marked uploaded.
     */
    private FlightLogListData buildTestData(int i, boolean isNull) {
        FlightLogListData dto = new FlightLogListData();
        dto.setDateString(""+i);
        if (!isNull) {
            FlightLogData data = new FlightLogData();
            data.setDistance(i);
            data.setFlightHeight(i);
            data.setFlightTime(i);
            data.setLocation("深圳");
            data.setPhotoDir(null);
            data.setPhotoNumbers(i);
            data.setVideoTime(i);
            data.setTime("18:00");
            data.setUploaded(i % 2 == 0);

            dto.setFlightLogData(data);

        } else {
            dto.setFlightLogData(null);
        }
        return dto;
    }

    @Override
    public void onClick(View view) {
        // Both icons share one case, so either one sends the user through the normal back
        // handling.
        switch (view.getId()) {
            case R.id.flight_log_list_cancel_iv:
            case R.id.flight_log_list_back_iv:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
