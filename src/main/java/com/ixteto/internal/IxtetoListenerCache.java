package com.ixteto.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * 在注册列表中按 key 缓存监听接口，需要时可取出当前接口进行回调操作
 **/
public class IxtetoListenerCache {
    /**
     * Keys are unique, so caching again under the same key replaces the earlier listener.
     */
    Map<String,Object> listeners = new HashMap<String,Object>();

    protected void cacheListener(String key, Object listener){
        listeners.put(key, listener);
    }

    /**
     * pop listener, and remove it from cache
     * @param key key
     * @return cached listener, or null if none
     */
    public Object pop(String key){

        return listeners.remove(key);
    }

    public void clear(){
        listeners.clear();
    }

    /**
     * cache listener, if listener is null then remove it
     * @param key key
     * @param listener listener
     */
    public void cache(String key, Object listener){
        // A null listener removes the entry rather than storing null, so a later pop returns null.
        if(listener == null){
            pop(key);
        }else {
            cacheListener(key, listener);
        }
    }


}
