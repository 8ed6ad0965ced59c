package com.ixteto.modelb.view.newMissionEvo.home.listeners;

import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;

/**
 * 地图控制监听
 */

public interface MapMenuControlEvo {

    /**
     * 改变地图显示类型
     * @param mapModel map地图的模式
     */
    void changeMapMode(int mapModel);


    /**
     * 定位到飞机或我的位置
     */
    void locationInCenter(LocationInCenterTypeEvo type);


    /**
     * 地图倾斜按钮
     */
    void compassBtnClick();


}
