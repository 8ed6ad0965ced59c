/*
 * Hosts a three-tab page for grid services, with 4G, MQTT and NTRIP tabs, whose content area holds
 * one child fragment at a time. Selecting a tab replaces the child with a freshly built fragment
 * for that position, and the first tab is loaded directly during view creation.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixteto.modelb.R;
import com.ixteto.modelb.databinding.FragmentGridServiceLayoutBinding;

/**
 * 类描述:电网服务设置。三个页签(4G、MQTT、NTRIP),每个页签在 framelayout 中换上对应的子页面。
 */
public class GridServiceFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentGridServiceLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGridServiceLayoutBinding.inflate(inflater, container, false);
        TabLayout tabLayout = binding.tabGridService;
        // Tab order fixes the positions 0, 1 and 2 that showTab switches on.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.net_work_4g));
        tabLayout.addTab(tabLayout.newTab().setText("MQTT"));
        tabLayout.addTab(tabLayout.newTab().setText("NTRIP"));
        // TabLayout selects the first added tab before this listener exists, so the first page is
        // shown by the explicit call below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
        return binding.getRoot();
    }

    private void showTab(int position) {
        Fragment fragment;
        // Position 0 and any unexpected value fall to the 4G page.
        switch (position) {
            case 1:
                fragment = new GridMqttFragment();
                break;
            case 2:
                fragment = new GridNtripFragment();
                break;
            default:
                fragment = new Grid4GFragment();
                break;
        }
        // Replace builds a new child on every switch, so a child page's state is not kept between
        // tabs; commitAllowingStateLoss still commits after the state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null;
    }
}
