/*
 * Lets the user pick their country from a list grouped by first letter and saves the choice to
 * their profile. onResume asks the request manager for the country table once; showCountryTable
 * sorts it, builds a flat list of letter header rows and country rows, and hands both to the view
 * and the index bar. updateDatas then highlights and scrolls to the country passed in the intent.
 * Scrolling, item taps and index-bar touches are joined in setListener. A tap sends a modify
 * request built from stored profile values, and notifyModifyUserCountrySuccess returns the new
 * country and its flag to the caller.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.PersonalCenterBaseActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.adapter.CountrySelectAdapter;
import com.ixteto.modelb.view.personalcenter.userinfo.bean.CountryLetter;
import com.ixteto.modelb.view.personalcenter.userinfo.utils.PinyinComparator;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.CountrySelectView;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.QuickIndexBar;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.Country;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.ModifyUserInfoBean;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountrySelectActivity extends PersonalCenterBaseActivity<
        PersonalCenterPresenter.CountrySelectRequest> implements PersonalCenterPresenter.CountrySelectUi {

    private CountrySelectView countrySelectView;
    private QuickIndexBar quickIndexBar;
    private boolean isEnglish;
    /**
     * Set in initViews and cleared after the first onResume, so the country table is queried only
     * once per activity instance.
     */
    private boolean isCreateView;

    private String userCountry;
    /**
     * Flat list shown by the view: a header row for each new letter, then the country rows under
     * it, in sorted order.
     */
    private List<CountryLetter> mCountryLetterList;
    /**
     * The sorted Country beans; used to map a shown name back to its sort letter.
     */
    private List<Country> mCountryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //首次进入国家界面时加载国家数据
        if (isCreateView) {
            // The result arrives through showCountryTable.
            mRequestManager.queryCountryTable();
            isCreateView = false;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        countrySelectView = new CountrySelectView(this);
        contentContainer.removeAllViews();
        contentContainer.addView(countrySelectView);
        quickIndexBar = findViewById(R.id.quick_index_bar);
        quickIndexBar.setVisibility(View.VISIBLE);
        mDialogProgressBar.setText(ResourcesUtils.getString(R.string.personal_center_profile_modifying));
        tvLogout.setVisibility(View.GONE);
        tvTitle.setText(ResourcesUtils.getString(R.string.personal_center_country));

        //判断语言类型
        String language = Locale.getDefault().getLanguage();
        // Only "en" counts as English; every other language sorts by pinyin and shows Chinese
        // names.
        isEnglish = TextUtils.equals(language,"en");
        //First time entering this activity, the country data will be loaded in onResume.
        isCreateView = true;
    }

    @Override
    protected void setListener() {
        // Uses countrySelectView and quickIndexBar, so initViews must have created them before
        // this runs.
        super.setListener();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        countrySelectView.setOnCountrySelectViewListener(new CountrySelectView.OnCountrySelectViewListener() {
            @Override
            public void onScrollStateChanged(String countryName) {
                // Stays empty if no country matches, which clears the index bar highlight; needs
                // mCountryList to have been set by showCountryTable.
                String mCountryLetter = "";
                //拿到第一个首字母的值，赋值给右侧字母快速选择索引栏
                for (Country country : mCountryList) {
                    // The shown name may be English or Chinese, so both are checked.
                    if (TextUtils.equals(country.getName_en(),countryName)
                            || TextUtils.equals(country.getName_zh(),countryName)) {
                        mCountryLetter = country.getSortLetters();
                        break;
                    }
                }
                quickIndexBar.setSelectLetter(mCountryLetter);
            }

            @Override
            public void onItemClick(int position) {
                // Only the country changes; the other profile fields are resent as stored under
                // "setting_config".
                String actcode = SharedPreferencesStore.getString("setting_config", "sp_personal_center_actcode");
                String code = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");
                String gender = SharedPreferencesStore.getString("setting_config", "sp_personal_center_gender");
                String firstName = SharedPreferencesStore.getString("setting_config", "sp_personal_center_first_name");
                // position indexes the flat list, which also holds header rows.
                String countryName = getSelectCountry(position);
                ModifyUserInfoBean info = new ModifyUserInfoBean(actcode, code, countryName, gender, firstName);
                mRequestManager.modifyUserCountry(info);
            }
        });

        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //查找当前选中的当前字母首次出现的位置
                if (TextUtils.equals(letter, "↑")) {
                    letter = "A";
                } else if (TextUtils.equals(letter, "↓")) {
                    letter = "Z";
                }else if (TextUtils.equals(letter, "-")) {
                    quickIndexBar.setSelectLetter("↑");
                    letter = "A";
                }else if (TextUtils.equals(letter, "_")) {
                    quickIndexBar.setSelectLetter("↓");
                    letter = "Z";
                }
                countrySelectView.scrollToLetter(letter);
            }
        });
    }

    /**
     * Returns the display name of the row at position, or "" when the list has not been built yet.
     */
    private String getSelectCountry(int position) {
        String countryName = "";

        if (mCountryLetterList != null && mCountryLetterList.size() >= 0) {
            countryName = mCountryLetterList.get(position).getCountryName();
        }

        return countryName;
    }

    private void updateDatas() {
        Intent intent = getIntent();
        // The current country comes from the caller's intent and is kept in the field until a
        // change succeeds.
        userCountry = intent.getStringExtra("userCountry");

        int itemPosition;
        // Only the first matching row is selected and scrolled into view; with no match nothing is
        // selected.
        for (CountryLetter countryLetter : mCountryLetterList) {
            if (TextUtils.equals(countryLetter.getCountryName(), userCountry)) {
                itemPosition = mCountryLetterList.indexOf(countryLetter);
                countrySelectView.notifyUpdateSelectItem(itemPosition);
                countrySelectView.scrollToPosition(itemPosition);
                break;
            }
        }

        // Same lookup as onScrollStateChanged, so the index bar starts on the current country's
        // letter.
        String mCountryLetter ="";
        //拿到第一个首字母的值，赋值给右侧字母快速选择索引栏
        for (Country country : mCountryList) {
            if (TextUtils.equals(country.getName_en(), userCountry)
                    || TextUtils.equals(country.getName_zh(),userCountry)) {
                mCountryLetter = country.getSortLetters();
                break;
            }
        }
        quickIndexBar.setSelectLetter(mCountryLetter);
    }

    @Override
    public void notifyModifyUserCountrySuccess(String newCountry) {
        userCountry = newCountry;

        // Stays 0 when the new country has no matching row.
        int mCountryFlag = 0;
        //找到自己所在国家的图标
        for (CountryLetter countryLetter : mCountryLetterList) {
            if (TextUtils.equals(countryLetter.getCountryName(),userCountry)) {
                mCountryFlag = countryLetter.getCountryFlag();
                break;
            }
        }

        //将此次选择地区的信息返回并关闭当前界面
        Intent mIntent = new Intent(this,UserInfoActivity.class);
        mIntent.putExtra("userCountry",userCountry);
        mIntent.putExtra("countryFlag",mCountryFlag);
        setResult(Activity.RESULT_OK,mIntent);
        finish();//SUCCESS while back to UserInfoActivity.
    }

    @Override
    public void showCountryTable(List<Country> countryList) {

        // The comparator follows the language, so the order matches the names that will be shown.
        Collections.sort(countryList,new PinyinComparator(isEnglish));
        mCountryList = countryList;

        //初始化集合及基本数据（2步）
        Map<String,String> mLettersMaps = new HashMap<>(); //存放排序名称与显示名称的对应关系
        // Local list that hides the field until it is complete; the field is assigned only after
        // both steps.
        List<CountryLetter> mCountryLetterList = new ArrayList<>(); //存放存在的首字母和普通数据
        List<String> mLetterList = new ArrayList<>();//存放存在的首字母
        //第1步 遍历原有集合，建立排序名称到显示名称的映射
        for (int i = 0; i < countryList.size(); i++) {
            String name;
            if (isEnglish) {
                name = countryList.get(i).getName_en();
                // In English the sort name is the display name. In Chinese the key is the pinyin,
                // and countries that share a pinyin keep only the last Chinese name put.
                mLettersMaps.put(name,name);
            }else {
                name = countryList.get(i).getPinyin();
                mLettersMaps.put(name,countryList.get(i).getName_zh());
            }
        }

        //第2步 遍历原有集合，判断并添加首字母和普通数据到新集合
        for (int i = 0; i < countryList.size(); i++) {
            //获取首字母，只收录 A-Z
            String mFirstLetter = countryList.get(i).getSortLetters();
            // For a one-character string hashCode is its char code, so 65..90 admits only
            // "A".."Z"; other letters get no header, but their countries are still added below.
            // Example: sorted Albania, Algeria, Brazil gives [A, Albania, Algeria, B, Brazil].
            if (!mLetterList.contains(mFirstLetter) && mFirstLetter.hashCode() >= 65
                    && mFirstLetter.hashCode() <= 90) {
                //添加首字母到新的集合
                mLetterList.add(mFirstLetter);
                mCountryLetterList.add(new CountryLetter(mFirstLetter, CountrySelectAdapter.ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),false,0));
            }

            String name;
            if (isEnglish) {
                name = mLettersMaps.get(countryList.get(i).getName_en());
            }else {
                name = mLettersMaps.get(countryList.get(i).getPinyin());
            }
            //添加普通国家元素
            mCountryLetterList.add(new CountryLetter(name, CountrySelectAdapter.ITEM_TYPE.ITEM_TYPE_COUNTRY.ordinal(),false,countryList.get(i).getFlag()));

        }

        this.mCountryLetterList = mCountryLetterList;

        // The index bar is set to the language before the view receives the letters.
        quickIndexBar.checkLanguage(isEnglish);
        countrySelectView.setCountryInfo(mCountryLetterList, mLetterList);

        //进入主界面后自动滑动到对应的国家
        updateDatas();
    }
}
