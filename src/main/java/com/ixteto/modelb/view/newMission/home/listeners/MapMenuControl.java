/*
 * Callbacks a map screen implements so overlay views can drive it: switch map mode, toggle a mask
 * view, center the location, run a search or jump to a result, and go full screen.
 */
package com.ixteto.modelb.view.newMission.home.listeners;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;

public interface MapMenuControl {
    void changeMapMode(int mapMode);

    void compassBtnClick();

    void setMaskViewVisible(boolean visible);

    void locationInCenter(LocationInCenterType type);

    void searchInMap(String key, boolean isClick, int searchResultType);

    void showInFullScreen();

    void hideMapControlPopWindow();

    void moveToSearchLocation(SearchResult searchResult);
}
