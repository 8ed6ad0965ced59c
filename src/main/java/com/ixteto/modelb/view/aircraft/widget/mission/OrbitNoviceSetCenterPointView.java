/*
 * Builds the orbit mission panel where the user names the mission, picks photo or video capture
 * and confirms the orbit center. Every action goes to a single OrbitNoviceSetCenterPointListener.
 * Each constructor inflates a shared title/content frame and fills it once. The listener may be
 * set after construction, because each callback reads the field when the event happens and skips
 * the call while it is null. When the view is attached, the capture selector is re-synced from the
 * listener's current media mode. Host code can also trigger the confirm action and drive the
 * button's success state through the public methods.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AdvancedItemEnum;
import com.ixteto.modelb.widget.MissionBtn;
import com.ixteto.modelb.widget.MissionDropSelectView;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class OrbitNoviceSetCenterPointView extends FrameLayout {
    private OrbitNoviceSetCenterPointListener orbitNoviceSetCenterPointListener;

    private FrameLayout bottomContainer;
    private LayoutInflater inflater;

    private FrameLayout titleContainer;
    private FrameLayout contentContainer;

    private MissionBtn missionBtn;
    private MissionDropSelectView takeMode;

    public OrbitNoviceSetCenterPointView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public OrbitNoviceSetCenterPointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrbitNoviceSetCenterPointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's layout attributes from XML are ignored and
        // addView gives it FrameLayout's default parameters instead.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.common_mission_not_bottom, null);
        titleContainer = view.findViewById(R.id.title_container);
        contentContainer = view.findViewById(R.id.content_container);
        addView(view);
        // Must run after titleContainer and contentContainer are assigned, since clearView and the
        // final addView calls dereference them.
        showOrbitNoviceSetCenterPointView();
    }

    private void showOrbitNoviceSetCenterPointView() {
        // Emptying both containers first means that a repeated call replaces the title and content
        // rather than stacking a second copy under the first.
        clearView();
        View contentView = inflater.inflate(R.layout.orbit_novice_set_center_content, null);
        final EditText nameEdit = contentView.findViewById(R.id.item_edit_text);
        View titleView = inflater.inflate(R.layout.common_mission_title_with_advance_set_btn, null);
        TextView missionTextView = titleView.findViewById(R.id.title_name_tv);
        missionTextView.setText(R.string.fly_mode_orbit);
        View advanceClickArea = titleView.findViewById(R.id.advance_click_area);
        advanceClickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orbitNoviceSetCenterPointListener != null) {
                    // Re-sends the field's current text before the action, so the listener holds
                    // the exact name shown at the moment of the click.
                    orbitNoviceSetCenterPointListener.onMissionNameChange(nameEdit.getText().toString());
                    orbitNoviceSetCenterPointListener.onAdvanceBtn();
                }
            }
        });
        missionBtn = contentView.findViewById(R.id.orbit_center_add_btn);
        // On devices where isAdvance79 is true, the label is replaced by a different string
        // resource; otherwise the label from the layout stays.
        if (DeviceTypeManager.getInstance().isAdvance79()) {
            missionBtn.setMissionBtnStr(getContext().getString(R.string.mission_btn_set_a_txt_79));
        }
        missionBtn.setOnClickListener(view -> {
            if (orbitNoviceSetCenterPointListener != null) {
                orbitNoviceSetCenterPointListener.onMissionNameChange(nameEdit.getText().toString());
                orbitNoviceSetCenterPointListener.onCenterConfirm();
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so the listener receives each intermediate string,
                // including the empty string when the field is cleared.
                if (orbitNoviceSetCenterPointListener != null) {
                    orbitNoviceSetCenterPointListener.onMissionNameChange(s.toString());
                }
            }
        });
        // Hides the soft keyboard once the name field loses focus.
        nameEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                ScreenUtils.hideSoftInput(view);
            }
        });

        // Without orbit photo support the name field becomes INVISIBLE and keeps its space, while
        // the capture selector below becomes GONE and collapses.
        if (!AppInfoManager.isSupportOrbitTakePhoto()) {
            nameEdit.setVisibility(INVISIBLE);
        }
        takeMode = (MissionDropSelectView) contentView.findViewById(R.id.take_mode);
        if (!AppInfoManager.isSupportOrbitTakePhoto()) {
            takeMode.setVisibility(GONE);
        }
        // List order defines the positions: 0 is photo and 1 is video. Both the click handler and
        // onAttachedToWindow depend on this order.
        List<String> stringList = new ArrayList<>();
        stringList.add(ResourcesUtils.getString(R.string.orbit_photo));
        stringList.add(ResourcesUtils.getString(R.string.orbit_video));
        takeMode.setDatas(stringList);
        takeMode.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION);
        takeMode.setOnItemClickListener(position -> {
            // Selections are dropped silently when no listener is set or orbit photo capture is
            // unsupported.
            if (orbitNoviceSetCenterPointListener == null) {
                return;
            }

            if (!AppInfoManager.isSupportOrbitTakePhoto()) {
                return;
            }
            // The position is not passed through: position 0 sends mode 1, position 1 sends mode
            // 2, and any other position sends nothing.
            switch (position) {
                case 0:
                    orbitNoviceSetCenterPointListener.onModeChange(1);
                    return;
                case 1:
                    orbitNoviceSetCenterPointListener.onModeChange(2);
                default:
            }
        });
        titleContainer.addView(titleView);
        contentContainer.addView(contentView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no listener yet, or any mode other than VIDEO, index 0 (photo) is chosen; for
        // example, VIDEO gives index 1.
        boolean isVideo = orbitNoviceSetCenterPointListener != null && orbitNoviceSetCenterPointListener.getCurrentMediaMode() == MediaMode.VIDEO;
        takeMode.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, isVideo ? 1 : 0);
    }

    private void clearView() {
        titleContainer.removeAllViews();
        contentContainer.removeAllViews();
    }

    public void clickBtnA() {
        // Posts to the view's handler, so onCenterConfirm runs on a later UI-loop pass rather than
        // inside the caller. Unlike the on-screen button, it does not push the mission name first.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (orbitNoviceSetCenterPointListener != null) {
                    orbitNoviceSetCenterPointListener.onCenterConfirm();
                }
            }
        });
    }

    public void showSuccessView() {
        missionBtn.setSuccess();
    }

    public void resetSuccessView() {
        missionBtn.reset();
    }

    public void setListener(OrbitNoviceSetCenterPointListener listener) {
        orbitNoviceSetCenterPointListener = listener;
    }

    /**
     * onModeChange receives 1 for photo and 2 for video, not the list position.
     * getCurrentMediaMode is queried each time the view is attached to a window.
     */
    public interface OrbitNoviceSetCenterPointListener {
        void onCenterConfirm();

        void onAdvanceBtn();

        void onMissionNameChange(String name);

        void onModeChange(int position);

        MediaMode getCurrentMediaMode();
    }
}
