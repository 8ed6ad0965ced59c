/*
 * Plain data holder for the reply to a system upgrade query: an action string plus a list of
 * AppVerBeanInfo download items. The setter stores the list reference it is given and the getter
 * returns that same reference.
 */
package com.ixteto.modelblib.lib.presenter.pad.personal.bean;

import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;

import java.util.List;

/**System OS Upgrade Interface Return Data */
public class SystemOsUpdateResultBean {


    private String action;


    private List<AppVerBeanInfo> downloadItems;


    public String getAction() {
        return action;
    }

    public List<AppVerBeanInfo> getDownloadItems() {
        return downloadItems;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDownloadItems(List<AppVerBeanInfo> downloadItems) {
        this.downloadItems = downloadItems;
    }


    /**
     * The list is printed through its own toString, so a null list prints as null.
     */
    @Override
    public String toString() {
        return "SystemOsUpdateResultBean{" +
                "action='" + action + '\'' +
                ", downloadItems=" + downloadItems +
                '}';
    }
}
