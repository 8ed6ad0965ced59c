/*
 * Compound layout offering three update entries. The app and system rows open PersonalActivity
 * with page type 0 or 1, while the firmware row opens FirmwareUpgradeActivity with KEY set to
 * FIRMWARE_UPGRADE. All three constructors share init, which inflates the layout into this view,
 * finds the rows and attaches one click listener that dispatches on view id.
 */
package com.ixteto.modelb.pad;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.personal.PersonalActivity;
import com.ixteto.modelb.util.FileUtils;
import com.ixteto.modelb.view.firmwareupgrade.FirmwareUpgradeActivity;

/**
 * @Description: 普通的软件升级界面
 */
public class GeneralSoftwareUpdateView extends RelativeLayout {

    /**
     * Intent extra name under which an upgrade type is passed; this view only ever sends
     * FIRMWARE_UPGRADE with it.
     */
    public static final String KEY = "GeneralSoftwareUpdateView_key";
    public static final String FIRMWARE_UPGRADE = "firmware";//固件升级

    public static final String LIVEDECK2_UPGRADE = "livedeck2";   //LiveDeck2 升级
    public static final String CONNECT_LIVEDECK2_FLAG = "3";     //  LiveDeck2 链接标志

    private View appLinear = null;
    private View systemLinear = null;

    private View firmwareLinear = null;

    public GeneralSoftwareUpdateView(Context context) {
        super(context);
        init(context);
    }

    public GeneralSoftwareUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public GeneralSoftwareUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Set in init before any click can arrive, and used to start every activity.
     */
    private Context context = null;


    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the returned view is this layout itself, so the row lookups
        // search within it.
        View view = inflater.inflate(R.layout.view_general_software_update, this, true);
        appLinear = view.findViewById(R.id.app_linear);
        systemLinear = view.findViewById(R.id.system_linear);
        firmwareLinear = view.findViewById(R.id.firmware_linear);

        FileUtils.readFileToString("/data/.share_file");

        appLinear.setOnClickListener(onClickListener);
        systemLinear.setOnClickListener(onClickListener);
        firmwareLinear.setOnClickListener(onClickListener);

    }


    /**
     * Field initializers run right after super(), before the constructor calls init, so this
     * listener is non-null when init attaches it to the rows.
     */
    public OnClickListener onClickListener = (v) -> {
        int id = v.getId();
        if (id == R.id.app_linear) {
            startAty(0);
        } else if (id == R.id.system_linear) {
            startAty(1);
        } else if (id == R.id.firmware_linear) {
            Intent intent = new Intent(context, FirmwareUpgradeActivity.class);
            intent.putExtra(KEY, FIRMWARE_UPGRADE);
            context.startActivity(intent);
        }
    };

    /**
     * key picks the PersonalActivity page: 0 for the app row, 1 for the system row.
     */
    private void startAty(int key) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("key_page_type", key);
        context.startActivity(intent);
    }

}
