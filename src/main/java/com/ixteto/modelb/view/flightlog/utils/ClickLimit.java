/*
 * Limits repeated clicks by keeping one OneClickUtil per key and leaving the allow or deny
 * decision to it. The key is the string form of the given object, or a method name taken from the
 * current stack trace.
 */
package com.ixteto.modelb.view.flightlog.utils;

import com.ixteto.modelb.view.aircraft.utils.OneClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ClickLimit {
    private final List<OneClickUtil> utils = new ArrayList<>();

    public ClickLimit(){}

    /**
     * With a null argument, the key is the method name found at a fixed depth of the current stack
     * trace.
     */
    public boolean check(Object methodName){
        String mMethodName;
        if(methodName == null){
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            mMethodName = stackTraceElements[2].getMethodName();
        }
        else{
            mMethodName = methodName.toString();
        }
        OneClickUtil target = null;
        // A linear search by name. The list gains one entry per new key and is never pruned.
        for(OneClickUtil one:utils){
            if(one.getMethodName().equals(mMethodName)){
                target = one;
                break;
            }
        }
        if(target==null){
            target = new OneClickUtil(mMethodName);
            utils.add(target);
        }
        return target.check();
    }

    /**
     * Passes a method name taken from the stack trace at this method's own depth, so the key comes
     * from this call chain.
     */
    public boolean check(){
        return check(Thread.currentThread().getStackTrace()[2].getMethodName());
    }
}
