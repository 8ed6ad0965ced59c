/*
 * Builds a confirm-to-exit dialog: the constructor inflates and scales the layout, then callers
 * chain setMessage, setOnMenuClickListener and showDialog. The OK button only forwards to the
 * registered listener and leaves the dialog open, while the cancel button dismisses it.
 */
package com.ixteto.modelb.view.youtube.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;

public class YoutubeExitDialog extends Dialog {

    private OnMenuClickListener onMenuClickListener;

    public interface OnMenuClickListener {
        void onOKclick();
    }
 
    private Context context;
 
    private TextView txt_content;
    private TextView txt_ok;
    private TextView txt_cancel;
 
    public YoutubeExitDialog(Context context) {
        super(context, R.style.youtube_exit_dialog);
        init(context);
    }
 
    private void init(Context context) {
        this.context = context;
        // Touching outside closes the dialog, and the window is made not focusable, so it never
        // takes key input focus.
        setCanceledOnTouchOutside(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        View view = ScreenAdapterUtils.getInstance(context, 1920, 1080)
                .adapterViewW(R.layout.z_youtube_exit_dialog);
        this.setContentView(view);
        txt_content = (TextView) view.findViewById(R.id.tv_dlg_content);
        // The message width is held between the scaled values of 800 and 1200, using the same 1920
        // by 1080 adapter that laid out the view.
        txt_content.setMinWidth(ScreenAdapterUtils.getInstance(context, 1920, 1080).getScaledSize(800));
        txt_content.setMaxWidth(ScreenAdapterUtils.getInstance(context, 1920, 1080).getScaledSize(1200));
        txt_ok = (TextView) view.findViewById(R.id.tv_ok);
        txt_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping OK does nothing, and the dialog stays open either
                // way; this handler never calls dismiss.
                if(onMenuClickListener != null)
                    onMenuClickListener.onOKclick();

            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
   
    public YoutubeExitDialog setMessage(String message){
        txt_content.setText(message);
        return this;
    }
 
    public YoutubeExitDialog setOnMenuClickListener(OnMenuClickListener listener){
        this.onMenuClickListener = listener;
        return this;
    }
 
    public YoutubeExitDialog showDialog(){
        // Any exception from show() is printed and swallowed, so the same dialog is returned
        // whether or not it appeared.
        try {
            show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }
}
