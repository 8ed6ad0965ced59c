/*
 * Singleton registry of popup update listeners, keyed by an integer index. onUpdate calls each
 * registered listener, and hasPopShowing reports whether any are registered.
 * OnNoContinuousClickListener calls onUpdate before every accepted click.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.utils;

import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.IIxtetoPopwindowUpdateListener;
import com.ixteto.util.log.IxtetoLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 模拟全局监听popwindow是否显示中
 */
public class PopWindowGlobalObserver {

    private static PopWindowGlobalObserver instance;

    /**
     * A concurrent map lets a listener remove itself during onUpdate's loop without
     * ConcurrentModificationException. Adding under an index that is already used replaces the
     * earlier listener.
     */
    private ConcurrentHashMap<Integer,IIxtetoPopwindowUpdateListener> listenerMaps=new ConcurrentHashMap<>();

    private PopWindowGlobalObserver(){

    }

    public static PopWindowGlobalObserver getInstance(){
        if(instance == null){
            instance =new PopWindowGlobalObserver();
        }
        return instance;
    }

    public void addIIxtetoPopwindowUpdateListener(int index,IIxtetoPopwindowUpdateListener listener){
        listenerMaps.put(index,listener);
        IxtetoLog.e("PopWindowGlobalObserver","addIIxtetoPopwindowUpdateListener  size == "+index+"   "+listenerMaps.size());
    }

    public void removeIIxtetoPopwindowUpdateListener(int index ){
        listenerMaps.remove(index);
        IxtetoLog.e("PopWindowGlobalObserver","removeIIxtetoPopwindowUpdateListener  size == "+listenerMaps.size());
    }

    public void onUpdate(){
        for(IIxtetoPopwindowUpdateListener listener: listenerMaps.values()){
            listener.onUpdate();
        }
        IxtetoLog.e("PopWindowGlobalObserver","onUpdate  size == "+listenerMaps.size());
    }

    public boolean hasPopShowing(){
        // True while any entry remains, so popups must remove their index when they close or this
        // stays true.
        return listenerMaps.size()>0;
    }

}
