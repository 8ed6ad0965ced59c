/*
 * Hosts the video-feed area as a ConstraintLayout. It switches between a full-screen raw layout
 * and a smaller overlay layout, and slides itself sideways to hide or reveal the overlay. init
 * inflates the views and builds two ConstraintSets; raw() and overlay() apply one of them and
 * reset the handle state through refreshHandleView. shrink and expand animate translationX and the
 * arrow, and they share the isShrink and isShrinking flags with onClick. addFragment and
 * initCodecDecoderFragment place fragments into the inflated containers and route their callbacks
 * to onCodecListener. onDetachedFromWindow removes those fragments, and the Context given must be
 * a FragmentActivity.
 */
package com.ixteto.modelb.view.aircraft.intercept.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;

import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.aircraft.fragment.CodecDecoderFragment;
import com.ixteto.modelb.view.aircraft.fragment.CodecGestureFragment;
import com.ixteto.modelb.view.aircraft.fragment.DynamicTrackingFragment;
import com.ixteto.modelb.view.aircraft.fragment.ViewpointFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.GestureRecognitionFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ImageStabilityFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ModelCDynamicTrackingFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ModelCOrbitFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ModelCViewpointFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.OrbitTimelapsePhotoFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.PanoramicFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.TaskRecordFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.TimelapsePhotoFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.TripodFragment;
import com.ixteto.modelb.view.aircraft.intercept.common.OnInterceptAnimListener;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;
import com.ixteto.modelb.view.aircraft.utils.AntiShake;
import com.ixteto.modelb.view.aircraft.utils.InterceptLayoutSizeUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.modelblib.view.codec.OnCodecDecoderFragmentListener;
import com.ixteto.modelblib.view.codec.OnCodecListener;

import java.util.ArrayList;

/**
 * 图传页面控制拉伸动画
 */
public class InterceptLayoutCodec extends ConstraintLayout implements View.OnClickListener {
    /**
     * True while a shrink or expand AnimatorSet runs: their start listeners set it and their end
     * listeners clear it. The arrow-only animations also clear it when they end. onClick ignores
     * the attitude button while it is true.
     */
    private boolean isShrinking = false;
    /**
     * 无图传
     */
    private static final int STATE_RAW = 0;
    /**
     * 图传叠加
     */
    private static final int STATE_OVERLAY = 1;
    /**
     * Read in the field initializer, which runs after the super constructor, so getResources is
     * already usable. Half of this value is used as both pivot coordinates of the arrow, so a 40
     * px dimension makes it rotate about (20, 20).
     */
    private int imgShrinkWidth = getResources().getDimensionPixelSize(R.dimen.intercept_switch_operate_width);

    /**
     * Kept because init inflates from it, and the fragment methods cast it to FragmentActivity to
     * reach the support FragmentManager; any other Context type fails that cast with
     * ClassCastException.
     */
    private final Context mContext;

    public ImageView imgShrink;
    /**
     * Tapping it asks onInterceptAnimListener to show the attitude view; setRaw hides it and
     * setOverlay shows it.
     */
    public ImageView mapAttitude;
    private ConstraintLayout allContainer;
    private ImageView topAdjustBtn;
    private ImageView leftAdjustBtn;
    private ImageView rightAdjustBtn;
    private ImageView bottomAdjustBtn;
    /**
     * Tap target that toggles between shrink and expand. It is made unclickable while a shrink or
     * expand set runs, so a second tap cannot start an overlapping animation.
     */
    private ImageView layout_shrink;
    /**
     * 编码器容器
     */
    private InterceptContainer container;
    /**
     * setRaw sizes the container to the real screen size and hides the three handle views;
     * setOverlay takes its size from InterceptLayoutSizeUtils and shows them. Both are built once
     * in init and reapplied by raw() and overlay().
     */
    private ConstraintSet setRaw, setOverlay;

