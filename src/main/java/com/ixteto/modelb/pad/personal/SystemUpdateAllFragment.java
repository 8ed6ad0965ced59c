/*
 * Hosts two tabs for system updates and swaps SystemUpdateFragment or SystemUpdateForDiskFragment
 * into the shared container when a tab is chosen. flag records the visible tab so tapping the
 * current one does nothing. Each show method restyles both tabs before the replace.
 */
package com.ixteto.modelb.pad.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;

public class SystemUpdateAllFragment extends Fragment {
    public static final int UPDATE_LINE = 0;
    public static final int UPDATE_U_DISK = 1;
    /**
     * Starts as UPDATE_LINE; initView then calls showUpdateOnLine, which sets it again and loads
     * the first fragment.
     */
    private int flag = UPDATE_LINE;
    @BindView(R.id.tv_update_for_line)
    TextView tvUpdateForLine;
    @BindView(R.id.tv_update_for_u_disk)
    TextView tvUpdateForUDisk;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_systemos_update_all, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        showUpdateOnLine();
        tvUpdateForLine.setOnClickListener(view -> {
            // Skipping the current tab avoids replacing its fragment with a fresh instance.
            if (flag != UPDATE_LINE) {
                showUpdateOnLine();
            }
        });
        tvUpdateForUDisk.setOnClickListener(view -> {
            if (flag != UPDATE_U_DISK) {
                showUpdateUdisk();
            }
        });

    }

    /**
     * The selected tab gets white text and its tab background; the other gets grey text and no
     * background.
     */
    private void showUpdateOnLine() {
        flag = UPDATE_LINE;
        tvUpdateForUDisk.setTextColor(getResources().getColor(R.color.color_97_97_97));
        tvUpdateForUDisk.setBackground(null);
        tvUpdateForLine.setTextColor(getResources().getColor(R.color.white));
        tvUpdateForLine.setBackgroundResource(R.drawable.bg_update_tab_left);
        //通过事务来切换
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_update_info_container, new SystemUpdateFragment()).commitAllowingStateLoss();
    }

    private void showUpdateUdisk() {
        flag = UPDATE_U_DISK;
        tvUpdateForUDisk.setTextColor(getResources().getColor(R.color.white));
        tvUpdateForUDisk.setBackgroundResource(R.drawable.bg_update_tab_right);
        tvUpdateForLine.setTextColor(getResources().getColor(R.color.color_97_97_97));
        tvUpdateForLine.setBackground(null);
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost that the change may not be restored; each switch creates a new
        // fragment instance.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_update_info_container, new SystemUpdateForDiskFragment()).commitAllowingStateLoss();
    }
}
