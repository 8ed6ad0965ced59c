/*
 * Holds one entry of the model-choice list: a display title, an image resource id, a ModuleType
 * and an integer item type from ModelItemType. The constructor sets all four values through
 * private setters. No other code here changes them, so an entry keeps the values it was built
 * with.
 */
package com.ixteto.modelb.view.modelchoice.engine;

import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;

import java.io.Serializable;

public class ModelChoiceModule implements Serializable {

    private String title;
    private int ImageId;
    private ModuleType moduleType;
    /**
     * The CENTER default is always replaced, because the constructor passes its itemType argument
     * on.
     */
    private int itemType = ModelItemType.CENTER;

    public ModelChoiceModule(String name, int iconId, ModuleType moduleType, int itemType) {
        setImageId(iconId);
        setModuleType(moduleType);
        setTitle(name);
        setItemType(itemType);
    }

    public int getItemType() {
        return itemType;
    }

    private void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getImageId() {
        return ImageId;
    }

    private void setImageId(int imageId) {
        ImageId = imageId;
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    private void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }
}
