/*
 * Each start destroys any previous recognizer, creates a fresh one on the application context, and
 * listens for free-form zh-CN speech with partial results requested. Every forward checks the
 * stored listener for null and drops the event when none is set, so startRecognitionListener
 * should be called before start. stopListener halts and detaches the current recognizer but keeps
 * the instance, which the next start destroys.
 */
package com.ixteto.modelb.view.speech;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;

import com.ixteto.modelb.G2Application;
import com.ixteto.util.okhttp.utils.MessageParser;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Wraps the platform SpeechRecognizer and forwards speech start, speech end, errors and the final
 * result to one IxtetoRecognitionListener.
 */
public class SpeechService implements RecognitionListener, Handler.Callback {
    private static final String TAG = "SpeechService";
    private boolean isStop = false;
    /**
     * Set to true on every start and read only through isUseGoogle.
     */
    private boolean useGoogle = true;
    private SpeechRecognizer mSpeechRecognizer;
    private MessageParser messageParser = new MessageParser();
    private IxtetoRecognitionListener recognitionListener;

    /**
     * Only stores the listener; listening begins with start.
     */
    public void startRecognitionListener(IxtetoRecognitionListener recognitionListener) {
        this.recognitionListener = recognitionListener;

    }

    public boolean isUseGoogle() {
        return useGoogle;
    }


    public void start() {
        isStop = false;
        initGoogleRecogintion();

    }

    private void initGoogleRecogintion() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.CHINA.toLanguageTag());
        Log.d(TAG, "initGoogleRecogintion  ");
        // Destroying the old recognizer before replacing the field means repeated starts keep at
        // most one alive.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(G2Application.context);
        mSpeechRecognizer.startListening(intent);
        useGoogle = true;
        mSpeechRecognizer.setRecognitionListener(this);
    }

    public void stopListener() {
        // Stops and cancels the current session, then clears the callback so no late result or
        // error reaches this object.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
            mSpeechRecognizer.setRecognitionListener(null);
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        Log.d(TAG, "onReadyForSpeech  ");
    }

    @Override
    public void onBeginningOfSpeech() {

        // The first detected speech is reported as WAKE_UP; the end of speech is reported as
        // FINISH.
        if (recognitionListener != null) {
            recognitionListener.onVoiceType(VoiceType.WAKE_UP);
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.d(TAG, "onRmsChanged  " + rmsdB);
    }


    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech  ");
        if (recognitionListener != null) {
            recognitionListener.onVoiceType(VoiceType.FINISH);
        }

    }

    @Override
    public void onError(int error) {
        Log.d(TAG, "onError  " + error);

        if (recognitionListener != null) {
            // The raw SpeechRecognizer error code is passed through unchanged.
            recognitionListener.onError(error);
        }

    }

    @Override
    public void onResults(Bundle results) {
        // This key is the value of SpeechRecognizer.RESULTS_RECOGNITION, whose candidates are
        // ordered best first.
        ArrayList<String> strings = results.getStringArrayList("results_recognition");

        // A missing list, an empty list or an empty first candidate produces no callback, so only
        // a non-empty best match is forwarded.
        if (strings == null || strings.size() == 0 || TextUtils.isEmpty(strings.get(0))) {
            return;
        }

        Log.d(TAG, "onResults  " + strings.get(0));

        if (recognitionListener != null) {
            recognitionListener.onResult(strings.get(0));
        }

    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.d(TAG, "handleMessage-> msg.what " + msg.what);
        // Returning false lets the Handler's own handleMessage process the message after it is
        // logged here.
        return false;
    }
}
