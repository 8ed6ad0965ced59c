/*
 * Holds one toast message as a message ID, an icon and a millisecond timestamp. Equality and
 * hashing use only the message ID, so two toasts count as the same message whatever their time or
 * icon.
 */
package com.ixteto.modelblib.lib.domain.model.warn.data;

import java.util.Objects;

public class ToastBean {
    private final String msgId;
    private final ToastBeanIcon icon;
    private long time;

    /**
     * Stamps the toast with the current wall-clock time in milliseconds; the other constructor
     * takes the time from the caller instead.
     */
    public ToastBean(String msgId, ToastBeanIcon icon) {
        this.msgId = msgId;
        this.icon = icon;
        this.time = System.currentTimeMillis();
    }

    public ToastBean(long time, String msgId, ToastBeanIcon icon) {
        this.time = time;
        this.msgId = msgId;
        this.icon = icon;
    }

    public String getMsgId() {
        return msgId;
    }

    public ToastBeanIcon getIcon() {
        return icon;
    }


    public long getTime() {
        return time;
    }

    /**
     * Time is not part of hashCode, so updating it keeps a toast findable in a hash set or map.
     */
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ToastBean toastBean = (ToastBean) o;
        return Objects.equals(msgId, toastBean.msgId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(msgId);
    }

    @Override
    public String toString() {
        return "ToastBean{" +
                "time=" + time +
                ", msgId='" + msgId + '\'' +
                ", icon=" + icon +
                '}';
    }
}
