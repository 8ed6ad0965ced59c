/*
 * Carries a tapped mode's type and two flags from the list adapter to its host.
 */
package com.ixteto.modelb.view.modelchoice.interfaces;

import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;

/**
 * 类描述:模式列表中某一项被点击的监听(适配器到模式选择界面)
 */
public interface OnModelChoiceChildListener {
    void onModuleTypeSelect(ModuleType moduleType, boolean first, boolean second);
}
