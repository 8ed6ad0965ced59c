/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.ixteto.common.camera.base;

public class SettingEvent {

}
