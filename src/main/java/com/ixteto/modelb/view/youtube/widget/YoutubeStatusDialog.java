/*
 * Shows a status message with the exit dialog's style and scaling but without buttons. Callers
 * build it and chain setMessage and showDialog; touching outside does not close it, so it has to
 * be dismissed from code.
 */
package com.ixteto.modelb.view.youtube.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;

public class YoutubeStatusDialog extends Dialog {
 
    private Context context;
 
    private TextView txt_content;

    public YoutubeStatusDialog(Context context) {
        super(context, R.style.youtube_exit_dialog);
        init(context);
    }
 
    private void init(Context context) {
        this.context = context;
        setCanceledOnTouchOutside(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        View view = ScreenAdapterUtils.getInstance(context, 1920, 1080)
                .adapterViewW(R.layout.z_youtube_status_dialog);
        this.setContentView(view);
        txt_content = (TextView) view.findViewById(R.id.tv_dlg_content);
        // The message width is held between the adapter-scaled values of 800 and 1200.
        txt_content.setMinWidth(ScreenAdapterUtils.getInstance(context, 1920, 1080).getScaledSize(800));
        txt_content.setMaxWidth(ScreenAdapterUtils.getInstance(context, 1920, 1080).getScaledSize(1200));
    }
   
    public YoutubeStatusDialog setMessage(String message){
        txt_content.setText(message);
        return this;
    }

 
    public YoutubeStatusDialog showDialog(){
        // Exceptions from show() are printed and swallowed; the dialog is returned either way.
        try {
            show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

}
