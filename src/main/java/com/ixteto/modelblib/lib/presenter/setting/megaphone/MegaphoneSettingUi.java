/*
 * Marker interface for the megaphone settings UI; it declares nothing.
 */
package com.ixteto.modelblib.lib.presenter.setting.megaphone;

public interface MegaphoneSettingUi {
}
