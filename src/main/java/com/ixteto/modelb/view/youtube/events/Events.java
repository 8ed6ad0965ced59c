package com.ixteto.modelb.view.youtube.events;

/** EventBus events of the YouTube live screens. */
public final class Events {

    private Events() {
    }

    /** Posted when the live has ended: the YouTube screens close. */
    public static class CloseYoutubeEvent {
    }
}
