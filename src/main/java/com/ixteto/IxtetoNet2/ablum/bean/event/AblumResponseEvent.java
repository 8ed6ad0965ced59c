/*
 * Response event built with a source and refresh flag; failure details are added afterwards
 * through failed().
 */
package com.ixteto.IxtetoNet2.ablum.bean.event;

/**
 *
 * 相册-文件请求响应成功事件(注意缩略图也是走这个,通过标记判断哪个Fragment处理)
 */
public class AblumResponseEvent {

    public AblumResponseEvent(String source, boolean refresh){
        this.source = source;
        this.refresh = refresh;
    }

    public String source;
    public boolean refresh;
    public long size;
    public int reason;
    public String info;

    /**
     * reason stays 0 until failed() runs, so 0 means no failure was recorded.
     */
    public static final int REASON_CANCEL = 1;
    public static final int REASON_TIMEOUT = 2;
    public static final int REASON_RETRY_LIMIT = 3;

    /**
     * Records a failure with info set to null, clearing any earlier info text.
     */
    public void failed(int reason){
        this.failed(reason, null);
    }

    /**
     * Overwrites both fields, so a later call replaces an earlier failure.
     */
    public void failed(int reason, String info){
        this.reason = reason;
        this.info = info;
    }

    @Override
    public String toString() {
        return "AblumResponseEvent{" +
                "source='" + source + '\'' +
                ", refresh=" + refresh +
                ", reason=" + reason +
                ", info='" + info + '\'' +
                '}';
    }
}
