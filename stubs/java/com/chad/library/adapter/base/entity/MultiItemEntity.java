// Stand-in for BRVAH 2.x com.chad.library.adapter.base.entity.MultiItemEntity (2.x is served only by JitPack).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
