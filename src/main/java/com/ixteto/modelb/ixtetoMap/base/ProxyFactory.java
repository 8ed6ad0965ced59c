package com.ixteto.modelb.ixtetoMap.base;

import com.ixteto.util.log.IxtetoLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Wraps a target in a dynamic proxy over the interfaces its class declares, so callers hold the
 * interface (e.g. IIxtetoMapView) and every call is passed on to the target. An exception thrown by
 * the target reaches the caller unwrapped.
 */
public class ProxyFactory {

    private static final String TAG = "ProxyFactory";
    private final Object target;

    public ProxyFactory(Object target) {
        this.target = target;
    }

    public Object getProxyInstance() {
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(),
                (proxy, method, args) -> {
                    IxtetoLog.d(TAG, "invoke " + method.getName());
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