    /**
     * Flips at the start of each shrink or expand run, not at the end, and onClick reads it to
     * choose the next direction. refreshHandleView resets it to false on every layout switch, and
     * the arrow-only animations set it directly.
     */
    private boolean isShrink = false;//统一以是否拉伸的状态为准
    private CodecDecoderFragment codecDecoderFragment;
    private OnCodecListener onCodecListener;
    /**
     * Holds STATE_RAW or STATE_OVERLAY. It starts at 0, which equals STATE_RAW, but
     * refreshHandleView does not run until raw() or overlay() is called.
     */
    private int curState;
    /**
     * onClick uses it, keyed by view id, to drop repeated taps.
     */
    private AntiShake antiShake;
    /**
     * The mission fragment last given to addFragment. overlay() checks its type,
     * changeRightFragmentHeight animates its view, and onDetachedFromWindow removes it and sets
     * the field to null.
     */
    private CodecBaseFragment codecBaseFragment;
    /**
     * Package-private and may be null; onClick checks it before it forwards an attitude tap.
     */
    OnInterceptAnimListener onInterceptAnimListener;

    public InterceptLayoutCodec(Context context) {
        super(context);

        // Assigned before init because init inflates the layout from this context.
        mContext = context;

        init();
    }

    public InterceptLayoutCodec(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        init();
    }


    /**
     * The fragment callbacks built in addFragment and initCodecDecoderFragment read this field
     * each time they fire, so it may be set before or after those calls. While it is null those
     * callbacks do nothing, and their boolean queries return false.
     */
    public void setOnCodecListener(OnCodecListener onCodecListener) {
        this.onCodecListener = onCodecListener;
    }

    /**
     * Inflates the layout into this view, wires the two click listeners and builds both
     * ConstraintSets. Only setRaw is applied here, so a new instance starts in the full-screen
     * layout with the handle, attitude button and arrow hidden.
     */
    private void init() {
        // The real screen size is read once here, so setRaw keeps these numbers for the life of
        // the view.
        int screenRealWidth = ScreenUtils.getScreenRealWidth();
        int screenRealHeight = ScreenUtils.getScreenRealHeight();
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(mContext).inflate(R.layout.intercept_layout_codec, this, true);

        allContainer = findViewById(R.id.intercept_all_container);

        container = findViewById(R.id.intercept_cl_container);

        imgShrink = findViewById(R.id.intercept_img_shrink);
        layout_shrink = findViewById(R.id.layout_shrink);
        mapAttitude = findViewById(R.id.mapAttitude);
        layout_shrink.setOnClickListener(this);
        mapAttitude.setOnClickListener(this);
        antiShake = new AntiShake();

        /*
         * 无图传
         */
        setRaw = new ConstraintSet();
        // clone copies the current constraints of allContainer, so setRaw differs from the
        // inflated layout only in the container size and the three visibilities set below.
        setRaw.clone(allContainer);
        setRaw.constrainWidth(R.id.intercept_cl_container, screenRealWidth);
        setRaw.constrainHeight(R.id.intercept_cl_container, screenRealHeight);

        setRaw.setVisibility(R.id.intercept_img_shrink,View.GONE);
        setRaw.setVisibility(R.id.mapAttitude,View.GONE);
        setRaw.setVisibility(R.id.layout_shrink,View.GONE);

        setRaw.applyTo(allContainer);


        /*
         * 图传叠加
         */
        setOverlay = new ConstraintSet();
        // Cloned after setRaw has been applied, so apart from the width, height and visibilities
        // set below, it carries the raw constraints.
        setOverlay.clone(allContainer);
        setOverlay.constrainWidth(R.id.intercept_cl_container, InterceptLayoutSizeUtils.getWidth());
        setOverlay.constrainHeight(R.id.intercept_cl_container, InterceptLayoutSizeUtils.getHeight());

        setOverlay.setVisibility(R.id.intercept_img_shrink,View.VISIBLE);
        setOverlay.setVisibility(R.id.mapAttitude,View.VISIBLE);
        setOverlay.setVisibility(R.id.layout_shrink,View.VISIBLE);
    }


