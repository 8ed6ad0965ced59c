/*
 * Phases of a voice interaction, each paired with a fixed integer code from 1 to 4.
 */
package com.ixteto.modelb.view.speech;

public enum VoiceType {
    /**
     * SpeechService sends only WAKE_UP and FINISH.
     */
    WAKE_UP( 1),
    PARSE( 2),
    ERROR( 3),
    FINISH( 4);

    private int value;

    public int getValue() {
        return value;
    }

    VoiceType( int value) {
        this.value = value;
    }
}
