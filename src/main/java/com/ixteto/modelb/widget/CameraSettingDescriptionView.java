/*
 * Shows a help panel with a title, a description and previous, next and close controls, and slides
 * that panel off and onto the screen. The constructors inflate the layout and then wire the
 * listeners. Callers fill the panel through updateHelpInfo and move it with bottomIn and
 * bottomOut. Close, previous and next clicks are only forwarded to the registered listener, but a
 * touch on the blank area slides the panel out by itself.
 */
package com.ixteto.modelb.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;
import com.ixteto.modelblib.util.ScreenUtils;

public class CameraSettingDescriptionView extends RelativeLayout {

    /**
     * The blank area takes touches outside the panel, and the container is the panel that slides.
     * Both are exposed through getters so callers can pass the container to bottomIn and
     * bottomOut.
     */
    private View settingBlank;
    private View settingContainer;

    private View rlDesClose;
    private IxtetoTextView atvDesTitle;

    private View rlDesNext;
    private View rlDesLast;
    private IxtetoTextView atvDesText;

    private ImageView ivDesNext;
    private ImageView ivDesLast;

    /**
     * Null until setCameraSettingDesListener is called. Every click handler checks it, so clicks
     * before then do nothing.
     */
    private CameraSettingDesListener listener;

    public View getSettingBlank() {
        return settingBlank;
    }

    public View getSettingContainer() {
        return settingContainer;
    }


    public CameraSettingDescriptionView(Context context) {
        super(context);
        init(context);
        setLisenter();
    }

    public CameraSettingDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setLisenter();
    }

    public CameraSettingDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setLisenter();
    }

    /**
     * Inflates into this view itself, so the found views are its children. This must run before
     * setLisenter, which uses them.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_camera_setting_description_view, this);

        settingBlank = view.findViewById(R.id.rl_camera_setting_blank);
        settingContainer = view.findViewById(R.id.rl_camera_setting_container);

        rlDesClose = view.findViewById(R.id.rl_des_close);
        atvDesTitle = view.findViewById(R.id.atv_des_title);

        rlDesNext = view.findViewById(R.id.rl_des_next);
        rlDesLast = view.findViewById(R.id.rl_des_last);
        atvDesText = view.findViewById(R.id.atv_des_text);

        ivDesNext = view.findViewById(R.id.iv_des_next);
        ivDesLast = view.findViewById(R.id.iv_des_last);
    }

    private void setLisenter() {
        rlDesClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickClose();
                }
            }
        });
        rlDesLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickLastOrNext(-1);
                }
            }
        });
        rlDesNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickLastOrNext(1);
                }
            }
        });
        // Any touch event, a down included, starts a 400 ms slide-out and hides the blank area at
        // once. The event is always consumed.
        settingBlank.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bottomOut(settingContainer, 400);
                settingBlank.setVisibility(GONE);
                return true;
            }
        });
        // Consumes every touch on the panel so touches inside it never reach the blank area or the
        // views behind it.
        settingContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void updateLastView(int resId) {
        ivDesLast.setImageResource(resId);

    }

    private void updateNextView(int resId) {
        ivDesNext.setImageResource(resId);
    }

    /**
     * Compares the title with two string resources. A title equal to gimbal_angle gets the 'no
     * more' previous image, and one equal to digital_zoom gets the 'no more' next image. Only the
     * images change; the clicks still forward -1 and 1.
     */
    private void updateViewImage(String titleText) {

        if (TextUtils.equals(titleText, getContext().getResources().getString(R.string.gimbal_angle))) {
            updateLastView(R.drawable.selector_camera_setting_des_last_no_more);
        } else {
            updateLastView(R.drawable.selector_camera_setting_des_last);
        }
        if (TextUtils.equals(titleText, getContext().getResources().getString(R.string.digital_zoom))) {
            updateNextView(R.drawable.selector_camera_setting_des_next_no_more);
        } else {
            updateNextView(R.drawable.selector_camera_setting_des_next);
        }
    }


    public void updateHelpInfo(String titleText, String des) {
        atvDesTitle.setText(titleText);
        atvDesText.setText(des);
        updateViewImage(titleText);
    }

    /**
     * Runs only when translationY is 0, so a second call while the panel is out does nothing. The
     * distance is the real screen height minus the view's on-screen top. For a 1080 px screen and
     * a top at 300, the view moves 780 px down and is set GONE at the end.
     */
    public void bottomOut(final View view, long time) {
        if (view != null) {
            if (view.getTranslationY() == 0) {
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);
                int screenRealHeight = ScreenUtils.getScreenRealHeight();
                int height = screenRealHeight - outRect.top;

                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, height).setDuration(time);
                objectAnimator.start();
                objectAnimator.addListener(new AnimListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });
            }
        }
    }

    /**
     * Runs only when the view is offset, and animates it back to 0 from its current offset. The
     * blank area stays hidden during the slide and is shown at the end, so outside touches close
     * the panel only once it has arrived.
     */
    public void bottomIn(final View view, long time) {
        if (view != null) {
            if (view.getTranslationY() != 0) {
                view.setVisibility(VISIBLE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0).setDuration(time);
                objectAnimator.start();
                objectAnimator.addListener(new AnimListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        settingBlank.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });
            }
        }
    }

    public void setCameraSettingDesListener(CameraSettingDesListener listener) {
        this.listener = listener;
    }

    public interface CameraSettingDesListener {
        void onClickClose();

        void onClickLastOrNext(int value);// -1 last  1 next

    }
}
