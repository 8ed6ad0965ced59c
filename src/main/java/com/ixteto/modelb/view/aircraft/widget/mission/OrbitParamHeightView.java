/*
 * Horizontal ruler-style picker for orbit flight height. It shows one item per unit between the
 * converted minimum and maximum, with long ticks on multiples of 5 and a header and footer for
 * padding. The scroll offset is turned into a value shown in the title. While the user drags, a
 * 200 ms polling timer reports that value to OrbitParamItemClickListener, but only when it has
 * changed; polling stops on idle or detach. setRange must come before setValue, which marks the
 * matching item, loads the list and then scrolls to it.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.modelblib.view.base.WrapBaseRecyclerAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*****************
 * ORBIT 飞行高度view
 */


public class OrbitParamHeightView extends LinearLayout {

    @BindView(R.id.id_orbit_param_rv)
    RecyclerView recyclerView;
    @BindView(R.id.id_orbit_param_title_tv)
    TextView titleTv;
    private CenterLayoutManager linearLayoutManager;
    /**
     * Index within resultList; the adapter position is one higher because of the header.
     */
    private int selectedIndex = 0;
    /**
     * curProcess is the value last computed from the scroll offset, and stays -1 until the first
     * onScrolled. preProcess is the value last reported to the listener.
     */
    private int curProcess = -1;
    private int preProcess = -1;
    private int min;
    private int max;
    private OrbitParamItemClickListener listener;
    private Disposable disposable;
    private WrapBaseRecyclerAdapter<OrbitParamBean> adapter;
    List<OrbitParamBean> resultList;

    public OrbitParamHeightView(Context context) {
        this(context, null);
    }

    public OrbitParamHeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrbitParamHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_orbit_param, this);
        ButterKnife.bind(this, view);
        initUi();
    }

    private void initUi() {
        linearLayoutManager = new CenterLayoutManager(IxtetoConfigManager.instance().getAppContext(), HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        adapter = new WrapBaseRecyclerAdapter<OrbitParamBean>(R.layout.item_orbit_param) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, OrbitParamBean model, int position) {
                if (null == model) {
                    return;
                }
                View one = holder.itemView.findViewById(R.id.id_item_orbit_divider);
                View five = holder.itemView.findViewById(R.id.id_item_orbit_short_divider);
                // For example, a value of 10 shows the full divider and 12 shows the short one.
                if (model.getValue() % 5 == 0) {
                    one.setVisibility(VISIBLE);
                    five.setVisibility(GONE);
                } else {
                    one.setVisibility(GONE);
                    five.setVisibility(VISIBLE);
                }
            }

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, boolean isSelected) {
            }
        };
        // The header shifts every item's adapter position by one, which is why setValue scrolls to
        // selectedIndex + 1.
        adapter.addHeader(R.layout.view_orbit_param_header);
        adapter.addFooter(R.layout.view_orbit_param_footer);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Polling starts when a drag begins and stops only at IDLE, so it keeps running
                // through any fling that follows the drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scroll();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != disposable && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollXDistance = getScrollXDistance();
                // The pixel offset is divided by common_10dp and rounded. For example, an offset
                // of 3.5 × common_10dp rounds to 4, and with min 20 the value becomes 24.
                int curProcess1 = Math.round(scrollXDistance / ResourcesUtils.getDimension(R.dimen.common_10dp));
                curProcess = curProcess1 + min;
                titleTv.setText(curProcess + TransformUtils.getHeightUnitStrEn());
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the polling timer so it does not keep calling the listener after the view leaves
        // the window.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void scroll() {
        // Disposing any previous timer first keeps at most one poller alive per view.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Observable.interval emits on RxJava's computation scheduler by default, so accept, and
        // therefore the listener call, runs off the UI thread.
        disposable = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (null == listener) {
                    return;
                }
                // Only changes are reported; holding still at 24 sends 24 once, not every 200 ms.
                if (curProcess != preProcess) {
                    listener.onItemClick(curProcess);
                    preProcess = curProcess;
                }
            }
        });
    }

    /**
     * Adapter position 0 is the header, so there the distance is just minus its left edge. Later
     * positions add common_135dp for the header plus (position − 1) item widths. For example,
     * position 3 with left −4 gives 135dp + 2 × width + 4.
     */
    public int getScrollXDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemWidth = firstVisiableChildView.getWidth();
        if (position == 0) {
            return position * itemWidth - firstVisiableChildView.getLeft();
        } else {
            return (int) ResourcesUtils.getDimension(R.dimen.common_135dp) + (position - 1) * itemWidth - firstVisiableChildView.getLeft();
        }
    }

    public void setRange(int minValue, int maxValue) {
        // min and max hold converted heights, and the list is filled with the converted range. A range
        // of 20..30 gives 11 beans, and minValue > maxValue leaves the list empty.
        min = TransformUtils.getHeight(minValue);
        max = TransformUtils.getHeight(maxValue);
        if (null == resultList) {
            resultList = new ArrayList<>();
        } else {
            resultList.clear();
        }
        if (minValue > maxValue) {
            return;
        }
        for (int i = min; i <= max; i++) {
            resultList.add(new OrbitParamBean(i));
        }
    }

    public void setValue(int value) {
        // Does nothing until setRange has produced a non-empty list.
        if (null == resultList || resultList.size() == 0) {
            return;
        }
        int transHeight = TransformUtils.getHeight(value);
        for (OrbitParamBean bean : resultList) {
            // If no item matches, every item is deselected and selectedIndex keeps its previous
            // value.
            if (bean.getValue() == transHeight) {
                bean.setSelected(true);
                selectedIndex = resultList.indexOf(bean);
                continue;
            }
            bean.setSelected(false);
        }
        adapter.setListData(resultList);
        // A target above max scrolls to the last item; a target below min reuses the previous
        // selectedIndex.
        if (transHeight > max) {
            selectedIndex = resultList.size() - 1;
        }
        // Runs 200 ms later on the UI thread; the + 1 skips the header.
        ThreadUtils.postDelayedOnUiThread(() ->
                linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), selectedIndex + 1), 200L);
    }

    public void setOrbitParamItemClickListener(OrbitParamItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Consumes any touch that reaches this layout itself, so it does not pass to parents.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public interface OrbitParamItemClickListener {
        void onItemClick(int newValue);
    }

    /**
     * One tick of the ruler: value holds the converted height that the adapter tests for multiples
     * of 5.
     */
    private static class OrbitParamBean {
        private int value;
        private boolean isSelected = false;

        OrbitParamBean(int value) {
            this.value = value;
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
}
