/*
 * Wraps a NotificationDialog inflated from visual_view_toast to show a title, a close icon and
 * three text options. The constructor looks up the views once and wires each option to call its
 * matching OnDialogClickListener method and then dismiss; the close icon only dismisses. Callers
 * set texts and visibility through the setters, then call show(). setMaskAble decides whether the
 * backdrop is tinted and closes the dialog on tap.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.NotificationDialog;

public class VisualDialogToast   {


    private RelativeLayout layout_root;
    private ImageView mCancel;
    private TextView mTextViewTitle;
    private TextView mTextview1;
    private TextView mTextview2;
    private TextView mTextview3;


    /**
     * One callback per option. A null listener is allowed; the option then just dismisses.
     */
    public interface OnDialogClickListener {
         void onClickView1();
         void onClickView2();
         void onClickView3();
    }

    private NotificationDialog dialog;

    /**
     * Views are resolved here once, and the setters and listeners below work on these stored
     * references.
     */
    public VisualDialogToast(Context context, OnDialogClickListener listener) {
        dialog = new NotificationDialog(context, R.layout.visual_view_toast);
        View views = dialog.getDialogView();
        layout_root =  views.findViewById(R.id.layout_root);
        mCancel =  views.findViewById(R.id.cancel);
        mTextViewTitle =  views.findViewById(R.id.tv_title_content);
        mTextview1 =  views.findViewById(R.id.tv_cancel);
        mTextview2 =  views.findViewById(R.id.tv_select_new_target);
        mTextview3 =  views.findViewById(R.id.tv_exit_flight_mode);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });

        mTextview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissDialog, so the callback fires while the dialog
                // is still up.
                if (listener!=null){
                    listener.onClickView1();
                }
                dialog.dismissDialog();
            }
        });
        mTextview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClickView2();
                }
                dialog.dismissDialog();
            }
        });
        mTextview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClickView3();
                }
                dialog.dismissDialog();
            }
        });
    }

    public void show() {
        dialog.showDialog();
    }

    /**
     * 设置是否可以关闭dialog
     *
     * @param maskAble
     */
    public void setMaskAble(boolean maskAble) {
        // With the mask on, the root gets a translucent black backdrop (alpha 0x4C, about 30%) and
        // a tap on it dismisses. With it off, both the color and the click listener are cleared.
        layout_root.setBackgroundColor(maskAble ? 0x4C000000 : 0x00000000);
        layout_root.setOnClickListener(maskAble ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        } : null);
    }

    //对话框标题
    public void setTextViewTitle(String title) {
        if (mTextViewTitle!=null){
            mTextViewTitle.setText(title);
        }
    }

    //第二选项
    public void setTextView2(String title, int visibility) {
        if (mTextview3!=null){
            mTextview2.setText(title);
            mTextview2.setVisibility(visibility);
        }
    }

    //第一选，取消按钮
    public void setTextView1(String title, int visibility) {
        // visibility takes the View constants such as View.VISIBLE or View.GONE.
        if (mTextview1!=null){
            mTextview1.setText(title);
            mTextview1.setVisibility(visibility);
        }
    }

    //第三选项
    public void setTextView3(String title, int visibility) {
        if (mTextview3!=null){
            mTextview3.setText(title);
            mTextview3.setVisibility(visibility);
        }
    }

    public boolean isShowing() {
        // Returns false when no dialog exists instead of throwing.
        return dialog!=null?dialog.isShowing():false;
    }

    public void cancel() {
        if (dialog!=null){
            dialog.dismissDialog();
        }
    }
}
