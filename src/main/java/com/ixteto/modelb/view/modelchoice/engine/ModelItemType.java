/*
 * Integer position codes stored as ModelChoiceModule.itemType and used as adapter view types.
 */
package com.ixteto.modelb.view.modelchoice.engine;

public class ModelItemType {
    public static final int START_BORDER = 0;
    public static final int CENTER = 1;
    public static final int END_BORDER = 2;

}
