/*
 * Lets the user pick an aircraft and opens GuideActivity with a matching productType code and the
 * First flag set.
 */
package com.ixteto.modelb.view.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.activity.IxtetoBaseActivity;

public class GuideChooseAircraftActivity extends IxtetoBaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_aircraft);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.imgEvo, R.id.imgHunter})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, GuideActivity.class);
        switch (v.getId()) {
            // The EVO image maps to 1 and the Hunter image to 0. Any other id sends no
            // productType, which GuideActivity reads as its default of 0.
            case R.id.imgEvo:
                intent.putExtra("productType", 1);
                break;

            case R.id.imgHunter:
                intent.putExtra("productType", 0);
                break;

            default:
                break;
        }
        intent.putExtra("First", true);
        // This activity is not finished, so back from the guide returns here.
        startActivity(intent);
    }

}
