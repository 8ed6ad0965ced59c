package com.ixteto.modelblib.lib.presenter.setting.general;

import java.util.Locale;

/**
 * A language the LiveDeck ground station can be switched to: its shown name and locale.
 */
public class LiveDeckLanguageBean {

    private final String name;

    private final Locale locale;

    public LiveDeckLanguageBean(String name, Locale locale) {
        this.name = name;
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public Locale getLocale() {
        return locale;
    }
}