    /**
     * Every state change goes through refreshHandleView, so the container's handle and dispatch
     * flags match the layout that was just applied.
     */
    private void setCurState(int state) {
        curState = state;
        refreshHandleView();
    }

    /**
     * Applies the overlay layout and resets the handle state, then sets the container's visibility
     * from the type of the current mission fragment.
     */
    public void overlay() {
        setOverlay.applyTo(allContainer);
        setCurState(STATE_OVERLAY);
        // Tripod, timelapse, orbit timelapse, ModelC orbit and panoramic fragments get an
        // INVISIBLE container, which keeps its layout space but hides it. Any other fragment type,
        // or a null fragment, leaves the container VISIBLE.
        if (codecBaseFragment instanceof TripodFragment ||
                codecBaseFragment instanceof TimelapsePhotoFragment ||
                codecBaseFragment instanceof OrbitTimelapsePhotoFragment ||
                codecBaseFragment instanceof ModelCOrbitFragment ||
                codecBaseFragment instanceof PanoramicFragment){
            container.setVisibility(INVISIBLE);
        }else {
            container.setVisibility(VISIBLE);
        }
    }

    public InterceptContainer getContentView() {
        return container;
    }

    public void raw() {
        // The container is shown first because overlay() may have left it INVISIBLE; then the
        // full-screen set is applied.
        container.setVisibility(VISIBLE);

        setRaw.applyTo(allContainer);
        setCurState(STATE_RAW);
    }

