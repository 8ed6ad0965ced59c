/*
 * Orders Country items so that sort letter "@" comes first and "#" comes last. All other pairs are
 * ordered by English name when built with isEnglish true, or by pinyin otherwise.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.utils;

import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.Country;

import java.util.Comparator;

/**
 * 拼音比较器
 */
public class PinyinComparator implements Comparator<Country> {

    private boolean isEnglish;

    public PinyinComparator(boolean isEnglish){
        this.isEnglish = isEnglish;
    }

    @Override
    public int compare(Country o1, Country o2) {
        boolean sameLetters = o1.getSortLetters().equals(o2.getSortLetters());
        // When the letters differ and neither side is "@" or "#", the letters themselves are not
        // compared; for example, items with "A" and "B" fall through to the name or pinyin
        // compare.
        if (!sameLetters && (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#"))) {
            return -1;
        } else if (!sameLetters && (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@"))) {
            return 1;
        }else {
            if(isEnglish){
                return o1.getName_en().compareTo(o2.getName_en());
            }
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }
}
