/*
 * Shows a sample screen whose single text view displays either the fetched media list or an error
 * description. Calling test asks mRequestManager to fetch sample data; this class never updates
 * the view itself at that point, so the text changes only when the presenter side calls
 * sampleDataFetched or onFailed.
 */
package com.ixteto.modelb.view.sample;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.exception.SampleException;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.sample.SamplePresenter;
import com.ixteto.modelblib.view.sample.SampleBaseActivity;

import java.util.List;

public class SampleTestActivity extends SampleBaseActivity<SamplePresenter.SampleTestRequest>
        implements SamplePresenter.SampleTestUi {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
    }

    @Override
    public void onFailed(IxtetoError error) {
        ((TextView) (findViewById(R.id.sampleTest))).setText(error.getDescription());
    }

    @Override
    public void showFailedView(SampleException exception) {

    }

    @Override
    public void populateUi() {
    }

    /**
     * Takes a View parameter so it can serve directly as a click handler; the argument is ignored.
     */
    public void test(View view) {
        mRequestManager.fetchSampleData();
    }

    @Override
    public void receiveNotification(NotificationType type, Object data) {

    }

    @Override
    public void sampleDataFetched(List<MediaInfo> mediaInfos) {
        // Joins each item's original media value followed by ";   ", so items a and b give "a;
        // b;   " with a trailing separator, and an empty list gives empty text.
        StringBuffer stringBuffer = new StringBuffer();
        for (MediaInfo mediaInfo : mediaInfos) {
            stringBuffer.append(mediaInfo.getOriginalMedia()).append(";   ");
        }
        ((TextView) (findViewById(R.id.sampleTest))).setText(stringBuffer.toString());
    }
}
