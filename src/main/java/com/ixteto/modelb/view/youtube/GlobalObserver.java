/*
 * Keeps one process-wide list of config-change listeners and passes each onConfigChanged call to
 * them in the order they registered. Callers reach the single shared instance through getInstance.
 * They add listeners with add, which skips duplicates by equals, and drop them with remove.
 */
package com.ixteto.modelb.view.youtube;

import com.ixteto.modelb.view.youtube.interfaces.IIxtetoConfigChangedListener;

import java.util.ArrayList;

public class GlobalObserver {

    private static GlobalObserver instance;
    //监听器列表
    private ArrayList<IIxtetoConfigChangedListener> iIxtetoConfigChangedListeners =new ArrayList();

    private GlobalObserver(){}

    public static GlobalObserver getInstance() {
        if (instance == null) {
            instance = new GlobalObserver();
        }
        return instance;
    }

    public void addIIxtetoConfigChangedListener(IIxtetoConfigChangedListener iIxtetoConfigChangedListener){
        /** 监听器不重复注册 **/
        if(!iIxtetoConfigChangedListeners.contains(iIxtetoConfigChangedListener)){
            this.iIxtetoConfigChangedListeners.add(iIxtetoConfigChangedListener);
        }
    }

    public void removeIIxtetoConfigChangedListener(IIxtetoConfigChangedListener iIxtetoConfigChangedListener){
        this.iIxtetoConfigChangedListeners.remove(iIxtetoConfigChangedListener);
    }

    public void onConfigChanged() {
        // This loop walks the ArrayList iterator, so a listener that adds or removes listeners
        // from inside its callback makes the loop throw ConcurrentModificationException.
        for (IIxtetoConfigChangedListener tmp : iIxtetoConfigChangedListeners){
            tmp.onConfigChanged();
        }
    }



}
