/*
 * Shrinks and fades each guide page by its distance from the centre: the settled page is full size
 * and opaque, and pages moving away reach 85% scale and 50% alpha.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 类描述:引导页切换动画。离开中间的页面按距离缩小并变淡。
 */
public class ViewPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page width from the centre are hidden entirely.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // Scale drops linearly with |position| and is clamped at 0.85, and alpha maps scale
        // 0.85..1 onto 0.5..1. For example, position 0.1 gives scale 0.9 and alpha 0.5 +
        // 0.05/0.15*0.5 ≈ 0.667; from |position| 0.15 up, both sit at their minimum.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
