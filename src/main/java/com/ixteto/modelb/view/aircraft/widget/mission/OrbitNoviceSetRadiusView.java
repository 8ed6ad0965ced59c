/*
 * Shows the orbit radius step: a back control, a radius readout with its unit, and a confirm
 * button, each wired to OrbitNoviceSetRadiusListener. The constructors inflate the shared
 * title/content frame and fill it once. Host code then pushes values through showOrbitRadius and
 * the success-state methods, or triggers the two actions from code with clickBtnA and clickBtnB.
 * Callbacks check the listener when the event happens, so it may be set after construction.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.MissionBtn;
import com.ixteto.modelblib.util.ResourcesUtils;

public class OrbitNoviceSetRadiusView extends FrameLayout {

    private OrbitNoviceSetRadiusListener orbitNoviceSetRadiusListener;

    private FrameLayout titleContainer;
    private FrameLayout contentContainer;

    private TextView radiusNumTv;
    private TextView radiusUnitTv;
    private MissionBtn missionBtn;

    private LayoutInflater inflater;

    public OrbitNoviceSetRadiusView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public OrbitNoviceSetRadiusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrbitNoviceSetRadiusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.common_mission_not_bottom, null);
        titleContainer = view.findViewById(R.id.title_container);
        contentContainer = view.findViewById(R.id.content_container);
        addView(view);
        // Runs after the containers are looked up, because showOrbitNoviceRadiusView clears them
        // and adds to them.
        showOrbitNoviceRadiusView();
    }

    private void showOrbitNoviceRadiusView() {
        clearView();
        // This title layout supplies back_click_area, which is the only title element given a
        // handler.
        View titleView = inflater.inflate(R.layout.common_title_back_with_b, null);
        View backClickArea = titleView.findViewById(R.id.back_click_area);
        backClickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orbitNoviceSetRadiusListener != null) {
                    orbitNoviceSetRadiusListener.onBackConfirm();
                }
            }
        });
        View contentView = inflater.inflate(R.layout.orbit_novice_set_radius_content, null);
        // Kept as fields so showOrbitRadius can update the readout after construction.
        radiusNumTv = contentView.findViewById(R.id.radius_tv);
        radiusUnitTv = contentView.findViewById(R.id.radius_unit_tv);
        missionBtn = contentView.findViewById(R.id.set_btn);
        missionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orbitNoviceSetRadiusListener != null) {
                    orbitNoviceSetRadiusListener.onRadiusConfirm();
                }
            }
        });

        titleContainer.addView(titleView);
        contentContainer.addView(contentView);
    }

    private void clearView() {
        titleContainer.removeAllViews();
        contentContainer.removeAllViews();
    }

    public void showOrbitRadius(String value, int rangeType, String unit) {
        radiusNumTv.setText(value);
        // rangeType 1 colours the number red and 2 colours it blue. Any other value leaves the
        // colour unchanged, so after a 1 the red stays until a 2 arrives.
        switch (rangeType) {
            case 1:
                radiusNumTv.setTextColor(ResourcesUtils.getColor(R.color.red));
                break;
            case 2:
                radiusNumTv.setTextColor(ResourcesUtils.getColor(R.color.blue_12_d2_ff));
                break;
            default:

        }
        // The unit is set on every call, independently of the range colouring.
        radiusUnitTv.setText(unit);
    }


    public void clickBtnA() {
        // Mirrors a tap on the confirm button, but is posted so onRadiusConfirm runs on a later
        // UI-loop pass.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (orbitNoviceSetRadiusListener != null) {
                    orbitNoviceSetRadiusListener.onRadiusConfirm();
                }
            }
        });
    }

    public void clickBtnB() {
        // Mirrors a tap on the back area, posted in the same way.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (orbitNoviceSetRadiusListener != null) {
                    orbitNoviceSetRadiusListener.onBackConfirm();
                }
            }
        });
    }

    /**
     * Only changes the confirm button's appearance; resetSuccessView restores it.
     */
    public void setSuccessView() {
        missionBtn.setSuccess();
    }

    public void resetSuccessView() {
        missionBtn.reset();
    }


    public void setListener(OrbitNoviceSetRadiusListener listener) {
        orbitNoviceSetRadiusListener = listener;
    }

    /**
     * onRadiusConfirm is raised by both the button and clickBtnA; onBackConfirm is raised by both
     * the back area and clickBtnB.
     */
    public interface OrbitNoviceSetRadiusListener {
        void onRadiusConfirm();

        void onBackConfirm();
    }


}
