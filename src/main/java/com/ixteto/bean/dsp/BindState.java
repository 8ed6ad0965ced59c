/*
 * Maps bind status strings to constants, and back to strings through getValue.
 */
package com.ixteto.bean.dsp;

/**
 * DSP绑定状态枚举
 */
public enum  BindState {

    NORMAL("Normal"),
    BINDING("Binding"),
    SUCCESS("BindSuccess"),
    FAILED("BindFailed"),
    UNKNOWN("unknown");

    BindState(String s){
        this.value = s;
    }

    private String value;

    public String getValue(){
        return this.value;
    }

    /**
     * Compares case-sensitively against the first four values only; null, unmatched text and
     * "unknown" all fall through to UNKNOWN, e.g. find("bindsuccess") returns UNKNOWN.
     */
    public static BindState find(String s){
        if(NORMAL.getValue().equals(s)){
            return NORMAL;
        }else if(BINDING.getValue().equals(s)){
            return BINDING;
        }else if(SUCCESS.getValue().equals(s)){
            return SUCCESS;
        }else if(FAILED.getValue().equals(s)){
            return FAILED;
        }else {
            return UNKNOWN;
        }
    }

}
