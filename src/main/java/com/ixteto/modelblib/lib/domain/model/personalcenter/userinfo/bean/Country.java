/*
 * Holds one country row with its two codes, English and Chinese names, pinyin and the letter it is
 * grouped under. id, address_format_id and code_3 have setters but no getters here, so they can be
 * filled but not read back through this class.
 */
package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean;

/**
 * A country of the personal-center list (a row of t_country) and the letter it is sorted under.
 */
public class Country {

    private int id;
    private int address_format_id;
    private String code_2;
    private String code_3;
    private String name_en;
    private String name_zh;
    private String pinyin;
    /**
     * Letter the row is grouped under in the sorted list. The caller sets it, and it is not
     * derived from pinyin here.
     */
    private String sortLetters;
    /** Resource id of the country's flag image, 0 when there is none. */
    private int flag;

    public void setId(int id) {
        this.id = id;
    }

    public void setAddress_format_id(int address_format_id) {
        this.address_format_id = address_format_id;
    }

    public String getCode_2() {
        return code_2;
    }

    public void setCode_2(String code_2) {
        this.code_2 = code_2;
    }

    public void setCode_3(String code_3) {
        this.code_3 = code_3;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
