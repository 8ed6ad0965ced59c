/*
 * Shows an about list for the live deck, seeded with two rows: the app version passed to the
 * constructor as type 0, and an empty-titled row as type 1. While the view is being set up it asks
 * FirmwareManager for device firmware info. On success it copies a DEV_RC serial number into
 * type-2 rows when isAdvance() is false, then refreshes the adapter. Tapping a row forwards that
 * row's type id to an optional AboutCallBack. setDeviceSequence is a second way to write a serial
 * into the last row, used only when isAdvance() is true.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.LiveDeckAboutAdapter;
import com.ixteto.modelb.view.aircraft.engine.GeneralAboutModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class LiveDeckAboutView extends RelativeLayout {
    RecyclerView aboutRecycleView;
    LiveDeckAboutAdapter aboutAdapter;

    //列表数据集
    private List<GeneralAboutModule> datas = new ArrayList<>();

    private String mDeviceSequence = "";//设备序列号

    /**
     * Stays null until setAboutCallBack is called; taps before that are ignored.
     */
    AboutCallBack aboutCallBack;

    String appVer;

    public LiveDeckAboutView(Context context, String ver) {
        super(context);
        this.appVer = ver;
        init(context);
    }
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_general_setting_version, this, true);
        initView(view, context);
    }

    private void initView(View view, Context context){

        aboutRecycleView = view.findViewById(R.id.rv_list_about_version);

        // Rows are identified by typeId, not by position; both the success callback and
        // setDeviceSequence look rows up by that id.
        datas.add(new GeneralAboutModule(appVer,0));
        datas.add(new GeneralAboutModule("",1));


        // The result arrives through a callback, so the rows can change after the constructor
        // returns.
        FirmwareManager.instance().getDeviceFirmwareInfo(new CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>>() {
            @Override
            public void onSuccess(List<FirmwareDeviceInfo.VersionBean> versionBeans) {
                for(FirmwareDeviceInfo.VersionBean bean : versionBeans){
                    // Only DEV_RC beans update rows, and only the rows whose typeId is 2 receive
                    // that bean's serial number.
                    if(bean.getComponentName().equals("DEV_RC")){
                        if(!DeviceTypeManager.getInstance().isAdvance()) {
                            for (int i = 0; i < datas.size(); i++) {
                                if(datas.get(i).getTypeId() == 2) {
                                    datas.get(i).setStrTitle(bean.getSerialNumber());
                                }
                            }
                        }

                    }
                    // This runs inside the loop, so the adapter is refreshed once per returned
                    // bean, and not at all when the list is empty.
                    aboutAdapter.setData(datas);
                    aboutAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // A failure is only logged; the rows keep their initial titles.
                IxtetoLog.d("===>>>getDeviceFirmwareInfo, onFailure, description: " + ixtetoError.getDescription() + ", errCode: " + ixtetoError.getErrCode());
            }
        });


        aboutAdapter = new LiveDeckAboutAdapter(context);
        // The adapter is given the same datas list that the callbacks edit, so edits show up after
        // notifyDataSetChanged.
        aboutAdapter.setData(datas);
        aboutRecycleView.setAdapter(aboutAdapter);

        aboutRecycleView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        // 创建分割线修饰类
        ListItemDecoration decoration = new ListItemDecoration(context, 1);
        decoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        decoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));

        aboutRecycleView.addItemDecoration(decoration);

        aboutAdapter.notifyDataSetChanged();
        // The listener passes the tapped row's typeId, not its position, to the callback.
        aboutAdapter.setOnItemClickListener((view1, data) -> {

            if(aboutCallBack != null){
                aboutCallBack.callBackType(data.getTypeId());
            }

        });
    }

    public void setAboutCallBack(AboutCallBack aboutCallBack) {
        this.aboutCallBack = aboutCallBack;
    }

    public interface AboutCallBack{
        void callBackType(int typeId);
    }

    /**
     * 设置设备序列号
     */
    public void setDeviceSequence(String sequence) {
        // A null sequence is stored as "". The list row below, however, receives the raw argument.
        mDeviceSequence = sequence == null ? "" : sequence;
        if (datas == null || datas.size() < 1) {
            return;
        }
        if (!DeviceTypeManager.getInstance().isAdvance()) {
            return;
        }
        // Only the last row is checked, and it is updated only when its typeId is 2; otherwise
        // nothing changes.
        if (datas.get(datas.size() - 1).getTypeId() == 2) {
            datas.get(datas.size() - 1).setStrTitle(sequence);
            aboutAdapter.notifyDataSetChanged();
        }
    }

}
