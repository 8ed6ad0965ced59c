/*
 * Swaps which of two containers, camera or map, fills the main ConstraintLayout and which sits as
 * the small window. The swap uses four ConstraintSets built once in the constructor. switchToMap
 * and switchToCamera apply a set at once. A click instead goes through onClick: it debounces, asks
 * the listener for a delay, then posts switchToMapWithAlpha or switchToCameraWithAlpha on the main
 * looper. Each of these fades a black mask in, swaps the layout under it, then crossfades.
 * curInterceptState records which container is full. isAnimStarted is raised in onClick before the
 * delayed post and cleared when the fade ends or when no switch is needed, so it blocks clicks for
 * the whole span.
 */
package com.ixteto.modelb.view.aircraft.intercept.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptContainer;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutCodec;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutMap;
import com.ixteto.modelb.view.aircraft.intercept.common.OnInterceptAnimListener;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;
import com.ixteto.modelb.view.aircraft.utils.AntiShake;
import com.ixteto.modelb.view.aircraft.utils.InterceptLayoutSizeUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

public abstract class BaseInterceptManager implements View.OnClickListener {
    /**
     * Parent layout that every ConstraintSet is applied to. It is found in the activity window by
     * id.
     */
    final ConstraintLayout mainConstraint;
    final InterceptLayoutCodec cameraContainer;
    final InterceptLayoutMap mapContainer;

    /**
     * Layout in which the map fills the screen, loaded from a layout resource. It is protected so
     * a subclass constructor can apply it.
     */
    protected ConstraintSet mapSet; //Map ConstraintSet
    protected ConstraintSet mapSetHide;     //Map ConstraintSet

    private final Context mContext;
    // If avoid fast click anti-trembling
    private final AntiShake antiShake = new AntiShake();

    /**
     * Cloned from the live activity layout, so the camera-full arrangement is whatever the
     * activity layout declares.
     */
    private ConstraintSet cameraSet; //Camera ConstraintSet
    private ConstraintSet cameraSetHide;    //Camera ConstraintSet
    /**
     * Small-window width; SHRINK slides the small window left by 90% of it, e.g. 200 px gives
     * translationX -180.
     */
    private final int scaleMinWidth = InterceptLayoutSizeUtils.getWidth();
    private final int scaleMinHeight = InterceptLayoutSizeUtils.getHeight();

    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * CAMERA means the camera is full screen and the map is the small window; getSmallWindow reads
     * it that way.
     */
    private InterceptState curInterceptState;
    private OnInterceptAnimListener onInterceptAnimListener;
    /**
     * Length in milliseconds of the crossfade phase, also passed to the listener's scale-to-full
     * callbacks.
     */
    private long mDuration = 500L;

    /**
     * Last WindowStatus applied by an instant switch; switchToCamera compares against it to skip a
     * repeat call.
     */
    private WindowStatus smallWindowStatus = WindowStatus.SHOW;
    /**
     * True from a click until the animated switch finishes; onClick ignores clicks while it is
     * set.
     */
    private boolean isAnimStarted;

    BaseInterceptManager(Context context, InterceptState initInterceptState) {
        this.mContext = context;
        curInterceptState = initInterceptState;
        screenWidth = ScreenUtils.getScreenRealWidth();
        screenHeight = ScreenUtils.getScreenRealHeight();

        // The context must be an Activity whose window holds the three container ids. The two
        // containers must be the InterceptLayoutCodec and InterceptLayoutMap types, or the
        // assignments fail.
        Window window = ((Activity) context).getWindow();

        mainConstraint = window.findViewById(R.id.activity_main_content);
        cameraContainer = window.findViewById(R.id.fragment_camera_container);
        mapContainer = window.findViewById(R.id.fragment_map_container);
        // Both containers route their clicks to onClick, which picks the switch direction by view
        // id.
        cameraContainer.setOnClickListener(this);
        mapContainer.setOnClickListener(this);

        // Init ConstraintSet for camera
        cameraSet = new ConstraintSet();
        cameraSet.clone(mainConstraint);
        cameraSet.setTranslationX(R.id.fragment_camera_container, 0);
        // The full-screen container gets elevation -1 and the small one 0, so the small window
        // draws on top; mapSet reverses this.
        cameraSet.setElevation(R.id.fragment_map_container, 0f);
        cameraSet.setElevation(R.id.fragment_camera_container, -1f);

        cameraSetHide = new ConstraintSet();
        cameraSetHide.clone(context, R.layout.intercept_manager_switch_camera_hide);
        cameraSetHide.setElevation(R.id.fragment_map_container, 0f);
        cameraSetHide.setElevation(R.id.fragment_camera_container, -1f);

        // Init mapConstraintSet
        mapSet = new ConstraintSet();
        mapSet.clone(context, R.layout.intercept_manager_switch_map);
        mapSet.setElevation(R.id.fragment_map_container, -1f);
        mapSet.setElevation(R.id.fragment_camera_container, 0f);

        mapSetHide = new ConstraintSet();
        mapSetHide.clone(context, R.layout.intercept_manager_switch_map_hide);
        mapSetHide.setElevation(R.id.fragment_map_container, -1f);
        mapSetHide.setElevation(R.id.fragment_camera_container, 0f);

        // Ends in the camera-full layout whatever initInterceptState says; MapInterceptManager
        // reapplies mapSet after this.
        cameraContainer.raw();
        mapContainer.raw();

        cameraSet.applyTo(mainConstraint);
    }

