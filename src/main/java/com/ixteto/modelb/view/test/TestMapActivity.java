package com.ixteto.modelb.view.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixteto.modelb.R;

public class TestMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_map_demo);
        // This runs on every creation, so a restored fragment is replaced by a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new TestMapFragment()).commit();
    }
}
