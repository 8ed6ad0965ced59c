/*
 * Pull-to-refresh over a view that a subclass builds. onInterceptTouchEvent claims a drag along
 * the pull axis once it passes the touch slop and the subclass reports the view is at the matching
 * end. onTouchEvent then hands each move to pullEvent, which scrolls this layout by half the
 * finger travel and switches between the pull and release states. Every state change goes through
 * setState, which drives the active LoadingLayout, animates with a Scroller stepped by
 * computeScroll, and calls the listener on refresh. The subclass's direction and view factory run
 * inside this constructor, before the subclass's own fields are set.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * A layout around one scrolling view (the refreshable view) with a loading header before it and a
 * footer after it. Pulling the view past its start (or end, as the Mode allows) and releasing past
 * the header's size starts a refresh; setRefreshing starts one from code. Either calls the
 * refresh listener; onRefreshComplete hides the header again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which ends may be pulled. MANUAL_REFRESH_ONLY allows no pull gesture but still shows the
     * footer, which setRefreshing then uses.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /**
         * False for DISABLED and MANUAL_REFRESH_ONLY; both touch handlers then return false at
         * once and leave every event to the child.
         */
        public boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Touches move between RESET, PULL_TO_REFRESH and RELEASE_TO_REFRESH. A release past the
     * threshold gives REFRESHING, and setRefreshing gives MANUAL_REFRESHING; isRefreshing treats
     * the last two alike.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Separate callbacks per end: onPullDownToRefresh for PULL_FROM_START, onPullUpToRefresh
     * otherwise.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so a 120 px drag scrolls the layout 60 px.
     */
    private static final float FRICTION = 2f;
    /**
     * Milliseconds for each animated reveal or snap back.
     */
    private static final int SCROLL_DURATION = 250;

    protected T mRefreshableView;
    private Mode mMode;
    /** The end being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private final AnimationStyle mLoadingAnimationStyle;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    /**
     * Size in pixels of each loading layout along the pull axis. It is also the negative padding
     * that hides the layout and the pull distance that arms a refresh: 60 dp, so 120 px at density
     * 2.
     */
    private int mLoadingSize;
    private int mTouchSlop;
    private Scroller mScroller;
    /**
     * Pull-axis coordinate of ACTION_DOWN; pullEvent measures the whole pull from here.
     */
    private float mInitialMotion;
    /**
     * Latest pull-axis coordinate: set to the event that began the drag, then to each later move.
     */
    private float mLastMotion;
    /**
     * Set when onInterceptTouchEvent claims a drag; onTouchEvent acts on moves and releases only
     * while it is set.
     */
    private boolean mIsBeingDragged;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, null, mode, animStyle);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode, AnimationStyle animStyle) {
        super(context, attrs);
        mMode = mode;
        mLoadingAnimationStyle = animStyle;
        // init calls the abstract direction and factory methods, so they run before any subclass
        // field initializer and must not rely on subclass fields.
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
        mLoadingSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The view is created first; children are appended in the order header, view, footer.
        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = new LoadingLayout(context);
        mFooterLayout = new LoadingLayout(context);
        LayoutParams loadingParams = vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize)
                : new LayoutParams(mLoadingSize, LayoutParams.MATCH_PARENT);
        // super.addView is called directly, so an addView override in a subclass cannot reroute
        // these three children.
        super.addView(mHeaderLayout, -1, loadingParams);
        // Weight 1 gives the view all space left after the fixed-size header and footer.
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
        // A copy of loadingParams, so header and footer do not share one LayoutParams object.
        super.addView(mFooterLayout, -1, new LayoutParams(loadingParams));
        updateUIForMode();
    }

    /** The loading layouts sit outside the padding, hidden until pulled into view. */
    private void updateUIForMode() {
        int size = mLoadingSize;
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        // Padding of minus the loading size at both ends puts header and footer just outside the
        // visible area; a scroll of -size reveals the header, +size the footer.
        int start = -size;
        int end = -size;
        if (vertical) {
            setPadding(0, start, 0, end);
        } else {
            setPadding(start, 0, end, 0);
        }
        // INVISIBLE rather than GONE keeps each layout's space, so the negative padding still
        // lines up with it.
        mHeaderLayout.setVisibility(mMode.showHeaderLoadingLayout() ? VISIBLE : INVISIBLE);
        mFooterLayout.setVisibility(mMode.showFooterLoadingLayout() ? VISIBLE : INVISIBLE);
        // Default active end: the footer only for PULL_FROM_END; every other mode starts from the
        // header.
        mCurrentMode = mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullEnd();

    /**
     * Asked only after a move past the touch slop in the matching direction; true means a further
     * pull should move this layout instead of the view.
     */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final State getState() {
        return mState;
    }

    public AnimationStyle getLoadingAnimationStyle() {
        return mLoadingAnimationStyle;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    /**
     * The two listener kinds exclude each other: setting one clears the other.
     */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** One ILoadingLayout that sets the header's and/or the footer's texts. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // A false flag leaves that layout null, so every proxy setter skips it.
        final LoadingLayout header = includeStart ? mHeaderLayout : null;
        final LoadingLayout footer = includeEnd ? mFooterLayout : null;
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (header != null) header.setLastUpdatedLabel(label);
                if (footer != null) footer.setLastUpdatedLabel(label);
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                if (header != null) header.setLoadingDrawable(drawable);
                if (footer != null) footer.setLoadingDrawable(drawable);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                if (header != null) header.setPullLabel(label);
                if (footer != null) footer.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (header != null) header.setRefreshingLabel(label);
                if (footer != null) footer.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (header != null) header.setReleaseLabel(label);
                if (footer != null) footer.setReleaseLabel(label);
            }
        };
    }

    /** Shows the loading header and calls the refresh listener, as a pull would. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * doScroll false jumps straight to the revealed position instead of animating. A call made
     * while already refreshing is ignored.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            // The footer is used only when the mode shows it and not the header (PULL_FROM_END,
            // MANUAL_REFRESH_ONLY); BOTH and DISABLED use the header.
            if (!mMode.showHeaderLoadingLayout() && mMode.showFooterLoadingLayout()) {
                mCurrentMode = Mode.PULL_FROM_END;
            } else {
                mCurrentMode = Mode.PULL_FROM_START;
            }
            // setState reveals the layout and calls the listener before this method returns.
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    public final void onRefreshComplete() {
        // When not refreshing this does nothing, so an extra completion call does not interrupt a
        // pull in progress.
        if (isRefreshing()) {
            setState(State.RESET, true);
        }
    }

    private LoadingLayout currentLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void setState(State state, boolean doScroll) {
        mState = state;
        switch (state) {
            case RESET:
                // Both layouts are reset whichever was active, and any drag is ended.
                mIsBeingDragged = false;
                mHeaderLayout.reset();
                mFooterLayout.reset();
                smoothScrollTo(0, doScroll);
                break;
            case PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                currentLayout().refreshing();
                // Scrolls exactly one loading size past rest, leaving the header (-size) or footer
                // (+size) fully in view.
                smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? mLoadingSize : -mLoadingSize, doScroll);
                // The listener runs while the scroll has only just started, and mState already
                // reads as refreshing.
                callRefreshListener();
                break;
            default:
                break;
        }
    }

    private void callRefreshListener() {
        // OnRefreshListener takes precedence; an OnRefreshListener2 is told which end was pulled.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean vertical() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL;
    }

    /**
     * Scrolls along the pull axis only, keeping the other axis at 0.
     */
    private void scrollPull(int value) {
        if (vertical()) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    private int currentScroll() {
        return vertical() ? getScrollY() : getScrollX();
    }

    private void smoothScrollTo(int value, boolean animate) {
        // A running animation is stopped first, so the new target replaces it instead of competing
        // with it.
        mScroller.forceFinished(true);
        if (!animate) {
            scrollPull(value);
            return;
        }
        int from = currentScroll();
        if (vertical()) {
            mScroller.startScroll(0, from, 0, value - from, SCROLL_DURATION);
        } else {
            mScroller.startScroll(from, 0, value - from, 0, SCROLL_DURATION);
        }
        // Triggers computeScroll, which applies one Scroller step per frame until the animation
        // ends.
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    private float motion(MotionEvent ev) {
        return vertical() ? ev.getY() : ev.getX();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or when pulls are not allowed, nothing is intercepted and the child
        // scrolls normally.
        if (!mMode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mLastMotion stays at the down point until a drag begins, so each move is tested
                // against the down point.
                mInitialMotion = mLastMotion = motion(ev);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = motion(ev) - mLastMotion;
                // With a 16 px slop, a 20 px move down begins a pull from the start while a 10 px
                // one does nothing yet. The start end is tested first; in BOTH mode the sign of
                // the move decides.
                if (Math.abs(diff) > mTouchSlop) {
                    if (mMode.showHeaderLoadingLayout() && diff > 0 && isReadyForPullStart()) {
                        mLastMotion = motion(ev);
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_START;
                    } else if (mMode.showFooterLoadingLayout() && diff < 0 && isReadyForPullEnd()) {
                        mLastMotion = motion(ev);
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_END;
                    }
                }
                break;
            default:
                // Any other action (up, cancel, extra pointers) ends a possible drag.
                mIsBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, which receives
        // ACTION_CANCEL.
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!mMode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down is declined here; a pull can begin only through onInterceptTouchEvent.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotion = motion(ev);
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Only a real lift in the release state refreshes; a cancel always snaps back,
                    // even past the threshold.
                    if (mState == State.RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        // Measured from the down point, not from where the drag began: pulling 150 px down gives
        // (0 - 150) / 2 = -75.
        float diff = (mInitialMotion - mLastMotion) / FRICTION;
        int value;
        // The start end keeps only negative values and the end only positive, so moving back past
        // the down point rests at 0 instead of showing the other layout.
        if (mCurrentMode == Mode.PULL_FROM_START) {
            value = Math.round(Math.min(diff, 0));
        } else {
            value = Math.round(Math.max(diff, 0));
        }
        scrollPull(value);
        // With a 60 px loading size, -75 gives RELEASE_TO_REFRESH and -50 gives PULL_TO_REFRESH.
        // At 0 the state stays as it was.
        if (value != 0) {
            setState(Math.abs(value) >= mLoadingSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH, false);
        }
    }
}