    /**
     * 图传拉伸箭头动画
     */
    public void shrinkArrow(long delay, long duration) {

        // Rotates only the arrow, from 0 to 180 degrees, after delay ms. The layout does not move
        // and onCodecListener is not called. isShrink becomes true when the rotation starts; at
        // the end the container's handle is turned off and the shrink button can be tapped again.
        this.imgShrink.setVisibility(View.VISIBLE);
        this.imgShrink.setPivotX(imgShrinkWidth / 2F);
        this.imgShrink.setPivotY(imgShrinkWidth / 2F);
        ObjectAnimator shrinkAnimator = ObjectAnimator.ofFloat(this.imgShrink, "rotation", 0f, 180f);
        shrinkAnimator.setDuration(duration);
        shrinkAnimator.setStartDelay(delay);
        shrinkAnimator.addListener(new AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShrink = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                container.setHandle(false);
                layout_shrink.setClickable(true);
                // Clears isShrinking although this method never sets it, so it also ends a flag
                // left set by shrink or expand.
                isShrinking = false;
            }
        });
        shrinkAnimator.start();
    }

    /**
     * 拉伸动画
     */
    public void shrink(long duration) {
        // Slides the whole layout left by 90% of its measured width, then rotates the arrow. With
        // a measured width of 1000 px and a duration of 500, translationX runs from 0 to -900 over
        // 500 ms, onCodecListener receives (true, 900, 500), and the arrow then turns for 500*3/5
        // = 300 ms, 800 ms in all.
        this.imgShrink.setPivotX(imgShrinkWidth / 2F);
        this.imgShrink.setPivotY(imgShrinkWidth / 2F);
        // The start value is a fixed 0, not the current translationX, and the width is measured at
        // call time; before the first measure pass getMeasuredWidth returns 0 and the slide has no
        // distance.
        ObjectAnimator shrinkAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -(int) (InterceptLayoutCodec.this.getMeasuredWidth() * 0.9));

        // The listener is called before the animation starts, with the same distance and duration,
        // so it can move its own views in step.
        if (onCodecListener != null) {
            onCodecListener.onSwitchShrinkExpand(true, (int) (InterceptLayoutCodec.this.getMeasuredWidth() * 0.9), duration);
        }

        shrinkAnimator.setDuration(duration);
        ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(this.imgShrink, "rotation", 0f, 180f);

        // Integer division rounds down, so a duration of 501 gives 1503/5 = 300 ms.
        arrowAnimator.setDuration(duration * 3 / 5);

        AnimatorSet animatorSet = new AnimatorSet();
        // The start listener flips isShrink, turns off the container's handle and blocks the
        // shrink button until the end listener restores it.
        animatorSet.addListener(new AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShrinking = true;
                isShrink = !isShrink;
                container.setHandle(false);
                layout_shrink.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layout_shrink.setClickable(true);
                isShrinking = false;
            }
        });
        // after() starts the arrow only once the slide has ended.
        animatorSet.play(arrowAnimator).after(shrinkAnimator);
        animatorSet.start();
    }


    /**
     * Runs on every raw or overlay switch. It turns the container's handle on and clears isShrink.
     * In the raw state the container gets setDispatch(true). In the overlay state it gets
     * setDispatch(false), and the arrow and shrink button are shown and made clickable.
     */
    private void refreshHandleView() {
        container.setHandle(true);
        isShrink = false;
        if (curState == STATE_RAW) {
            container.setDispatch(true);
        } else if (curState == STATE_OVERLAY) {
            container.setDispatch(false);
            imgShrink.setVisibility(VISIBLE);
            layout_shrink.setVisibility(VISIBLE);
            layout_shrink.setClickable(true);

        }
    }

    public boolean isShrink() {
        return isShrink;
    }

    /**
     * True from the start of a shrink or expand set until its end, or until an arrow-only
     * animation ends.
     */
    public boolean isShrinking() {
        return isShrinking;
    }

    /**
     * Creates a new CodecDecoderFragment and replaces the content of video_codec_container with
     * it. Its two queries answer through onCodecListener and return false while none is set.
     * commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state, but then the transaction is not in that saved state.
     */
    public void initCodecDecoderFragment() {

        codecDecoderFragment = new CodecDecoderFragment();
        codecDecoderFragment.setOnCodecDecoderFragmentListener(new OnCodecDecoderFragmentListener() {
            @Override
            public boolean isCodecFullScreen() {
                return onCodecListener != null && onCodecListener.isCodecFullScreen();
            }

            @Override
            public boolean isCodecVisible() {
                return onCodecListener != null && onCodecListener.isCodecVisible();
            }
        });

        ((FragmentActivity) mContext).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.video_codec_container, codecDecoderFragment)
                .commitAllowingStateLoss();

    }

    /**
     * Stores the fragment, attaches a listener that matches its concrete type, then replaces the
     * content of intercept_cl_container with it. Each listener only forwards events to
     * onCodecListener, read when the event arrives. The checks run in order, so a fragment that
     * matches several types gets only the first branch's listener. A type that is not listed gets
     * no listener but is still added.
     */
    public void addFragment(CodecBaseFragment codecBaseFragment) {
        this.codecBaseFragment = codecBaseFragment;
        if (this.codecBaseFragment instanceof CodecGestureFragment) {
            // 手势跟随
            ((CodecGestureFragment) this.codecBaseFragment).setOnCodecFragmentListener(new CodecGestureFragment.OnCodecFragmentListener() {
                @Override
                public boolean toFullScreenShow() {
                    return onCodecListener != null && onCodecListener.toFullScreenShow();
                }

                @Override
                public boolean exitFullScreenShow() {
                    return onCodecListener != null && onCodecListener.exitFullScreenShow();
                }
            });

        } else if (this.codecBaseFragment instanceof DynamicTrackingFragment) {
            // 动态跟随
            ((DynamicTrackingFragment) this.codecBaseFragment).setOnDynamicTrackingFragmentListener(new DynamicTrackingFragment.OnDynamicTrackingFragmentListener() {
                @Override
                public boolean isCodecFullScreen() {
                    return onCodecListener != null && onCodecListener.isCodecFullScreen();
                }

                @Override
                public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                    if (onCodecListener != null) {
                        onCodecListener.onSwitchInterceptState(interceptState, windowStatus);
                    }
                }

                @Override
                public void onDynamicTrackingReset() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyReset();
                    }
                }

                @Override
                public void onDynamicTrackingStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onDynamicTrackingExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }
            });

        } else if (this.codecBaseFragment instanceof ModelCDynamicTrackingFragment) {
            // 动态跟随 C1
            ((ModelCDynamicTrackingFragment) this.codecBaseFragment).setOnDynamicTrackingFragmentListener(new ModelCDynamicTrackingFragment.OnDynamicTrackingFragmentListener() {
                @Override
                public boolean isCodecFullScreen() {
                    return onCodecListener != null && onCodecListener.isCodecFullScreen();
                }

                @Override
                public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                    if (onCodecListener != null) {
                        onCodecListener.onSwitchInterceptState(interceptState, windowStatus);
                    }
                }

                @Override
                public void onDynamicTrackingReset() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyInit();
                    }
                }

                @Override
                public void onDynamicTrackingStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onDynamicTrackingExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }

                @Override
                public void onDynamicTrackingEnter() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyEnter();
                    }
                }
            });

        } else if (codecBaseFragment instanceof ViewpointFragment) {
            // 兴趣环绕
            ((ViewpointFragment) this.codecBaseFragment).setOnViewPointFragmentListener(new ViewpointFragment.OnViewPointFragmentListener() {
                @Override
                public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                    if (onCodecListener != null) {
                        onCodecListener.onSwitchInterceptState(interceptState, windowStatus);
                    }
                }

                @Override
                public void onViewPointReset() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyReset();
                    }
                }

                @Override
                public void onViewPointStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onViewPointExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }
            });

        } else if (codecBaseFragment instanceof ModelCViewpointFragment) {
            // 兴趣环绕 C1
            ((ModelCViewpointFragment) this.codecBaseFragment).setOnViewPointFragmentListener(new ModelCViewpointFragment.OnViewPointFragmentListener() {
                @Override
                public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                    if (onCodecListener != null) {
                        onCodecListener.onSwitchInterceptState(interceptState, windowStatus);
                    }
                }

                @Override
                public void onViewPointReset() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyReset();
                    }
                }

                @Override
                public void onViewPointEnter() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyEnter();
                    }
                }

                @Override
                public void onViewPointStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onViewPointExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }
            });

        } else if (codecBaseFragment instanceof TripodFragment) {
            ((TripodFragment) this.codecBaseFragment).setOnTripodFragmentListener(new TripodFragment.OnTripodFragmentListener() {
                @Override
                public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                    if (onCodecListener != null) {
                        onCodecListener.onSwitchInterceptState(interceptState, windowStatus);
                    }
                }

                @Override
                public void onTripodReset() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyReset();
                    }
                }

                @Override
                public void onTripodStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onTripodExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }
            });

        } else if (codecBaseFragment instanceof ImageStabilityFragment) {
            // 图像增稳
            ((ImageStabilityFragment) this.codecBaseFragment).setOnStabilityFragmentListener(new ImageStabilityFragment.OnStabilityFragmentListener() {
                @Override
                public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                    if (onCodecListener != null) {
                        onCodecListener.onSwitchInterceptState(interceptState, windowStatus);
                    }
                }

                @Override
                public void onStabilityReset() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyReset();
                    }
                }

                @Override
                public void onStabilityStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onStabilityExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }
            });

        } else if (codecBaseFragment instanceof GestureRecognitionFragment) {
            // 手势识别
            ((GestureRecognitionFragment) this.codecBaseFragment).setOnRecognitionFragmentListener(new GestureRecognitionFragment.OnRecognitionFragmentListener() {
                @Override
                public void onRecognitionReset() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyInit();
                    }
                }

                @Override
                public void onRecognitionStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onRecognitionExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }

                @Override
                public void onRecognitionEnter() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyEnter();
                    }
                }
            });

        } else if (codecBaseFragment instanceof TimelapsePhotoFragment) {
            // 延时摄影
            ((TimelapsePhotoFragment) this.codecBaseFragment).setOnTimelapseFragmentListener(new TimelapsePhotoFragment.OnTimelapseFragmentListener() {
                @Override
                public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                    if (onCodecListener != null) {
                        onCodecListener.onSwitchInterceptState(interceptState, windowStatus);
                    }
                }

                @Override
                public void onTimelapseInit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyReset();
                    }
                }

                @Override
                public void onTimelapseStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onTimelapseExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }
            });

        } else if (codecBaseFragment instanceof OrbitTimelapsePhotoFragment) {
            // 轨道拍摄
            ((OrbitTimelapsePhotoFragment) this.codecBaseFragment).setOnTimelapseFragmentListener(new OrbitTimelapsePhotoFragment.OnTimelapseFragmentListener() {
                @Override
                public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                    if (onCodecListener != null) {
                        onCodecListener.onSwitchInterceptState(interceptState, windowStatus);
                    }
                }

                @Override
                public void onTimelapseInit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyReset();
                    }
                }

                @Override
                public void onTimelapseStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onTimelapseExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }
            });

        } else if (codecBaseFragment instanceof ModelCOrbitFragment) {
            // 轨道拍摄 C1
            ((ModelCOrbitFragment) this.codecBaseFragment).setFragmentListener(new ModelCOrbitFragment.OnModelcOrbitFragmentListener() {
                @Override
                public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                    if (onCodecListener != null) {
                        onCodecListener.onSwitchInterceptState(interceptState, windowStatus);
                    }
                }

                @Override
                public void onInit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyReset();
                    }
                }

                @Override
                public void onStart() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyStart();
                    }
                }

                @Override
                public void onExit() {
                    if (onCodecListener != null) {
                        onCodecListener.onVisualIntelligenceFlyExit();
                    }
                }
            });

        } else if (codecBaseFragment instanceof TaskRecordFragment) {
            // 任务摄像
            ((TaskRecordFragment) this.codecBaseFragment).setOnTaskRecordFragmentListener(new TaskRecordFragment.OnTaskRecordFragmentListener() {
                @Override
                public void onShowTaskRecordMission(ArrayList<Integer> array) {
                    if (onCodecListener != null) {
                        onCodecListener.onShowTaskRecordMission(array);
                    }
                }

                @Override
                public void onAddTaskRecordPoint(MissionRecordWaypoint point) {
                    if (onCodecListener != null) {
                        onCodecListener.onAddTaskRecordPoint(point);
                    }
                }

                @Override
                public void onClearTaskRecord() {
                    if (onCodecListener != null) {
                        onCodecListener.onClearTaskRecord();
                    }
                }
            });

        }
        ((FragmentActivity) mContext).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.intercept_cl_container, this.codecBaseFragment)
                .commitAllowingStateLoss();

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (codecDecoderFragment != null) {
            // The decoder's listener is dropped first, so it can no longer call back into this
            // view through that listener.
            codecDecoderFragment.setOnCodecDecoderFragmentListener(null);
        }

        // A fragment is removed only while it is still added; allowing state loss lets this run
        // after the activity has saved its state.
        if (codecDecoderFragment != null && codecDecoderFragment.isAdded()) {
            ((FragmentActivity) mContext).getSupportFragmentManager()
                    .beginTransaction()
                    .remove(codecDecoderFragment)
                    .commitAllowingStateLoss();
        }

        if (codecBaseFragment != null && codecBaseFragment.isAdded()) {
            ((FragmentActivity) mContext).getSupportFragmentManager()
                    .beginTransaction()
                    .remove(codecBaseFragment)
                    .commitAllowingStateLoss();
        }

        // Cleared so that a later overlay() treats the container as holding no mission fragment.
        codecBaseFragment = null;

    }

    /**
     * 图传展开箭头动画
     */
    public void expandArrow(long delay, long duration) {
        // Mirror of shrinkArrow: it rotates the arrow back from 180 to 0 degrees after delay ms
        // without moving the layout. isShrink becomes false at the start, and the container's
        // handle is turned back on at the end.
        this.imgShrink.setVisibility(View.VISIBLE);
        this.imgShrink.setPivotX(imgShrinkWidth / 2F);
        this.imgShrink.setPivotY(imgShrinkWidth / 2F);
        ObjectAnimator shrinkAnimator = ObjectAnimator.ofFloat(this.imgShrink, "rotation", 180f, 0f);
        shrinkAnimator.setDuration(duration);
        shrinkAnimator.setStartDelay(delay);
        shrinkAnimator.addListener(new AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShrink = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                container.setHandle(true);
                layout_shrink.setClickable(true);
                isShrinking = false;
            }
        });
        shrinkAnimator.start();
    }

    public void expand(long duration) {
        this.imgShrink.setPivotX(imgShrinkWidth / 2F);
        this.imgShrink.setPivotY(imgShrinkWidth / 2F);
        // Starts from the current translationX, so it also returns to 0 from a partial or
        // interrupted shrink. With translationX at -900 and a duration of 500, the slide takes 500
        // ms and the arrow then turns for 300 ms; onCodecListener receives (false, 0, 500) before
        // either starts.
        ObjectAnimator shrinkAnimator = ObjectAnimator.ofFloat(this, "translationX", InterceptLayoutCodec.this.getTranslationX(), 0);

        if (onCodecListener != null) {
            onCodecListener.onSwitchShrinkExpand(false, 0, duration);
        }

        shrinkAnimator.setDuration(duration);
        ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(this.imgShrink, "rotation", 180f, 0f);

        arrowAnimator.setDuration(duration * 3 / 5);

        AnimatorSet animatorSet = new AnimatorSet();
        // Adding the listener after play() still works, because it only needs to be in place
        // before start().
        animatorSet.play(arrowAnimator).after(shrinkAnimator);
        animatorSet.addListener(new AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Unlike in shrink, the start listener leaves the container's handle as it is; the
                // handle is turned on only when the set ends.
                isShrinking = true;
                isShrink = !isShrink;
                layout_shrink.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                container.setHandle(true);
                layout_shrink.setClickable(true);
                isShrinking = false;
            }
        });
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        // A tap that AntiShake flags for this view id is dropped before either branch runs.
        if (antiShake.check(v.getId())) return;
        if (v.getId() == R.id.layout_shrink) {
            // isShrink flipped at the start of the previous slide, so each tap picks the opposite
            // of the last direction started; 500 ms is the slide time.
            if (isShrink) {
                expand(500);
            } else {
                shrink(500);
            }
        } else if (v == mapAttitude) {
            if (onInterceptAnimListener != null && !isShrinking) {
                onInterceptAnimListener.showAttitude();
            }
        }
    }

    /**
     * Requires addFragment to have run and the fragment's view to exist; requireView throws
     * IllegalStateException otherwise. With height 600 and translationY 100, moving up passes 600
     * to 500 with a Y offset of 100. Moving down passes 600 to 700 and resets Y to 0, and both use
     * 300 as the time argument.
     */
    public void changeRightFragmentHeight(boolean isUp, int translationY) {
        int height = codecBaseFragment.requireView().getMeasuredHeight();
        if (isUp) {
            ObjectAnimatorUtils.translationHeight(codecBaseFragment.getView(), 300, height, height - translationY);
            ObjectAnimatorUtils.translationY(codecBaseFragment.getView(), 300, translationY);
        } else {
            ObjectAnimatorUtils.translationHeight(codecBaseFragment.getView(), 300, height, translationY + height);
            ObjectAnimatorUtils.translationY(codecBaseFragment.getView(), 300, 0);
        }
    }

    public void setOnInterceptAnimListener(OnInterceptAnimListener onInterceptAnimListener) {
        this.onInterceptAnimListener = onInterceptAnimListener;
    }
}
