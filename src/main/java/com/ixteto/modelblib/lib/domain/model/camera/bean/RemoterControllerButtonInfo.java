package com.ixteto.modelblib.lib.domain.model.camera.bean;

/**
 * These constants carry no value of their own, so any mapping rests on their name or ordinal.
 * Inserting a constant shifts every later ordinal.
 */
public enum RemoterControllerButtonInfo {


    /**
     * CARD_FULL_TOAST 卡满的toast
     */
    CARD_FULL_TOAST,
    FLASH_CARD_FULL_TOAST,
    /**
     * CARD_PROTECTED_TOAST 卡被保护的toast
     */
    CARD_PROTECTED_TOAST,
    /**
     * CARD_NO_TOAST 无卡的toast
     */
    CARD_NO_TOAST,
    /**
     * CARD_ERROR_TOAST 卡出错的toast
     */
    CARD_ERROR_TOAST,
    /**
     * CARD_NOT_SUPPORT_TOAST 卡不支持的toast
     */
    CARD_NOT_SUPPORT_TOAST,
    /**
     * CARD_UNKNOWN_SYSTEM_TOAST 卡系统未知的toast
     */
    CARD_UNKNOWN_SYSTEM_TOAST,
    /**
     * ALBUM_PLAY_BACK 飞机相册按钮点击事件
     */
    ALBUM_PLAY_BACK,


    UNKNOWN;
}
