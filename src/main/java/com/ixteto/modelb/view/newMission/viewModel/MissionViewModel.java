/*
 * Holds a mission-screen UI state code as LiveData; updateUiState posts one of the three
 * constants, and observers receive it on the main thread.
 */
package com.ixteto.modelb.view.newMission.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MissionViewModel extends ViewModel {

    public static final int UI_START_FLY=1;
    public static final int UI_HIDE_FLY_AND_EDIT_BUTTON=2;
    public static final int UI_SHOW_FLY_AND_EDIT = 3;

    public MutableLiveData<Integer>uiState = new MutableLiveData<>();

    public void updateUiState(int state){
        uiState.postValue(state);
    }


}
