/*
 * Shows the firmware versions reported by the connected devices next to the expected versions read
 * from an XML file in the app directory, and marks each row as matching or not. onCreate loads the
 * expected versions once into a map keyed by level. Each onResume then asks the request manager
 * for the current versions. The answer arrives in showFirmwareVersionInfo, which maps each
 * component name to a level and a display name, attaches the expected version stored under the
 * same level, sorts the rows by level and hands them to the adapter. A connect or disconnect event
 * closes the page, while a device-disconnect report only empties the list.
 */
package com.ixteto.modelb.view.aircraft.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.dsp.evo.DeviceVersionInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.general.FirmwareVersionBean;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.firmwareupgrade.FirmwareVersionBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 遥控器飞行器版本核对页面，使用固件版本配置文件，并对同级别固件版本进行对比
 * 版本配置文件名为：ixteto_compare_versions.xml，在应用目录下
 */

public class FirmwareVersionCheckActivity extends FirmwareVersionBaseActivity<GeneralSettingRequest> implements GeneralSettingUi {

    private RecyclerView recycler_view;
    private FirmwareVersionAdapter adapter;


    /**
     * Expected versions from the XML file, keyed by the firmware id attribute, which has to equal
     * the level numbers set in deviceVersionInfo2FirmwareVersionBean. It is filled once in
     * onCreate and read on every version update, and it is never null because
     * readCompareVersionBeans always returns a map, empty on failure.
     */
    private HashMap<Integer, CompareVersionBean> CompareVersionBeans;  //<level,bean>

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_version_check);
        // The map has to be loaded before any version list arrives, because
        // deviceVersionInfo2FirmwareVersionBean looks up every row in it; loading here reads the
        // file once per creation rather than on every resume.
        CompareVersionBeans = readCompareVersionBeans();
        initView();
    }

    private void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_aircraft_setting_divider));
        recycler_view.addItemDecoration(divider);
        adapter = new FirmwareVersionAdapter();
        recycler_view.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        hideNavigationBar();
        // Requests the current versions on every resume, so coming back to the page refreshes the
        // list; results arrive through showFirmwareVersionInfo, and failures through
        // showFetchVersionFail, which does nothing here.
        mRequestManager.updateFirmwareVersionInfo();
    }

    /**
     * Skips the update while the adapter does not exist yet; otherwise it replaces the whole list
     * with freshly built rows sorted by level.
     */
    @Override
    public void showFirmwareVersionInfo(List<DeviceVersionInfo> data) {
        if (adapter != null) {
            ArrayList<FirmwareVersionBean> listNew = deviceVersionInfo2FirmwareVersionBean(data);
            adapter.notifyDatas(listNew);
        }
    }

    @Override
    public void showDeviceDisconnect() {
        if (adapter != null) {
            adapter.notifyDatas(new ArrayList<FirmwareVersionBean>());
        }
    }


    /**
     * Any connection change in either direction ends the page; the product type is not used.
     */
    @Override
    public void connect(IxtetoProductType ixtetoProductType) {
        finish();
    }

    @Override
    public void disconnect() {
        finish();
    }


    /**
     * Holds the current rows and only ever replaces them as a whole, so each new list redraws
     * every row.
     */
    public class FirmwareVersionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<FirmwareVersionBean> firmwareVersionBeans = new ArrayList<>();

        /**
         * Makes the given list the new row source and redraws all rows; showFirmwareVersionInfo
         * and showDeviceDisconnect each pass a newly built list.
         */
        public void notifyDatas(ArrayList<FirmwareVersionBean> firmwareVersionBeans) {
            this.firmwareVersionBeans = firmwareVersionBeans;
            notifyDataSetChanged();
        }


        /**
         * 创建一个新的view
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_firmware_version_check_list_cell, parent, false);
            return new FirmwareVersionAdapter.ViewHolder(view);
        }

        /**
         * 绑定数据
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


            // Rows are read by position from the list last given to notifyDatas, which is also the
            // list whose size getItemCount reports.
            FirmwareVersionBean bean = firmwareVersionBeans.get(position);

            if (holder instanceof FirmwareVersionAdapter.ViewHolder) {
                FirmwareVersionAdapter.ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tv_name.setText(bean.getFirmwareName());
                viewHolder.tv_firmware_version.setText(bean.getVersion());
                viewHolder.tv_compare_version.setText(bean.getCompareVersion());


                // A row matches only when the device version is non-null and equal to the expected
                // string character for character, so case or stray whitespace counts as a
                // mismatch; for example "V1.0.3" against "V1.0.3" shows green text on white, while
                // a null device version always shows red on light grey.
                if (bean.getVersion() != null && bean.getVersion().equals(bean.getCompareVersion())) {
                    viewHolder.tv_result.setText("一致");
                    viewHolder.tv_result.setTextColor(Color.GREEN);
                    holder.itemView.setBackgroundColor(Color.WHITE);
                } else {
                    viewHolder.tv_result.setText("不一致");
                    viewHolder.tv_result.setTextColor(Color.RED);
                    holder.itemView.setBackgroundColor(Color.LTGRAY);
                }

            }
        }

        /**
         * 1.先执行Adapter的getItemCount（）获得数据总数
         * 2.根据返回的数据总数创建数个ViewHold并返回
         * 3.执行onBindViewHolder（）方法，该方法会为每个Item设置数据
         * 4.执行getItemViewType（）方法，会有一个View类型的疑问参数，该参数表示某个位置的TextView要显示什么类型的layout，我们可以根据这个int值来判断当前位置需要显示什么Item
         *
         * @return
         */
        @Override
        public int getItemCount() {
            return firmwareVersionBeans.size();
        }


        @Override
        public int getItemViewType(int position) {
            // With the position as the type, each position has its own view type and RecyclerView
            // reuses a holder only for that same position; onCreateViewHolder ignores the value
            // and inflates the same cell layout for every type.
            return position;    //返回的type是什么，onCreateViewHolder的viewType就是什么
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_name;
            public TextView tv_firmware_version;
            public TextView tv_compare_version;
            public TextView tv_result;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_firmware_version = itemView.findViewById(R.id.tv_firmware_version);
                tv_compare_version = itemView.findViewById(R.id.tv_compare_version);
                tv_result = itemView.findViewById(R.id.tv_result);
            }
        }
    }


    /**
     * Builds one row per reported device. The component name picks a fixed level and a localized
     * display name, the level fetches the expected version from CompareVersionBeans, and the rows
     * are then sorted by level, so the list order follows the level numbers and not the reporting
     * order. data must not be null, since its size is read directly.
     */
    public ArrayList<FirmwareVersionBean> deviceVersionInfo2FirmwareVersionBean(List<DeviceVersionInfo> data) {

        ArrayList<FirmwareVersionBean> listNew = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {

            FirmwareVersionBean bean = new FirmwareVersionBean();
            // The level numbers here must equal the id attributes in the XML file, because the
            // level is the lookup key into CompareVersionBeans. A component name not listed below
            // leaves the new bean without a level, version or name set here, and a null component
            // name throws NullPointerException from the string switch.
            switch (data.get(i).getComponentName()) {
                case "DEV_UAV":
                    bean.setLevel(0);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_flight_control));
                    break;
                case "DEV_CAMERA":
                    bean.setLevel(1);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_camera));
                    break;
                case "DEV_RC":
                    bean.setLevel(2);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_remote_controller));
                    break;
                case "DEV_RC_PLAYER":
                    bean.setLevel(3);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_remote_controller_player));
                    break;

                case "DEV_DSP":
                    bean.setLevel(4);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_dsp));
                    break;

                case "DEV_DSP_RC":
                    bean.setLevel(5);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_remote_controller_dsp));
                    break;

                case "DEV_GIMBAL":
                    bean.setLevel(6);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_gimbal));
                    break;

                case "DEV_ESC_PITCH":
                    bean.setLevel(7);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_gimbal_pitch));
                    break;

                case "DEV_ESC_ROLL":
                    bean.setLevel(8);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_gimbal_roll));
                    break;
                case "DEV_ESC_YAW":
                    bean.setLevel(9);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_gimbal_yaw));
                    break;
                case "DEV_BATTERY":
                    bean.setLevel(10);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_battery));
                    break;

                case "DEV_MOVIDIUS_1":
                    bean.setLevel(11);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_movidius1));
                    break;

                case "DEV_MOVIDIUS_2":
                    bean.setLevel(12);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_movidius2));
                    break;

                case "DEV_MOVIDIUS_3":
                    bean.setLevel(13);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_movidius3));
                    break;

                case "DEV_FLOW":
                    bean.setLevel(14);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_optical_flow));
                    break;

                case "DEV_SONAR":
                    bean.setLevel(15);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_sonar));
                    break;

                case "DEV_RADAR":
                    bean.setLevel(16);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_radar));
                    break;

                case "DEV_TOF":
                    bean.setLevel(17);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_tof));
                    break;

                case "DEV_ESC1":
                    bean.setLevel(18);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_esc1));
                    break;
                case "DEV_ESC2":
                    bean.setLevel(19);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_esc2));
                    break;
                case "DEV_ESC3":
                    bean.setLevel(20);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_esc3));
                    break;
                case "DEV_ESC4":
                    bean.setLevel(21);
                    bean.setVersion(data.get(i).getSoftware());
                    bean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_esc4));
                    break;
            }

            // Example: a "DEV_DSP" entry gets level 4, so it takes the version stored under
            // firmware id 4 in the file; when that id is absent, the compare version stays as the
            // new bean had it.
            CompareVersionBean compareVersionBean = CompareVersionBeans.get(bean.getLevel());
            if (compareVersionBean != null) {
                bean.setCompareVersion(compareVersionBean.compareVersion);
            }


            listNew.add(bean);
        }
        // Ascending by level, so flight control at level 0 comes first and the fourth ESC at level
        // 21 comes last.
        Collections.sort(listNew, new Comparator<FirmwareVersionBean>() {

            @Override
            public int compare(FirmwareVersionBean con1, FirmwareVersionBean con2) {
                return con1.getLevel().compareTo(con2.getLevel()); //升序排列
            }
        });
        return listNew;

    }


    /**
     * One parsed file entry: the display name from its name tag and the expected version from its
     * version tag with spaces removed; both start as empty strings.
     */
    public static class CompareVersionBean {
        public String compareFirmwareName = "";
        public String compareVersion = "";
    }


    /**
     * Reads the expected-version file with a pull parser and returns a map from firmware id to
     * entry. The expected shape is a resources root holding firmware elements with an integer id
     * attribute, each containing a name child followed by a version child. It never returns null:
     * a missing or unreadable file, or any parse error, yields whatever entries were stored before
     * the failure, possibly none.
     */
    public HashMap<Integer, CompareVersionBean> readCompareVersionBeans() {
        // 22 is the number of levels, 0 to 21, used in deviceVersionInfo2FirmwareVersionBean; the
        // map still grows if the file holds more ids.
        HashMap<Integer, CompareVersionBean> beans = new HashMap<>(22);
        File mFile = new File(IxtetoDirPathUtils.getAppDir() + "/ixteto_compare_versions.xml");

        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        // try-with-resources closes the stream both on normal completion and when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(mFile)) {
            parser.setInput(inputStream, "utf-8");//设置输入流 并指明编码方式
            int eventType = parser.getEventType();
            int level = 0;
            CompareVersionBean compareVersionBean = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // 获取解析器当前指向的开始标签的名字

                        if (!nodeName.equals("resources")) {
                            // The id of the latest firmware tag stays in level until the next
                            // firmware tag, so a version is filed under the firmware element that
                            // encloses it; a non-numeric id throws NumberFormatException, which
                            // ends parsing through the catch below.
                            if (nodeName.equals("firmware")) {
                                level = Integer.parseInt(parser.getAttributeValue(null, "id"));
                            } else if (nodeName.equals("name")) {
                                // Each name tag starts a fresh entry; nextText reads the tag's
                                // text and leaves the parser on its end tag.
                                compareVersionBean = new CompareVersionBean();
                                compareVersionBean.compareFirmwareName = parser.nextText();

                            } else if (nodeName.equals("version") && compareVersionBean != null) {
                                // Only space characters are removed, wherever they appear, so "
                                // V1.0 .3 " becomes "V1.0.3", while tabs and line breaks are kept.
                                // An entry is stored only once its version is read, so a firmware
                                // element without a version tag adds nothing, a version tag before
                                // any name tag is skipped, and a repeated id overwrites the
                                // earlier entry.
                                compareVersionBean.compareVersion = parser.nextText().replaceAll(" ", "");  //中间空格去掉
                                beans.put(level, compareVersionBean);
                            }
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        if (nodeName.equals("resources")) {

                        } else {


                        }

                        break;
                }
                // Moves to the next event; after nextText the parser sits on an end tag, so this
                // steps past it.
                eventType = parser.next(); // 获取下一个事件类型

            }
        } catch (Exception e) {
            // The error is only printed, so the caller cannot tell a failed read from an empty
            // file; it receives every entry stored before the error.
            e.printStackTrace();
        }

        return beans;
    }


    /**
     * The remaining GeneralSettingUi callbacks are empty, so notifications, toasts, home point
     * results, the device sequence and version fetch failures show nothing on this page.
     */
    @Override
    public void receiveNotification(NotificationType type, Object object) {

    }

    @Override
    public void receiveToast(ToastBean toastBean) {

    }

    @Override
    public void showDeviceSequence(String seq) {

    }

    @Override
    public void showSetHomePointFail(IxtetoError error) {

    }

    @Override
    public void showSetHomePointNoPhoneGps() {

    }

    @Override
    public void showSetHomePointPhoneGPSNotAccurate() {

    }

    @Override
    public void showSetHomePointSuccess() {

    }

    @Override
    public void receiveCenterToast(ToastBean toastBean) {

    }

    @Override
    public void showSettingToast(String s) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showFetchVersionFail() {

    }

}
