/*
 * Resolves the app's chosen UI locale and applies it to Android resources. getCurrentLocale maps a
 * saved language tag to one of eight supported locales and falls back to the JVM default.
 * updateLanguage and selectLanguage hand that locale to applyLanguage, which changes the given
 * context's resources in place and also returns a new context built for it.
 * updateApplicationContextLanguage does the same for the application with font scale fixed at 1,
 * and mCurLocale caches the last locale for isAppSetChina.
 */
package com.ixteto.modelblib.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/**
 * 国际化更新切换
 */
public class LanguageUtils {

    /**
     * Last locale resolved by getCurrentLocale or applied by applyLanguage; it is null until
     * either runs, which is why isAppSetChina fills it lazily.
     */
    private static Locale mCurLocale = null;


    public static Context selectLanguage(Context context, Locale locale) {
        return applyLanguage(context, locale);
    }

    private static Context applyLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        // Updates the existing Resources object in place, so later lookups through the passed
        // context itself also use the new locale, not only those through the returned context.
        resources.updateConfiguration(configuration, dm);
        mCurLocale = locale;
        // The copy is taken after the update, so it already carries the locale;
        // createConfigurationContext then yields a separate context whose resources stay bound to
        // it.
        Configuration configurationCopy = new Configuration(context.getResources().getConfiguration());
        configurationCopy.setLocale(locale);
        return context.createConfigurationContext(configurationCopy);
    }

    public static void updateApplicationContextLanguage(Application application) {
        Locale curLocale = LanguageUtils.getCurrentLocale();
        Configuration config = new Configuration(application.getResources().getConfiguration());
        // Forces the font scale to 1, so the system font-size setting is ignored for application
        // resources.
        config.fontScale = 1;
        config.setLocale(curLocale);
        application.getResources().updateConfiguration(config, application.getResources().getDisplayMetrics());
    }


    public static Context updateLanguage(Context context) {
        Locale locale = getCurrentLocale(); // 获取你保存的语言设置
        return selectLanguage(context, locale);
    }

    public static Locale getCurrentLocale() {
        Locale locale = Locale.getDefault();
        // Below API 21 the saved preference is ignored and mCurLocale is left untouched.
        if (Build.VERSION.SDK_INT < 21) {
            return locale;
        }
        // When nothing is saved, the default locale's own tag is compared, and if no case matches,
        // Locale.getDefault() is returned unchanged. Example: saved "ja-JP" hits the Japanese case
        // and yields Locale.JAPANESE; saved "fr-FR" hits nothing and yields the default.
        String savedLanguage = SharedPreferencesStore.getString("setting_config", "sp_language", Locale.getDefault().toLanguageTag());
        if (savedLanguage.equals(Locale.ENGLISH.toLanguageTag()) || savedLanguage.equals("en_US")) {
            // decided target language to be selected from Locale list

            locale = Locale.ENGLISH;
        }
        if (savedLanguage.equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag()) || savedLanguage.equals("zh-Hans-CN")) {
            // decided target language to be selected from Locale list

            locale = Locale.SIMPLIFIED_CHINESE;
        }

        if (savedLanguage.equals(Locale.TRADITIONAL_CHINESE.toLanguageTag()) || savedLanguage.equals("zh-Hant-HK")) {
            // decided target language to be selected from Locale list

            locale = Locale.TRADITIONAL_CHINESE;
        }

        if (savedLanguage.equals(Locale.JAPANESE.toLanguageTag()) || savedLanguage.equals("ja-JP")) {
            // decided target language to be selected from Locale list

            locale = Locale.JAPANESE;
        }

        if (savedLanguage.equals(Locale.ITALIAN.toLanguageTag()) || savedLanguage.equals("it-IT")) {
            // decided target language to be selected from Locale list

            locale = Locale.ITALIAN;
        }

        if (savedLanguage.equals(Locale.KOREAN.toLanguageTag()) || savedLanguage.equals("ko-KR")) {
            // decided target language to be selected from Locale list

            locale = Locale.KOREAN;
        }

        if (savedLanguage.equals(new Locale("th").toLanguageTag()) || savedLanguage.equals("th-TH")) {
            // decided target language to be selected from Locale list

            locale = new Locale("th");
        }

        if (savedLanguage.equals(new Locale("es").toLanguageTag()) || savedLanguage.equals("es-US")) {
            // decided target language to be selected from Locale list

            locale = new Locale("es");
        }

        mCurLocale = locale;
        return locale;
    }

    //App语言是否为中文
    public static boolean isAppSetChina() {
        if (mCurLocale == null) {
            mCurLocale = getCurrentLocale();
        }

        // Compares language codes only, so both simplified and traditional Chinese count as
        // Chinese.
        return Locale.CHINA.getLanguage().equalsIgnoreCase(mCurLocale.getLanguage());
    }

    public static Locale getSystemLocal() {
        LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        // Reads the system configuration rather than the app's, so in-app language changes don't
        // affect it; an empty list falls back to Locale.CHINA.
        return locales.size() > 0 ? locales.get(0) : Locale.CHINA;
    }
}
