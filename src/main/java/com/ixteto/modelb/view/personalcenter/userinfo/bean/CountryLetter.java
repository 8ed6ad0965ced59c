/*
 * Serializable holder for one country entry in a list: its display name, an int flag value, an int
 * type and whether the entry is selected. The constructor sets all four values and the setters can
 * change them later.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.bean;

import java.io.Serializable;

public class CountryLetter implements Serializable
{

    private String mCountryName;

    /**
     * Kept and exposed through its accessors, but not included in the text built by toString.
     */
    private int mCountryFlag;

    private int mType;

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    /**
     * Declared after its accessors but set by the constructor like the other fields, so a new
     * entry starts selected or not as the caller asks.
     */
    private boolean selected;

    /**
     * The argument order is name, type, selected, flag.
     */
    public CountryLetter(String countryName, int type,boolean isSelect,int countryFlag)
    {
        mCountryName = countryName;
        mType = type;
        selected = isSelect;
        this.mCountryFlag = countryFlag;
    }

    public int getCountryFlag()
    {
        return mCountryFlag;
    }

    public void setCountryFlag(int countryFlag)
    {
        this.mCountryFlag = countryFlag;
    }

    public String getCountryName()
    {
        return mCountryName;
    }

    public void setCountryName(String countryName)
    {
        this.mCountryName = countryName;
    }

    public int getType()
    {
        return mType;
    }

    public void setType(int type)
    {
        this.mType = type;
    }

    @Override
    public String toString()
    {
        return "CountryLetter{" +
                "mCountryName='" + mCountryName + '\'' +
                ", mType=" + mType +
                ", selected=" + selected +
                '}';
    }
}
