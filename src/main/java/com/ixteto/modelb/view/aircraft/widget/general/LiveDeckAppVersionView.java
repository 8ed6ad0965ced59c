/*
 * Shows the app version string passed to the constructor and, when the website text is tapped,
 * opens that text as an https address with an ACTION_VIEW intent.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;

public class LiveDeckAppVersionView extends RelativeLayout {

    String appVer;

    public LiveDeckAppVersionView(Context context, String ver) {
        super(context);
        this.appVer = ver;
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_general_setting_app_version, this, true);
        initView(view, context);
    }

    private void initView(View view, Context context){

        TextView textViewVersion = findViewById(R.id.text_app_version);
        TextView textViewWeb = findViewById(R.id.text_app_website);

        textViewVersion.setText(appVer);

        textViewWeb.setOnClickListener(view1 -> {
            loadIxtetoWebSite(textViewWeb.getText().toString(), context);
        });

    }

    private void loadIxtetoWebSite(String webUrl , Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("https://" + webUrl);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
