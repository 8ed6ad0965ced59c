/*
 * Scales fixed layout sizes to the physical screen and truncates each result to an int. Widths and
 * margins are a fraction of the real screen width over 667, and heights a fraction of the real
 * screen height over 379. getModelMarginBottom also scales by width. For example, a screen 1334 px
 * wide gives an item width with margin of 1334*150/667 = 300. A screen 758 px tall gives an item
 * height of 758*85/379 = 170.
 */
package com.ixteto.modelb.view.modelchoice.utils;

import com.ixteto.modelblib.util.ScreenUtils;

public class ModelChoiceSizeUtils {
    public static int getModelItemWidthWithInMargin() {
        return (int) (ScreenUtils.getScreenRealWidth() * 150f / 667);
    }

    public static int getModelItemWidthNoMargin() {
        return (int) (ScreenUtils.getScreenRealWidth() * 140f / 667);
    }

    public static int getModelItemHeight() {
        return (int) (ScreenUtils.getScreenRealHeight() * 85f / 379);
    }

    public static int getBorderWidth() {
        return (int) (ScreenUtils.getScreenRealWidth() * 38.5f / 667);
    }

    public static int getModelGeneralMargin() {
        return (int) (ScreenUtils.getScreenRealWidth() * 10F / 667);
    }

    public static int getModelMarginBottom() {
        return (int) (ScreenUtils.getScreenRealWidth() * 8F / 667);
    }

    public static int getIntelligentTopMargin() {
        return (int) (ScreenUtils.getScreenRealHeight() * 52.5f / 379);
    }

    public static int getOneKeyClipTopMargin() {
        return (int) (ScreenUtils.getScreenRealHeight() * 30f / 379);
    }
}
