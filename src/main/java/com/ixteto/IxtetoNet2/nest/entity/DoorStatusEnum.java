/*
 * Maps door status codes 0 to 4 to named constants, and find returns UNKNOWN for any other value.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public enum  DoorStatusEnum {
    /** 初始化 */
    DOOR_INIT(0),
    /** 已开门 */
    DOOR_OPENED(1),
    /** 已关门 */
    DOOR_CLOSED(2),
    /** 开门中 */
    DOOR_OPENING(3),
    /** 关门中 */
    DOOR_CLOSING(4),
    /** 未知 */
    UNKNOWN(-1);

    private int value;

    DoorStatusEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Checks CLOSING (4) before OPENING (3), out of declaration order, but each code is distinct
     * so the result is the same. For example, find(5) returns UNKNOWN.
     */
    public static DoorStatusEnum find(int value){
        if(DOOR_INIT.getValue() == value){
            return DOOR_INIT;
        }
        if(DOOR_OPENED.getValue() == value){
            return DOOR_OPENED;
        }
        if(DOOR_CLOSED.getValue() == value){
            return DOOR_CLOSED;
        }
        if(DOOR_CLOSING.getValue() == value){
            return DOOR_CLOSING;
        }
        if(DOOR_OPENING.getValue() == value){
            return DOOR_OPENING;
        }
        return UNKNOWN;
    }
}
