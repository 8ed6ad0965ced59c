/*
 * Plain event holding one int index fixed at construction.
 */
package com.ixteto.IxtetoNet2.ablum.bean.event;

/**
 *
 * 发送列表刷新通知事件
 */
public class AblumEvent {

    public AblumEvent(int index){
        this.index = index;
    }

    public int index;
}
