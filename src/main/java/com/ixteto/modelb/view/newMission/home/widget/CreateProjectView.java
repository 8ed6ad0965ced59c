/*
 * A map overlay for starting a new mission or a custom home point, with a search bar plus create,
 * back, import, locate and map-type buttons. Button clicks go to a CreateProjectViewListener.
 * Typed searches go to a MapMenuControl, and their results come back through showSearchResult into
 * a dropdown MapSearchPopWindow. setMissionType chooses which controls are visible for the mission
 * kind. The search bar is opened during construction if it starts closed; its animation callbacks
 * show the content when opening finishes and clear the query and dropdown when closing starts.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.widget.FocusPressLayout;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.List;

public class CreateProjectView extends FrameLayout implements View.OnClickListener {

    /**
     * Callbacks for the overlay's buttons; the location and map-type callbacks receive the button
     * view that was pressed.
     */
    public interface CreateProjectViewListener{
        void createTask();
        void onBackBtnClick();
        void onImportBtnClick();
        void onLocationBtnClick(View view);
        void onMapTypeBtnClick(View view);
    }


    @BindView(R.id.cl_content_container)
    ConstraintLayout clContentContainer;
    @BindView(R.id.view_search_bar)
    SearchBarView searchBarView;
    @BindView(R.id.iv_map_search)
    FocusPressLayout ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearchView;
    @BindView(R.id.iv_map_search_clear)
    FocusPressLayout mClearView;
    @BindView(R.id.et_map_search)
    EditText etSearch;


    @BindView(R.id.create_project_btn)
    TextView createMissionBtn;

    @BindView(R.id.create_project_img)
    ImageView missionTypeImg;

    @BindView(R.id.back_btn)
    ImageView backButton;

    @BindView(R.id.location_btn)
    FocusPressLayout mFocusLocationBtn;
    @BindView(R.id.map_type_btn)
    FocusPressLayout mapTypeBtn;

    @BindView(R.id.create_point_tip)
    TextView createPointTip;

    /**
     * Created on the first non-empty search result and reused after that.
     */
    private MapSearchPopWindow mMapSearchPopWindow;
    /**
     * May be null, and every use is guarded. It reaches the dropdown only when the popup is first
     * created, so it must be set before the first results arrive.
     */
    private MapMenuControl mapMenuControl;

    private CreateProjectViewListener mCreateProjectViewListener;


    public CreateProjectView(Context context) {
        this(context,null);
    }

    public CreateProjectView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CreateProjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View containerView = LayoutInflater.from(getContext()).inflate(R.layout.view_aircraft_create_project, this, true);
        ButterKnife.bind(this, containerView);
        initSearchBar();
    }


    /**
     * Waypoint and mapping types show every control with the create-project label.
     * MISSTION_TYPE_HOME_POINT hides the locate and map-type buttons and relabels the create
     * button. It leaves missionTypeImg and createMissionBtn visibility as an earlier call set
     * them. Any other mission type matches no case and changes nothing.
     */
    public void setMissionType(MissionType missionType){
        switch (missionType){
            case MISSION_TYPE_WAYPOINT:
            case MISSION_TYPE_MAPPING_RECTANGLE:
            case MISSION_TYPE_MAPPING_POLYGON:
            case MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY:
                rlSearchView.setVisibility(VISIBLE);
                createPointTip.setVisibility(GONE);
                missionTypeImg.setVisibility(VISIBLE);
                createMissionBtn.setVisibility(VISIBLE);
                mFocusLocationBtn.setVisibility(VISIBLE);
                mapTypeBtn.setVisibility(VISIBLE);
                createMissionBtn.setText(R.string.create_project_here);
                break;
            case MISSTION_TYPE_HOME_POINT:
                rlSearchView.setVisibility(VISIBLE);
                mFocusLocationBtn.setVisibility(GONE);
                mapTypeBtn.setVisibility(GONE);
                createMissionBtn.setText(R.string.add_custom_home_point);
                createPointTip.setVisibility(GONE);
                break;

        }
    }

    private void initSearchBar() {
        ivSearch.setOnClickListener(this);
        mClearView.setOnClickListener(this);
        if (searchBarView.isClose()) {
            searchBarView.startOpen();
            // While the bar is open, the search icon stops taking clicks, so onClick cannot start
            // a second open.
            ivSearch.setClickable(false);

            if (mapMenuControl != null) {
                mapMenuControl.setMaskViewVisible(true);
            }
        }

        searchBarView.setOnSearchViewListener(new SearchBarView.OnSearchViewListener() {
            @Override
            public void onAnimatorStart(boolean open) {
                if (!open) {
                    closeSearchBar();
                }
            }

            @Override
            public void onAnimatorUpdate(int px) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivSearch.getLayoutParams();
                layoutParams.rightMargin = px;
                ivSearch.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimatorEnd(boolean open) {
                // The content container is shown only after the opening animation has finished.
                if (open) {
                    clContentContainer.setVisibility(VISIBLE);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etSearch.getText().length() == 0) {
                    mClearView.setVisibility(GONE);
                }

                if (etSearch != null && etSearch.getText().length() > 0
                        && searchBarView.isOpen()) {
                    mClearView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch != null && etSearch.getText().length() > 0
                        && searchBarView.isOpen()) {
                    mClearView.setVisibility(VISIBLE);
                }
            }
        });

        // Only the keyboard's search action with non-empty text starts a search, sent as a click
        // (isClick true) with 0 as the result type. Returning false lets the editor's default
        // action handling still run.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch != null && etSearch.getText().length() > 0) {

                    if (searchBarView.isOpen()) {
                        mClearView.setVisibility(VISIBLE);
                    }

                    if (mapMenuControl != null) {
                        mapMenuControl.searchInMap(etSearch.getText().toString(), true, 0);
                    }
                }
            }

            return false;
        });
    }

    /**
     * Ignores every click until a listener is set. The create label, the image and the tip all
     * call createTask and then close the search dropdown.
     */
    @OnClick({R.id.back_btn,R.id.import_task_btn,R.id.create_project_btn,R.id.create_point_tip,R.id.create_project_img,R.id.location_btn,R.id.map_type_btn})
    void onBtnClick(View view){
        if (mCreateProjectViewListener == null) {
            return;
        }


        switch (view.getId()){
            case R.id.back_btn:
                mCreateProjectViewListener.onBackBtnClick();
                break;
            case R.id.import_task_btn:
                mCreateProjectViewListener.onImportBtnClick();
                break;
            case R.id.create_point_tip:
            case R.id.create_project_img:
            case R.id.create_project_btn:
                mCreateProjectViewListener.createTask();
                hideSearchResultWindow();
                break;
            case R.id.location_btn:
                mCreateProjectViewListener.onLocationBtnClick(mFocusLocationBtn);
                break;
            case R.id.map_type_btn:
                mCreateProjectViewListener.onMapTypeBtnClick(mapTypeBtn);
                break;
        }
    }

    public void setCreateProjectViewListener(CreateProjectViewListener createProjectViewListener) {
        this.mCreateProjectViewListener = createProjectViewListener;
    }

    /**
     * Handles the search and clear icons, which initSearchBar wires directly rather than through
     * ButterKnife. The search icon acts only when the bar is closed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_map_search:
                if (searchBarView.isClose()) {

                    searchBarView.startOpen();
                    ivSearch.setClickable(false);

                    if (mapMenuControl != null) {
                        mapMenuControl.setMaskViewVisible(true);
                    }
                }
                break;
            case R.id.iv_map_search_clear:
                // Emptying the text also fires the text watcher, which hides the clear button; the
                // button is hidden again here explicitly.
                etSearch.setText("");
                if (mMapSearchPopWindow != null) {
                    if (mMapSearchPopWindow.isShowing()) {
                        mMapSearchPopWindow.dismiss();
                    }
                }
                mClearView.setVisibility(GONE);
                break;
        }
    }


    public void setMapMenuControl(MapMenuControl mapMenuControl) {
        this.mapMenuControl = mapMenuControl;
    }

    /**
     * Resets the search UI: hides the content and the clear button, closes the dropdown and
     * empties the query. The open-animation listener calls it when a close starts.
     */
    public void closeSearchBar() {
        clContentContainer.setVisibility(GONE);
        mClearView.setVisibility(GONE);
        if (mMapSearchPopWindow != null && mMapSearchPopWindow.isShowing()) {
            mMapSearchPopWindow.dismiss();
        }

        etSearch.setText("");
    }

    /**
     * Needs a non-null list. It ignores results while the bar is closed or when the list is empty,
     * leaving any open dropdown as it is. Otherwise it creates the popup on first use, shows a
     * dismissed popup again 10 px below the search row, or just refreshes the data of a popup that
     * is showing. Every one of these paths turns the map mask on.
     */
    public void showSearchResult(List<SearchResult> searchResults) {

        if (searchBarView.isClose()) {
            return;
        }

        if (searchResults.size() > 0) {
            if (mMapSearchPopWindow == null) {
                mMapSearchPopWindow = new MapSearchPopWindow(getContext());
                mMapSearchPopWindow.notifyDataChanged(searchResults);
                mMapSearchPopWindow.setMapMenuControl(mapMenuControl);
                mMapSearchPopWindow.showAsDropDown(rlSearchView, 0, 10);
                if (mapMenuControl != null) {
                    mapMenuControl.setMaskViewVisible(true);
                }

            } else {
                if (!mMapSearchPopWindow.isShowing()) {
                    mMapSearchPopWindow.notifyDataChanged(searchResults);
                    mMapSearchPopWindow.showAsDropDown(rlSearchView, 0, 10);

                    if (mapMenuControl != null) {
                        mapMenuControl.setMaskViewVisible(true);
                    }
                } else {
                    mMapSearchPopWindow.notifyDataChanged(searchResults);
                    if (mapMenuControl != null) {
                        mapMenuControl.setMaskViewVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the popup was never created or is already dismissed.
     */
    public void hideSearchResultWindow() {
        if (mMapSearchPopWindow != null) {
            if (mMapSearchPopWindow.isShowing()) {
                mMapSearchPopWindow.dismiss();
            }
        }
    }
}
