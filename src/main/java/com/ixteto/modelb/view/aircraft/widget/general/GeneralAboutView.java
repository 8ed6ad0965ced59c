/*
 * An "about" list whose rows are GeneralAboutModule entries keyed by type id: the app version, an
 * empty row, and rows for gimbal, aircraft and remote serial numbers. initView builds the rows and
 * asks FirmwareManager asynchronously for component versions. The callback writes each serial
 * number into the row with the matching type id and refreshes the adapter. setDeviceSequence can
 * fill the remote row from outside instead. Tapping a row passes its type id to AboutCallBack.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.util.AttributeSet;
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
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.view.aircraft.adpater.GeneralAboutAdapter;
import com.ixteto.modelb.view.aircraft.engine.GeneralAboutModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class GeneralAboutView extends RelativeLayout {
    private final String TAG = "GeneralAboutView";

    AboutCallBack aboutCallBack;
    RecyclerView aboutRecycleView;
    GeneralAboutAdapter generalAboutAdapter;
    private List<GeneralAboutModule> datas = new ArrayList<>();
    /**
     * Empty at construction, so the type 2 row starts blank. Only setDeviceSequence gives it a
     * value later.
     */
    private String mDeviceSequence = "";

    public GeneralAboutView(Context context) {
        super(context);
        init(context);
    }

    public GeneralAboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GeneralAboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_general_setting_version, this, true);
        initView(rootView, context);
    }

    private void initView(View rootView, Context context) {
        aboutRecycleView = rootView.findViewById(R.id.rv_list_about_version);
        // Row order is fixed as type ids 0, 1, 4, 3, 2. setDeviceSequence relies on type 2 being
        // the last row.
        datas.add(new GeneralAboutModule(AppUtil.getVersionName(context), 0));
        datas.add(new GeneralAboutModule("", 1));
        datas.add(new GeneralAboutModule("", 4));
        datas.add(new GeneralAboutModule("", 3));
        datas.add(new GeneralAboutModule(mDeviceSequence, 2));

        // The callback reaches generalAboutAdapter, which is created further down in this method.
        // The callback edits the same datas list the adapter shows.
        FirmwareManager.instance().getDeviceFirmwareInfo(new CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>>() {
            @Override
            public void onSuccess(List<FirmwareDeviceInfo.VersionBean> versionBean) {
                // Each firmware entry is matched by component name: DEV_GIMBAL fills row type 4,
                // DEV_UAV fills type 3, and DEV_RC fills type 2. Only the first row with a given
                // type is updated, and entries with other names change nothing.
                for (FirmwareDeviceInfo.VersionBean bean : versionBean) {
                    if (bean.getComponentName().equals("DEV_GIMBAL")) {
                        IxtetoLog.debug_i(TAG, "DEV_GIMBAL -> " + bean);
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getTypeId() == 4) {
                                datas.get(i).setStrTitle(bean.getSerialNumber());
                                break;
                            }
                        }
                    }
                    if (bean.getComponentName().equals("DEV_UAV")) {
                        IxtetoLog.debug_i(TAG, "DEV_UAV -> " + bean);
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getTypeId() == 3) {
                                datas.get(i).setStrTitle(bean.getSerialNumber());
                                break;
                            }
                        }
                    }
                    // On advance devices, the remote row is not taken from firmware info;
                    // setDeviceSequence fills it instead.
                    if (bean.getComponentName().equals("DEV_RC") && !DeviceTypeManager.getInstance().isAdvance()) {
                        IxtetoLog.debug_i(TAG, "DEV_RC -> " + bean);
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getTypeId() == 2) {
                                datas.get(i).setStrTitle(bean.getSerialNumber());
                                break;
                            }
                        }
                    }

                    // The adapter is refreshed once per firmware entry, so a list of three entries
                    // redraws three times.
                    generalAboutAdapter.setData(datas);
                    generalAboutAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                // On failure the rows keep their initial titles; the version row is still shown.
                IxtetoLog.d("===>>>getDeviceFirmwareInfo, onFailure, description: " + error.getDescription() + ", errCode: " + error.getErrCode());
            }
        });

        generalAboutAdapter = new GeneralAboutAdapter(context);
        generalAboutAdapter.setData(datas);
        aboutRecycleView.setAdapter(generalAboutAdapter);
        aboutRecycleView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        // The divider is inset by 20dp on both sides.
        ListItemDecoration decoration = new ListItemDecoration(context,1);
        decoration.setLeftSpace((int)ResourcesUtils.getDimension(R.dimen.common_20dp));
        decoration.setRightSpace((int)ResourcesUtils.getDimension(R.dimen.common_20dp));
        aboutRecycleView.addItemDecoration(decoration);

        generalAboutAdapter.notifyDataSetChanged();
        // Only the row's type id is passed on, so a listener must tell rows apart by 0 through 4,
        // not by position.
        generalAboutAdapter.setOnItemClickListener((view,module)->{
            if (aboutCallBack != null) {
                aboutCallBack.callBackType(module.getTypeId());
            }
        });
    }

    public void setAboutCallBack(AboutCallBack aboutCallBack) {
        this.aboutCallBack = aboutCallBack;
    }

    /**
     * A null value is stored as "". The row changes only on advance devices and only when the last
     * row is type 2. For example, "ABC123" on an advance device sets the last row's title and
     * redraws; on other devices it is only stored.
     */
    public void setDeviceSequence(String deviceSequence) {
        mDeviceSequence = (deviceSequence == null ? "":deviceSequence);
        if (datas != null && datas.size() >= 1 && DeviceTypeManager.getInstance().isAdvance()) {
            if (datas.get(datas.size() - 1).getTypeId() == 2) {
                datas.get(datas.size() - 1).setStrTitle(mDeviceSequence);
                generalAboutAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface AboutCallBack{
        void callBackType(int typeId);
    }


}
