/*
 * Full-screen viewer for flight-record media. The path in the FilePath extra becomes a list of
 * file URI strings: every entry of a directory, or just the file itself. That list is handed to a
 * pager adapter, and a page-counter label tracks the selected page. Tapping an image closes the
 * activity.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.adapter.IxtetoImageDisplayAdapter;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.flightlog.widget.CustomViewPager;

import java.io.File;
import java.util.ArrayList;

public class IxtetoFlightRecordImageDisplayActivity extends IxtetoBaseActivity {

    private CustomViewPager mCustomViewPager;
    private IxtetoImageDisplayAdapter mIxtetoImageDisplayAdapter;
    /**
     * Page count, set once in onCreate and read by the page listener when it redraws the counter.
     */
    private int size = 0;
    private TextView pageText;
    private String path;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_record_image_display);
        path = getIntent().getStringExtra("FilePath");
        mCustomViewPager = (CustomViewPager) findViewById(R.id.mcustom_viewpager);
        pageText = (TextView) findViewById(R.id.mcustom_page_text);

        ScreenAdapterUtils screenAdapterUtils = ScreenAdapterUtils.getInstance(IxtetoFlightRecordImageDisplayActivity.this, 1920, 1080);
        int x = screenAdapterUtils.getScreenWidth();
        int y = screenAdapterUtils.getScreenHeight();
        // The pager spans the full screen width and half the screen height, centred in its parent.
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(x, y / 2);
        rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mCustomViewPager.setLayoutParams(rParams);

        ArrayList<String> filePathList = new ArrayList<>();
        File file = new File(path);
        // A missing path, or an empty or unreadable directory, leaves the list empty. The counter
        // then reads 1/0 and the pager has no pages.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] arr = file.listFiles();
                if (arr != null && arr.length > 0) {
                    for (int i = 0, len = arr.length; i < len; i++) {
                        // Directory entries are added without filtering. Each gets the file scheme
                        // prefix so the adapter receives URI strings.
                        filePathList.add("file://" + arr[i].getAbsolutePath());
                    }
                }
            } else if (file.isFile()) {
                filePathList.add("file://" + file.getAbsolutePath());
            }
        }
        size = filePathList.size();
        // Draws the counter for the first page, because the listener only reacts to later page
        // changes.
        setText(0, size);

        mIxtetoImageDisplayAdapter = new IxtetoImageDisplayAdapter(filePathList, new IxtetoImageDisplayAdapter.OnImageViewClick() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mCustomViewPager.setAdapter(mIxtetoImageDisplayAdapter);
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                setText(position, size);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mCustomViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private void setText(int position, int size) {
        // Addition runs left to right before the string is joined, so position 2 with size 5 gives
        // "3/5", not "21/5".
        String text = position + 1 + "/" + size;
        pageText.setText(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavigationBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != onPageChangeListener) {
            // Detaches the listener added in onCreate so the pager no longer calls into this
            // activity.
            mCustomViewPager.removeOnPageChangeListener(onPageChangeListener);
        }
    }
}