    /**
     * Builder-style setup methods return this so calls can be chained after construction.
     */
    public BaseInterceptManager initCodecDecoderFragment() {
        cameraContainer.initCodecDecoderFragment();
        return this;
    }

    public BaseInterceptManager addCodecFragment(CodecBaseFragment codecFragment) {
        cameraContainer.addFragment(codecFragment);
        return this;
    }

    public BaseInterceptManager addMapFragment(Fragment fragment) {
        mapContainer.addFragment(fragment);
        return this;
    }

    public BaseInterceptManager addAfterRemoveMapFragment(Fragment afterRemoved, Fragment fragment) {
        mapContainer.addAfterRemoveMapFragment(afterRemoved, fragment);
        return this;
    }

    /**
     * The listener is handed to both containers as well, so they can report animation events
     * themselves.
     */
    public void setOnInterceptAnimListener(OnInterceptAnimListener listener) {
        onInterceptAnimListener = listener;
        mapContainer.setOnInterceptAnimListener(listener);
        cameraContainer.setOnInterceptAnimListener(listener);
    }

    public View getSmallWindow() {
        // Any state other than CAMERA is treated as map-full, making the camera the small window.
        return curInterceptState == InterceptState.CAMERA ? mapContainer : cameraContainer;
    }

    public InterceptLayoutMap getInterceptLayoutMap() {
        return mapContainer;
    }

    public InterceptLayoutCodec getInterceptLayoutCodec() {
        return cameraContainer;
    }

    public InterceptContainer getMissionContainer() {
        return cameraContainer.getContentView();
    }

    public boolean isSmallWindowShrink() {
        // True if either container reports the shrunk state.
        return mapContainer.isShrink() || cameraContainer.isShrink();
    }

    public boolean isSmallWindowShrinking() {
        return mapContainer.isShrinking() || cameraContainer.isShrinking();
    }

    public boolean isAnimStarted() {
        return isAnimStarted;
    }

    public InterceptState getInterceptState() {
        return curInterceptState;
    }

