/*
 * Horizontal ruler-style height picker built on a snapping RecyclerView. setRange fills resultList
 * with one entry per whole height from the converted min to max. setValue marks the matching entry
 * and smooth-scrolls to it. A user drag updates the title with whichever item sits at the centre.
 * During a drag a 200 ms timer, and the final idle state, report curProcess to the listener only
 * when it differs from preProcess. isUserScroll makes setValue ignore outside values during a drag
 * and for one second after it; scrollGeneration lets only the latest delayed reset clear that
 * flag.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 环绕参数选择器 限高版本 可以设置最高和最低高度
 */
public class OrbitParamHeightView2 extends LinearLayout {

    @BindView(R.id.id_orbit_param_title_tv)
    TextView titleTv;
    @BindView(R.id.id_orbit_param_rv)
    RecyclerView recyclerView;

    /**
     * Position that setValue scrolls to: the index of the matching entry, or the last index when
     * the value is above max.
     */
    private int selectedIndex = 0;
    private BaseRecyclerAdapter<OrbitParamBean> adapter;
    /**
     * Ascending entries from min to max inclusive, so an entry's index is its value minus min; for
     * example min 30 and max 120 give 91 entries, and 50 sits at index 20. Null until setRange is
     * first called.
     */
    List<OrbitParamBean> resultList;
    /**
     * Settles the list so one item rests at the centre; onScrolled also uses it to find that
     * centred item.
     */
    private LinearSnapHelper snapHelper;
    private LinearLayoutManager linearLayoutManager;
    private boolean isUserScroll = false;
    // Incremented on every drag start and idle, so only the latest delayed reset clears the flag.
    private int scrollGeneration = 0;
    /**
     * The 200 ms reporting timer, live only while a drag is under way; disposed on idle, on a new
     * drag and on detach.
     */
    private Disposable disposable;
    private OrbitParamItemClickListener listener;
    // 当前的进度
    private int curProcess = -1;
    // 前一次进度
    private int preProcess = -1;

    /**
     * Bounds in the units returned by TransformUtils.getHeight, the same units used to build and
     * match entries.
     */
    private int min;
    private int max;

    public OrbitParamHeightView2(Context context) {
        this(context, null);
    }

    public OrbitParamHeightView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrbitParamHeightView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout and binds titleTv and recyclerView
        // before initUi reads them.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_orbit_param, this));
        initUi();
    }

    private void initUi() {

        linearLayoutManager = new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        adapter = new BaseRecyclerAdapter<OrbitParamBean>(R.layout.item_orbit_param) {

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, OrbitParamBean model, int position) {
                if (model == null) {
                    return;
                }
                View divider = holder.itemView.findViewById(R.id.id_item_orbit_divider);
                View divider2 = holder.itemView.findViewById(R.id.id_item_orbit_short_divider);

                // Values divisible by 5 get the long tick and all others the short one; for
                // example 45 is long and 46 is short.
                if (model.getValue() % 5 == 0) {
                    divider.setVisibility(View.VISIBLE);
                    divider2.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.GONE);
                    divider2.setVisibility(View.VISIBLE);
                }

            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bumping the generation here cancels any reset still pending from the previous
                // idle, so the flag stays set for the new drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScroll = true;
                    scrollGeneration++;
                    scroll();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // On idle the timer stops and any last change it had not yet sent is delivered
                    // once here.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    if (listener != null && (curProcess != preProcess)) {
                        listener.onItemClick(curProcess);
                        preProcess = curProcess;
                    }
                    // If another drag or idle event comes within 1000 ms, scrollGeneration moves
                    // past the captured value and this reset does nothing.
                    final int generation = ++scrollGeneration;
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        if (generation == scrollGeneration) {
                            isUserScroll = false;
                        }
                    }, 1000);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns the child nearest the centre, or null when the list has no laid-out
                // children.
                View centerView = snapHelper.findSnapView(linearLayoutManager);
                if (centerView == null) {
                    return;
                }
                // Only user scrolls change curProcess and the title, so the smooth scroll started
                // by setValue does not report values back.
                if (isUserScroll) {
                    int position = linearLayoutManager.getPosition(centerView);
                    OrbitParamBean item = adapter.getItem(position);
                    curProcess = item.value;
                    titleTv.setText(curProcess + TransformUtils.getHeightUnitStrEn());
                }

            }
        });
    }

    /**
     * Replaces any earlier timer. Observable.interval emits on RxJava's computation scheduler by
     * default, so the listener is called there and not on the UI thread.
     */
    private void scroll() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (listener != null && (curProcess != preProcess)) {
                            listener.onItemClick(curProcess);
                            preProcess = curProcess;
                        }
                    }
                });
    }


    @Override
    protected void onDetachedFromWindow() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Converts both bounds and rebuilds the list in place. When min exceeds max the list is left
     * empty, and setValue then returns early. The adapter only receives the list in setValue.
     */
    public void setRange(int minHeight, int maxHeight) {
        min = TransformUtils.getHeight(minHeight) ;
        max = TransformUtils.getHeight(maxHeight);

        if (resultList == null) {
            resultList = new ArrayList<>();
        } else {
            resultList.clear();
        }
        if(min > max){
            return;
        }
        for (int i = min; i <= max; i++) {
            resultList.add(new OrbitParamBean(i));
        }
    }

    public void setValue(int value) {

        // Skips calls made before setRange, with an empty range, or while the user-scroll flag is
        // set, so outside values do not move the list under the user's finger.
        if (resultList == null || resultList.size() == 0 || isUserScroll) {
            return;
        }

        // Converted into the same units as the entries so the equality match below can succeed.
        value = TransformUtils.getHeight(value);
        titleTv.setText(value + TransformUtils.getHeightUnitStrEn());

        // Heights are unique, so at most one entry ends up selected.
        for (OrbitParamBean item : resultList) {
            if (item.getValue() == value) {
                item.setSelected(true);
                selectedIndex = resultList.indexOf(item);
            } else {
                item.setSelected(false);
            }
        }
        adapter.refresh(resultList);

        // A value above max matches no entry, so the last entry is chosen; a value below min also
        // matches none, and selectedIndex keeps its earlier value.
        if(value > max){
            selectedIndex = resultList.size() - 1;
        }
        // The scroll runs on the UI thread 100 ms after the refresh call.
        ThreadUtils.postDelayedOnUiThread(() -> linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), selectedIndex), 100);
    }

    public boolean isFromUser() {
        return isUserScroll;
    }

    /**
     * One tick of the ruler, holding a height in converted units; isSelected is set by setValue
     * but the bind code shown does not read it.
     */
    private static class OrbitParamBean {
        private int value;
        private boolean isSelected = false;

        OrbitParamBean(int index) {
            value = index;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * The argument passed in is the centred height value (curProcess), not an adapter position.
     */
    public interface OrbitParamItemClickListener {
        void onItemClick(int position);
    }

    public void setOrbitParamItemClickListener(OrbitParamItemClickListener listener) {
        this.listener = listener;
    }
}
