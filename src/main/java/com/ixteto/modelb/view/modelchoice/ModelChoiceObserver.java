/*
 * Process-wide singleton that passes a chosen flight mode on to every registered listener, in the
 * order they were added.
 */
package com.ixteto.modelb.view.modelchoice;

import com.ixteto.modelb.view.modelchoice.interfaces.OnModelChoiceListener;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 类描述:把模式选择界面选中的飞行模式转发给已注册的监听(飞行界面)
 */
public class ModelChoiceObserver {

    private static final ModelChoiceObserver INSTANCE = new ModelChoiceObserver();

    /**
     * A copy-on-write list lets a listener add or remove listeners while onModuleTypeSelect
     * iterates; the loop keeps walking the list as it was when the loop started.
     */
    private final List<OnModelChoiceListener> listeners = new CopyOnWriteArrayList<>();

    private ModelChoiceObserver() {
    }

    public static ModelChoiceObserver getInstance() {
        return INSTANCE;
    }

    public void addOnModelChoiceListener(OnModelChoiceListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnModelChoiceListener(OnModelChoiceListener listener) {
        listeners.remove(listener);
    }

    public void onModuleTypeSelect(ModuleType type, boolean isDeselect, boolean isMissionLongPress) {
        for (OnModelChoiceListener listener : listeners) {
            listener.onModuleTypeSelect(type, isDeselect, isMissionLongPress);
        }
    }
}