    /**
     * Switches at once with no animation. Unlike switchToCamera it has no early return, so
     * repeating a call reapplies the set.
     */
    public void switchToMap(WindowStatus windowStatus) {
        // The mask is made opaque while the layout changes and cleared afterwards, hiding the
        // jump.
        mapContainer.getMask().setAlpha(1f);
        // overspread/overlay are only called when the full-screen container actually changes.
        if (curInterceptState != InterceptState.MAP) {
            mapContainer.overspread();
            cameraContainer.overlay();
        }
        switch (windowStatus) {
            case SHOW:
                mapSet.applyTo(mainConstraint);

                cameraContainer.expandArrow(0, 0);
                break;
            case HIDE:
                mapSetHide.applyTo(mainConstraint);
                break;
            // SHRINK keeps the map-full layout but slides the camera window mostly off the left
            // edge.
            case SHRINK:
                mapSet.applyTo(mainConstraint);

                cameraContainer.setTranslationX(0);
                // A zero-duration ObjectAnimator sets translationX at once; it starts from 0
                // because of the reset just above.
                ObjectAnimator oa = ObjectAnimator.ofFloat(cameraContainer, "translationX", 0, (int) -(scaleMinWidth * 0.9f));
                oa.setDuration(0);
                oa.start();

                cameraContainer.shrinkArrow(0, 0);
                break;
        }
        mapContainer.getMask().setAlpha(0f);
        smallWindowStatus = windowStatus;

        // Elevation only takes effect from Lollipop on, so older versions raise the small window
        // by reordering children.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mainConstraint.bringChildToFront(cameraContainer);
        }
        // The state is set last, so a SHOW/HIDE/SHRINK branch still sees the previous state.
        curInterceptState = InterceptState.MAP;
    }

    public void switchToCamera(WindowStatus windowStatus) {
        // Already camera-full with the same window status: nothing to change.
        if (curInterceptState == InterceptState.CAMERA && smallWindowStatus.equals(windowStatus)) {
            return;
        }
        mapContainer.getMask().setAlpha(1f);
        if (curInterceptState != InterceptState.CAMERA) {
            // raw() on both containers mirrors overspread/overlay for the camera-full arrangement.
            cameraContainer.raw();
            mapContainer.raw();
        }

        switch (windowStatus) {
            case SHOW:
                cameraSet.applyTo(mainConstraint);

                mapContainer.expandArrow(0, 0);
                break;
            case HIDE:
                cameraSetHide.applyTo(mainConstraint);
                break;
            case SHRINK:
                cameraSet.applyTo(mainConstraint);

                mapContainer.setTranslationX(0);
                // Same off-screen slide as in switchToMap, but applied to the map window.
                ObjectAnimator oa = ObjectAnimator.ofFloat(mapContainer, "translationX", 0, (int) -(scaleMinWidth * 0.9f));
                oa.setDuration(0);
                oa.start();

                mapContainer.shrinkArrow(0, 0);
                break;
        }
        mapContainer.getMask().setAlpha(0f);
        smallWindowStatus = windowStatus;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mainConstraint.bringChildToFront(mapContainer);
        }
        curInterceptState = InterceptState.CAMERA;
    }

    /**
     * Two phases. First the mask fades to black over 100 ms. When that ends, the containers swap
     * and mapSet is applied under the black mask. Then, over mDuration, the mask fades out while
     * the camera window fades in.
     */
    private void switchToMapWithAlpha() {
        // Already map-full: clear the flag that onClick raised so later clicks are accepted.
        if (curInterceptState == InterceptState.MAP) {
            isAnimStarted = false;
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mainConstraint.bringChildToFront(cameraContainer);
        }
        isAnimStarted = true;
        mapContainer.getMask().setBackgroundColor(Color.BLACK);
        mapContainer.getMask().setVisibility(View.VISIBLE);
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(mapContainer.getMask(), "alpha", 0f, 1f);
        oa1.setDuration(100);
        oa1.addListener(new AnimListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs while the mask is fully black, so the layout jump is not seen.
                mapContainer.overspread();
                cameraContainer.overlay();

                mapSet.applyTo(mainConstraint);
                mapContainer.getMask().setBackgroundColor(Color.BLACK);
                mapContainer.getMask().setVisibility(View.VISIBLE);
                // Three keyframes 0, 0, 1 hold the camera window invisible for about the first
                // half of the fade. With 500 ms it stays hidden near 250 ms, then rises to 1.
                final ObjectAnimator oa12 = ObjectAnimator.ofFloat(cameraContainer, "alpha", 0f, 0f, 1f);
                final ObjectAnimator oa22 = ObjectAnimator.ofFloat(mapContainer.getMask(), "alpha", 1f, 0f);

                AnimatorSet as2 = new AnimatorSet();
                as2.setDuration(mDuration);
                as2.play(oa12).with(oa22);
                as2.addListener(new AnimListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The shrink button is hidden during the fade and shown again when it
                        // ends.
                        cameraContainer.imgShrink.setVisibility(View.GONE);
                        if (onInterceptAnimListener != null) {
                            onInterceptAnimListener.onMapScaleToFullAnimationStart(mDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Alpha is reset before hiding so the mask is opaque the next time an
                        // instant switch uses it.
                        mapContainer.getMask().setAlpha(1f);
                        mapContainer.getMask().setVisibility(View.GONE);
                        cameraContainer.imgShrink.setVisibility(View.VISIBLE);
                        cameraContainer.expandArrow(0, 0);
                        // The state flips only at the end, so getInterceptState and getSmallWindow
                        // report the old layout while fading.
                        curInterceptState = InterceptState.MAP;
                        isAnimStarted = false;
                        if (onInterceptAnimListener != null) {
                            onInterceptAnimListener.onAnimationEnd();
                        }
                    }
                });
                as2.start();
            }
        });
        oa1.start();
    }

    /**
     * Mirror of switchToMapWithAlpha: the same 100 ms fade to black, then cameraSet, then the
     * crossfade.
     */
    private void switchToCameraWithAlpha() {
        // Already camera-full: clear the click flag and do nothing.
        if (curInterceptState == InterceptState.CAMERA) {
            isAnimStarted = false;
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mainConstraint.bringChildToFront(mapContainer);
        }
        isAnimStarted = true;
        mapContainer.getMask().setBackgroundColor(Color.BLACK);
        mapContainer.getMask().setVisibility(View.VISIBLE);
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(mapContainer.getMask(), "alpha", 0f, 1f);
        oa1.setDuration(100);
        oa1.addListener(new AnimListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cameraContainer.raw();
                mapContainer.raw();

                cameraSet.applyTo(mainConstraint);
                mapContainer.getMask().setBackgroundColor(Color.BLACK);
                mapContainer.getMask().setVisibility(View.VISIBLE);
                // Camera becomes the full window here and fades in with the same hold-then-rise
                // keyframes.
                final ObjectAnimator oa12 = ObjectAnimator.ofFloat(cameraContainer, "alpha", 0f, 0f, 1f);
                final ObjectAnimator oa22 = ObjectAnimator.ofFloat(mapContainer.getMask(), "alpha", 1f, 0f);

                AnimatorSet as2 = new AnimatorSet();
                as2.setDuration(mDuration);
                as2.play(oa22).with(oa12);
                as2.addListener(new AnimListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mapContainer.imgShrink.setVisibility(View.GONE);

                        if (onInterceptAnimListener != null) {
                            onInterceptAnimListener.onCameraScaleToFullAnimationStart(mDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The map's shrink button is made clickable again along with being shown.
                        mapContainer.imgShrink.setClickable(true);
                        mapContainer.imgShrink.setVisibility(View.VISIBLE);
                        mapContainer.expandArrow(0, 0);
                        curInterceptState = InterceptState.CAMERA;
                        isAnimStarted = false;
                        if (onInterceptAnimListener != null) {
                            onInterceptAnimListener.onAnimationEnd();
                        }
                    }
                });
                as2.start();
            }
        });
        oa1.start();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View v) {
        // Clicks on the same view id in quick succession are dropped by antiShake.
        if (antiShake.check(v.getId())) {
            return;
        }
        // A switch that is still pending or running is left to finish first.
        if (isAnimStarted) {
            return;
        }
        // Cancels any view animation still running on the camera container before a new switch.
        cameraContainer.clearAnimation();
        // No listener means no delay. A return of -1 aborts the switch before isAnimStarted is
        // set.
        long delay = onInterceptAnimListener != null ? onInterceptAnimListener.toAnimationStart() : 0;
        if (delay == -1) {
            return;
        }
        // A positive delay gets 50 ms more, e.g. 300 becomes 350; a zero delay posts to run right
        // away.
        if (delay > 0) {
            delay += 50;
        }
        // Raised before posting so clicks during the delay are ignored too.
        isAnimStarted = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void run() {
                switch (v.getId()) {
                    // The clicked container is the one brought to full screen.
                    case R.id.fragment_camera_container:
                        IxtetoLog.debug_i("tag_c" + getClass().getSimpleName(), "onClick fragment_camera_container --> switchToCameraWithAlpha");
                        switchToCameraWithAlpha();
                        break;
                    case R.id.fragment_map_container:
                        IxtetoLog.debug_i("tag_c" + getClass().getSimpleName(), "onClick fragment_map_container --> switchToMapWithAlpha");
                        switchToMapWithAlpha();
                        break;
                }
            }
        }, delay);
    }

    /**
     * Each subclass names one of the two containers as its default view.
     */
    public abstract View getDefaultLayout();

    public void expand(long delay) {
        cameraContainer.expand(delay);
    }

    public void dealShrinkClick() {
        mapContainer.dealShrinkClick();
    }

    /**
     * Switch camera/map
     */
    public void switchMapCamera() {
        if (curInterceptState == InterceptState.CAMERA) {
            switchToMapWithAlpha();
        } else {
            switchToCameraWithAlpha();
        }
    }

    /**
     * Change state
     *
     * @param isExpand    : isExpand
     * @param paramHeight : panelHeight
     */
    public void changeRightFragmentHeight(boolean isExpand, int paramHeight) {
        cameraContainer.changeRightFragmentHeight(isExpand, paramHeight);
    }
}
