/*
 * Lazily created singleton that checks a stored preference and then hands text, or a string
 * resource, to the GoogleTextToSpeechManager singleton on the UI thread after a 900 ms delay. The
 * isInit flag is read by isInit and init and cleared by release. resume and stop are empty.
 */
package com.ixteto.modelblib.lib.domain.model.speech;

import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.speech.google.GoogleTextToSpeechManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.log.IxtetoLog;

public class SpeechToneManager {

    private static SpeechToneManager speechToneManager;

    public static SpeechToneManager instance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating an instance.
        if (speechToneManager == null) {
            synchronized (SpeechToneManager.class) {
                if (speechToneManager == null) {
                    speechToneManager = new SpeechToneManager();
                }
            }
        }
        return speechToneManager;
    }


    private SpeechToneManager() {
    }

    private volatile boolean isInit;

    public boolean isInit() {
        return isInit;
    }

    public void init(){
        if (isInit) {
            IxtetoLog.debug_i("SpeechToneManager", "Speech has inited=========");
        }
    }

    public void resume() {
    }

    public void stop() {
    }


    public void speak(String speechContent, boolean cleanPlayer) {
        // Speech is on unless the preference is stored as false, because the default passed is
        // true. It is read on every call, so a change applies to the next call.
        if (!SharedPreferencesStore.getBoolean("setting_config", "sp_speech", true)) {
            return;
        }
        // The Google singleton is fetched inside the posted lambda, so on first use it is created
        // when the runnable runs, not at call time.
        ThreadUtils.postDelayedOnUiThread(() -> GoogleTextToSpeechManager.instance().speak(speechContent, cleanPlayer), 900);
    }

    public void speak(int resId) {
        if (!SharedPreferencesStore.getBoolean("setting_config", "sp_speech", true)) {
            return;
        }
        ThreadUtils.postDelayedOnUiThread(() -> GoogleTextToSpeechManager.instance().speak(resId), 900);
    }


    public void release() {
        // Only clears the flag; the Google engine is not stopped or shut down here.
        isInit = false;
    }
}
