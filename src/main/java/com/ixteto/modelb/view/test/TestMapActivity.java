package com.ixteto.modelb.view.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixteto.modelb.R;

public class TestMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_map_demo);
        // This runs only on first creation, so a restored fragment is kept.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().replace(R.id.container, new TestMapFragment()).commit();
    }
}
