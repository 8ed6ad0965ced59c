/*
 * Shows a voice panel made of a Lottie animation, a status text and a cancel icon, all taken from
 * an inflated layout. Callers switch the animation by voice type and update the text, and some
 * text setters also have the shared tone manager speak it aloud. Pressing cancel stops the
 * animation and then notifies the registered listener. The animation switch and the text setters
 * do nothing while their bound view is null.
 */
package com.ixteto.modelb.view.speech.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.speech.VoiceType;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;

public class SpeechView extends FrameLayout {

    @BindView(R.id.imgVoice)
    LottieAnimationView mAnimationView;


    @BindView(R.id.speechContent)
    TextView speechContent;
    @BindView(R.id.imgCancel)
    ImageView imgCancel;


    private OnClicklistener listener;

    public SpeechView(Context context) {
        super(context);
        init(context);
    }

    public SpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent, so the layout is attached below by addView.
        View view = LayoutInflater.from(context).inflate(R.layout.speech_item_wait, null);
        // Binding must come before any use of the annotated fields, because they stay null until
        // it fills them from the inflated view.
        ButterKnife.bind(SpeechView.this, view);
        addView(view);
        mAnimationView.playAnimation();

        // The listener is read when the click happens, so setClickListener can be called after
        // construction; with no listener set, a click only stops the animation.
        imgCancel.setOnClickListener(view1 -> {
            mAnimationView.cancelAnimation();
            if (listener != null) {
                listener.cancel();
            }
        });


    }


    /**
     * 切换动画
     *
     * @param type
     */
    public void changeAnimation(VoiceType type) {
        if (mAnimationView == null) {
            return;
        }
        // A type not matched here leaves the current animation loaded, and that animation is still
        // replayed below.
        switch (type) {
            case WAKE_UP:
                mAnimationView.setAnimation("data.json");
                break;
            case PARSE:
                mAnimationView.setAnimation("speech_parse.json");
                break;
            case ERROR:
                mAnimationView.setAnimation("speech_error.json");
                break;
            case FINISH:
                mAnimationView.setAnimation("speech_finish.json");
                break;
        }
        mAnimationView.playAnimation();
    }

    /**
     * 设置响应键返回
     *
     * @param listener
     */
    public void setClickListener(OnClicklistener listener) {
        this.listener = listener;
    }

    public interface OnClicklistener {
        void cancel();

        void moreInfo();
    }


    public void changeText(CharSequence data) {
        if (speechContent != null) {
            speechContent.setText(data);
        }
    }

    public void changeText(int resId, boolean isSpeak) {
        if (speechContent != null) {
            speechContent.setText(resId);
            if (isSpeak) {
                // Speech is only triggered when the text view exists, because this call sits
                // inside the null check.
                SpeechToneManager.instance().speak(resId);
            }
        }
    }

    public void changeText(String text, boolean isSpeek) {
        if (speechContent != null) {
            speechContent.setText(text);
            if (isSpeek) {
                SpeechToneManager.instance().speak(text, false);
            }
        }
    }

    public void changeText(String text) {
        if (speechContent != null) {
            speechContent.setText(text);
        }
    }


}
