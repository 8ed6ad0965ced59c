/*
 * Wraps an Android TextToSpeech engine in a lazily created singleton that speaks in the device's
 * default locale. The constructor builds the engine, and the asynchronous onInit callback sets the
 * language once binding succeeds. speak drops empty text and drops a repeat of the last spoken
 * text within 5 seconds, then flushes or appends to the engine queue. release stops and shuts down
 * the engine and nulls it, after which speak does nothing until initTextToSpeech runs again.
 */
package com.ixteto.modelblib.lib.domain.model.speech.google;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.Locale;

public class GoogleTextToSpeechManager implements TextToSpeech.OnInitListener{
    private static final String TAG = "GoogleTextToSpeechManager";

    private static GoogleTextToSpeechManager s_instance;

    private TextToSpeech mTextToSpeech;
    private Context mContext;

    private String lastSpeechContent;
    private long lastSpeechTime;

    private final long speechIntervalTime = 5000;

    private GoogleTextToSpeechManager() {
        initTextToSpeech();
    }

    public static GoogleTextToSpeechManager instance() {
        // Not synchronized; the first call creates the instance and starts engine initialization.
        if (null == s_instance) {
            s_instance = new GoogleTextToSpeechManager();
        }
        return s_instance;
    }


    /**
     * @Description: 初始化语音播报
     */
    public void initTextToSpeech() {
        mContext = IxtetoConfigManager.instance().getAppContext();
        // Passing this routes the engine's asynchronous init result to onInit.
        mTextToSpeech = new TextToSpeech(mContext, this);
        // A pitch and a speech rate of 1 are the engine's normal values.
        mTextToSpeech.setPitch(1);
        mTextToSpeech.setSpeechRate(1);
        IxtetoLog.d(TAG, "init speech");
    }

    @Override
    public void onInit(int status) {
        IxtetoLog.d(TAG, "init speech status " + status);
        if (status == TextToSpeech.SUCCESS) {
            // The language is set only after a successful init, using the default locale at that
            // moment. A missing or unsupported language is logged and otherwise not handled.
            int result = mTextToSpeech.setLanguage(Locale.getDefault());
            IxtetoLog.d(TAG, "init result  "+result);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                IxtetoLog.debug_i(TAG, "init 数据丢失或不支持  "+result);
            }
        }
    }


    /**
     * @Description: 播放语音
     */
    public void speak(String speechContent, boolean isPreempt) {
        if (TextUtils.isEmpty(speechContent)) {
            return;
        }
        if (null != mTextToSpeech) {
            com.ixteto.log.IxtetoLog.i(TAG, "speak text: " + speechContent);
            // The same text within 5000 ms of the last spoken call is dropped. For example, a
            // repeat at 3200 ms is skipped, while a repeat at 5000 ms or later plays. Different
            // text skips this check.
            if (speechContent.equals(lastSpeechContent)){
                long interval = System.currentTimeMillis() - lastSpeechTime;
                if (interval < speechIntervalTime) {
                    com.ixteto.log.IxtetoLog.i(TAG, "两次相同语音时间太短了!! " + speechContent + "  间隔 : " + interval);
                    return;
                }
            }
            // QUEUE_FLUSH drops whatever is playing or queued and speaks now; QUEUE_ADD appends
            // the text after it.
            mTextToSpeech.speak(speechContent, isPreempt ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null);
            // Recorded only after a call that passed the filters, so dropped repeats do not extend
            // the 5 s window.
            lastSpeechContent = speechContent;
            lastSpeechTime = System.currentTimeMillis();
        }
    }

    public void speak(int speech) {
        // Resolves the string resource and appends it to the queue without preempting.
        speak(ResourcesUtils.getString(speech),false);
    }


    public void release() {
        if (null != mTextToSpeech) {
            // 停止播放
            mTextToSpeech.stop();
            // 释放资源
            mTextToSpeech.shutdown();
            // With the engine nulled, later speak calls are no-ops. The singleton is kept, so
            // initTextToSpeech must run before speaking again.
            mTextToSpeech = null;
        }
    }

}
