/*
 * Shows three lines of binding instructions over a pairing illustration, with the wording chosen
 * by a bind mode of 0 or 1. The illustration is picked once in init from the drone type.
 * showContent reads bindMode, formats localized strings with inline img tags that carry drawable
 * resource ids, renders them as HTML, and loads each image at two thirds of its intrinsic size.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.util.ResourcesUtils;

public class RCBindNoteView extends RelativeLayout
{
    private TextView tv_note01;

    private TextView tv_note02;
    
    private TextView tv_note03;
    
    /**
     * Defaults to 0, so showContent without setBindMode renders the 0 wording; any value other
     * than 0 or 1 leaves the notes unchanged.
     */
    private int bindMode;

    /**
     * Set only by the DroneType constructor; the attribute constructors leave it null.
     */
    private DroneType mDroneType;

    public RCBindNoteView(Context context, DroneType droneType) {
        super(context);
        // Assigned before init because init reads it to pick the image.
        mDroneType = droneType;
        init(context);
    }

    public RCBindNoteView(Context context, AttributeSet attrs) {
        super(context, attrs );
        init(context);
    }

    public RCBindNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_rc_bind_note, this, true);
        ImageView iv_pairing_bg = findViewById(R.id.iv_pairing_bg);
        // Any type other than EVO, null included, gets the other illustration.
        if (mDroneType == DroneType.EVO) {
            iv_pairing_bg.setImageResource(R.drawable.rc_bind_note);
        } else {
            iv_pairing_bg.setImageResource(R.drawable.rc_bind_note_modelc);
        }
        tv_note01 = findViewById(R.id.tv_note01);
        tv_note02 = findViewById(R.id.tv_note02);
        tv_note03 = findViewById(R.id.tv_note03);
    }
    
    /**
     * 内容是跟随配对模式:0 教员；1 学员；
     */
    public void setBindMode(int bindMode){
        this.bindMode = bindMode;
    }

    /**
     * 必须在setBindMode()之后调用
     */
    public void showContent(){
        if(bindMode == 0){
            // 教员模式
            String note1 = ResourcesUtils.getString(R.string.rc_setting_binding_teacher_note1);
            // Each format specifier in the localized string receives an img tag whose src is a
            // drawable id written as decimal text; the specifiers must match the arguments in
            // count and order, two here.
            String format = String.format(note1 ,
                    "<img src='"+R.drawable.icon_ctrl_return+"'>", "<img src='"+R.drawable.icon_ctrl_fn+"'>");
            // Html.fromHtml calls the ImageGetter once per img tag with its src, which is parsed
            // back into the resource id.
            Spanned spanned = Html.fromHtml(format, new Html.ImageGetter()
            {
                @Override
                public Drawable getDrawable(String source)
                {
                    int id = Integer.parseInt(source);
                    Drawable dir = ResourcesUtils.getDrawable(id);
                    // Two thirds of intrinsic size in integer math, multiplied before dividing: a
                    // 48x36 drawable gets bounds 32x24.
                    dir.setBounds(0, 0, dir.getIntrinsicWidth() * 2/3, dir.getIntrinsicHeight() * 2/3);
                    return dir;
                }
            }, null);
            tv_note01.setText(spanned);

            // The second note is plain text without images.
            tv_note02.setText(R.string.rc_setting_binding_teacher_note2);

            note1 = ResourcesUtils.getString(R.string.rc_setting_binding_teacher_note3);
            // One image argument for the third note.
            format = String.format(note1 ,
                    "<img src='"+R.drawable.icon_ctrl_stick+"'>");
            spanned = Html.fromHtml(format, new Html.ImageGetter()
            {
                @Override
                public Drawable getDrawable(String source)
                {
                    int id = Integer.parseInt(source);
                    Drawable dir = ResourcesUtils.getDrawable(id);
                    dir.setBounds(0, 0, dir.getIntrinsicWidth() * 2/3, dir.getIntrinsicHeight() * 2/3);
                    return dir;
                }
            }, null);
            tv_note03.setText(spanned);

        } else if(bindMode == 1){
            // 学员模式
            String note1 = ResourcesUtils.getString(R.string.rc_setting_binding_student_note1);
            // The 1 wording takes three image arguments for its first note, so its string needs
            // three specifiers.
            String format = String.format(note1 ,
                    "<img src='"+R.drawable.icon_ctrl_return+"'>", "<img src='"+R.drawable.icon_ctrl_fn+"'>", "<img src='"+R.drawable.icon_ctrl_alt+"'>");
            Spanned spanned = Html.fromHtml(format, new Html.ImageGetter()
            {
                @Override
                public Drawable getDrawable(String source)
                {
                    int id = Integer.parseInt(source);
                    Drawable dir = ResourcesUtils.getDrawable(id);
                    // Same parsing and two-thirds scaling as the other getters.
                    dir.setBounds(0, 0, dir.getIntrinsicWidth() * 2/3, dir.getIntrinsicHeight() * 2/3);
                    return dir;
                }
            }, null);
            tv_note01.setText(spanned);

            tv_note02.setText(R.string.rc_setting_binding_student_note2);

            note1 = ResourcesUtils.getString(R.string.rc_setting_binding_student_note3);
            // One image argument, a different icon from the 0 wording's third note.
            format = String.format(note1 ,
                    "<img src='"+R.drawable.icon_ctrl_circle_down_up+"'>");
            spanned = Html.fromHtml(format, new Html.ImageGetter()
            {
                @Override
                public Drawable getDrawable(String source)
                {
                    int id = Integer.parseInt(source);
                    Drawable dir = ResourcesUtils.getDrawable(id);
                    dir.setBounds(0, 0, dir.getIntrinsicWidth() * 2/3, dir.getIntrinsicHeight() * 2/3);
                    return dir;
                }
            }, null);
            tv_note03.setText(spanned);
        }
    }
}
