/*
 * Shows a vertical list of app languages, marks the one in the stored setting, and applies a new
 * choice by saving its language tag and restarting the home screen. On setup the stored tag is
 * mapped to a list index. On a tap the index is mapped back to a Locale, and its tag is saved
 * under the same preference key. The two mappings in initLanguage and changeLanguage must
 * therefore stay in step.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.G2Application;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.LanguageChooseAdapter;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.camera.utils.CameraGeneralManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.LanguageUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import java.util.Locale;

public class LanguageChooseView extends RelativeLayout {

    private Context context = null;
    private RecyclerView recyclerView = null;
    private LanguageChooseAdapter languageChooseAdapter = null;

    public LanguageChooseView(Context context) {
        super(context);
        init(context);
    }

    public LanguageChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LanguageChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LanguageChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the layout into this view and wires the adapter with a vertical manager and a
     * divider inset 20dp on each side. It then marks the stored language before the first redraw.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_general_language_choose, this, true);
        recyclerView = findViewById(R.id.language_recycle);
        languageChooseAdapter = new LanguageChooseAdapter();
        recyclerView.setAdapter(languageChooseAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ListItemDecoration listItemDecoration = new ListItemDecoration(context, RecyclerView.VERTICAL);
        listItemDecoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        listItemDecoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        recyclerView.addItemDecoration(listItemDecoration);
        // A tap marks the row first and then applies the language, which ends with this activity
        // finishing.
        languageChooseAdapter.setOnLanguageItemClick(position -> {
            languageChooseAdapter.setLanguageSelected(position);
            changeLanguage(position);
        });
        initLanguage();
        languageChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the saved tag, falling back to the device locale's tag, and selects the matching
     * index; each check also accepts other spellings such as en_US. Values saved by changeLanguage
     * round-trip: choosing index 2 saves Locale.TAIWAN as zh-TW, which equals the tag of
     * Locale.TRADITIONAL_CHINESE, so index 2 is marked next time. A tag that matches none of the
     * checks, such as fr-FR, selects nothing here.
     */
    private void initLanguage() {
        String language = SharedPreferencesStore.getString("setting_config", "sp_language", Locale.getDefault().toLanguageTag());
        if (language.equals(Locale.ENGLISH.toLanguageTag()) || language.equals("en-US") || language.equals("en_US")) {
            languageChooseAdapter.setLanguageSelected(0);
        }
        if (language.equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag()) || language.equals("zh-Hans-CN")) {
            languageChooseAdapter.setLanguageSelected(1);
        }
        if (language.equals(Locale.TRADITIONAL_CHINESE.toLanguageTag()) || language.equals("zh-Hant-HK")) {
            languageChooseAdapter.setLanguageSelected(2);
        }
        if (language.equals(Locale.JAPANESE.toLanguageTag()) || language.equals("ja-JP")) {
            languageChooseAdapter.setLanguageSelected(3);
        }
        if (language.equals(Locale.ITALIAN.toLanguageTag()) || language.equals("it-IT")) {
            languageChooseAdapter.setLanguageSelected(4);
        }
        if (language.equals(Locale.KOREAN.toLanguageTag()) || language.equals("ko-KR")) {
            languageChooseAdapter.setLanguageSelected(5);
        }
        if (language.equals(new Locale("th").toLanguageTag()) || language.equals("th-TH")) {
            languageChooseAdapter.setLanguageSelected(6);
        }
        if (language.equals(new Locale("es").toLanguageTag()) || language.equals("es-US")) {
            languageChooseAdapter.setLanguageSelected(7);
        }
    }

    /**
     * Maps the tapped index to a Locale, and an index outside 0 to 7 keeps the device default.
     * Indexes 6 and 7 build plain language locales, saved as th and es.
     */
    private void changeLanguage(int position) {
        Locale locale = Locale.getDefault();
        switch (position) {
            case 0: {
                locale = Locale.ENGLISH;
                break;
            }
            case 1: {
                locale = Locale.CHINA;
                break;
            }
            case 2: {
                locale = Locale.TAIWAN;
                break;
            }
            case 3: {
                locale = Locale.JAPANESE;
                break;
            }
            case 4: {
                locale = Locale.ITALIAN;
                break;
            }
            case 5: {
                locale = Locale.KOREAN;
                break;
            }
            case 6: {
                locale = new Locale("th");
                break;
            }
            case 7: {
                locale = new Locale("es");
                break;
            }
        }
        // The tag is stored under the key that initLanguage reads, so the next time this list
        // opens it marks the chosen language.
        SharedPreferencesStore.saveString("setting_config", "sp_language", locale.toLanguageTag());
        LanguageUtils.updateApplicationContextLanguage(G2Application.application);
        CameraGeneralManager.resetResource();
        PresenterManager.instance().clearWarnData();
        Intent intent = new Intent(context, IxtetoHomeActivity.class);
        // NEW_TASK with CLEAR_TASK drops every existing activity in the task, so the home screen
        // starts fresh. The extra flags this start as a language change.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("changeLanguage", true);
        // The context must be an Activity, because it is cast to one to finish the current screen
        // after the restart is started.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

}
