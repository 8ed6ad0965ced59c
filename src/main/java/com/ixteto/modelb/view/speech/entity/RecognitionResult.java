/*
 * Describes one speech recognition outcome: the transcribed text, an error code and the voice
 * command type it maps to.
 */
package com.ixteto.modelb.view.speech.entity;

import com.ixteto.modelb.view.speech.VoiceType;

public interface RecognitionResult {

    /**
     * 语音转文字后的结果
     *
     * @return
     */
    String getResult();

    /**
     * 错误码
     *
     * @return
     */
    int getErrorNo();

    /**
     * 语音指令类型
     *
     * @return
     */
    VoiceType getVoiceType();

}
