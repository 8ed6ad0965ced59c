/*
 * Activity that only displays the launch layout and has no other behavior.
 */
package com.ixteto.modelb.view.autelhome;

import android.app.Activity;
import android.os.Bundle;

import com.ixteto.modelb.R;

public class TestAc extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
    }
}
