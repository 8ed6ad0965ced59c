/*
 * Receives the chosen mode type, whether it is deselected, and the mission long-press flag.
 */
package com.ixteto.modelb.view.modelchoice.interfaces;

import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;

/**
 * 类描述:飞行模式选择结果的监听(飞行界面通过 ModelChoiceObserver 注册)
 */
public interface OnModelChoiceListener {
    void onModuleTypeSelect(ModuleType type, boolean isDeselect, boolean isMissionLongPress);
}
