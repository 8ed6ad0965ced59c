/*
 * Holds the bind state and authority strings carried in a control-state message.
 */
package com.ixteto.bean.dsp;

/**
 * push msg state info to FC
 */
public class SystemCtrlState {

    /**
     * 对频状态
     * "Normal","Binding","BindSuccess","BindFailed"
     */
    private String BindState;

    /**
     * "ALLOW","FORBID"
     */
    private String Authority;

    /**
     * The returned text can be converted with BindState.find, which maps unrecognised values to
     * UNKNOWN.
     */
    public String getBindState() {
        return BindState;
    }

    public void setBindState(String bindState) {
        BindState = bindState;
    }

    public String getAuthority() {
        return Authority;
    }

    public void setAuthority(String authority) {
        Authority = authority;
    }

    
}
