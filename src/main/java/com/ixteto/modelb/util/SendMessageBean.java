package com.ixteto.modelb.util;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

/**
 * Point-editing message. type is one of the TYPE_ constants. click and mIxtetoLatLng are set only
 * by the constructors that take them and otherwise stay false or null.
 */
public class SendMessageBean {

    //是否设置此点位移动
    public static final int TYPE_IS_SET_MOVE = 0;
    //初始化点位
    public static final int TYPE_INIT_EDIT_HOME_POINT = 1;
    //点击到点位
    public static final int TYPE_CLICK = 2;
    //设置并编辑此点位
    public static final int TYPE_SET_EDIT_HOME_POINT = 3;
    //更新点位坐标--不进行地图动画
    public static final int TYPE_UPDATE_COORDINATE = 4;
    //地图拖动结束
    public static final int TYPE_ON_MAP_DRAG_STOP = 5;
    public static final int TYPE_DELETED = 6;
    private int type;
    private boolean click;
    private IxtetoLatLng mIxtetoLatLng;

    public SendMessageBean(int type, boolean click) {
        this.type = type;
        this.click = click;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public SendMessageBean(int type, IxtetoLatLng ixtetoLatLng) {
        this.type = type;
        this.mIxtetoLatLng = ixtetoLatLng;
    }

    public SendMessageBean(int type) {
        this.type = type;
    }


    /**
     * This constructor leaves type at 0, which equals TYPE_IS_SET_MOVE.
     */
    public SendMessageBean(IxtetoLatLng ixtetoLatLng) {
        this.mIxtetoLatLng = ixtetoLatLng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IxtetoLatLng getIxtetoLatLng() {
        return mIxtetoLatLng;
    }

    public void setIxtetoLatLng(IxtetoLatLng ixtetoLatLng) {
        this.mIxtetoLatLng = ixtetoLatLng;
    }
}
