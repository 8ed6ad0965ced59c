/*
 * Keeps the items in its own list together with the selected index, and shows String.valueOf of
 * the selected item as its text. A click calls expand, which builds a list of the items that are
 * not selected plus a parallel list of their original positions, reuses one PopupWindow made on
 * first use, and shows it below the view at the view's width. Picking a row maps it back through
 * the positions list, selects that item and reports it. Dismissing the popup any other way reports
 * onNothingSelected. The popup is also closed when the view is disabled, hidden or detached.
 */
package com.ixteto.modelb.widget.Spinner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner drawn as a TextView showing the selected item; a tap opens the other items in a list
 * below it. Picking one selects it and reports (this, position, id, item).
 */
public class MaterialSpinner<T> extends AppCompatTextView {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    public interface OnNothingSelectedListener {
        void onNothingSelected(MaterialSpinner spinner);
    }

    private final List<T> mItems = new ArrayList<>();
    /**
     * setItems resets this to 0 even for an empty list, so getSelectedIndex can return 0 with no
     * item at that index.
     */
    private int mSelectedIndex;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private OnItemSelectedListener<T> mOnItemSelectedListener;
    private OnNothingSelectedListener mOnNothingSelectedListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        setOnClickListener(v -> {
            if (isEnabled() && isClickable() && !mItems.isEmpty()) {
                expand();
            }
        });
    }

    /** Replaces the items and selects the first. */
    public void setItems(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelectedIndex = 0;
        if (!mItems.isEmpty()) {
            setText(String.valueOf(mItems.get(0)));
        } else {
            setText("");
        }
    }

    @SafeVarargs
    public final void setItems(T... items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        setItems(list);
    }

    public List<T> getItems() {
        // Returns the internal list itself; changing it neither updates the text nor adjusts the
        // selected index.
        return mItems;
    }

    /** Selects the item at position without reporting it; positions outside the list are ignored. */
    public void setSelectedIndex(int position) {
        // With three items, positions 3 and -1 leave both the selection and the text unchanged.
        if (position >= 0 && position < mItems.size()) {
            mSelectedIndex = position;
            setText(String.valueOf(mItems.get(position)));
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnNothingSelectedListener(OnNothingSelectedListener listener) {
        mOnNothingSelectedListener = listener;
    }

    /** Opens the list of the items other than the selected one. */
    public void expand() {
        // With items A, B and C and B selected, others is [A, C] and positions is [0, 2], so popup
        // row 1 maps back to index 2.
        final List<T> others = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            if (i != mSelectedIndex) {
                others.add(mItems.get(i));
                positions.add(i);
            }
        }
        // The popup and list view are built once and reused. The adapter and click listener are
        // replaced on every expand because they capture this call's lists.
        if (mPopupWindow == null) {
            mListView = new ListView(getContext());
            mListView.setDivider(null);
            mPopupWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xEE1E1E1E));
            // Runs on every dismiss, including outside touches and collapse, unless the item-click
            // path has cleared the listener first.
            mPopupWindow.setOnDismissListener(() -> {
                if (mOnNothingSelectedListener != null) {
                    mOnNothingSelectedListener.onNothingSelected(this);
                }
            });
        }
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, others));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            int index = positions.get(position);
            setSelectedIndex(index);
            // The listener is cleared around dismiss so that picking an item does not also report
            // nothing selected. It is restored before onItemSelected runs.
            OnNothingSelectedListener keep = mOnNothingSelectedListener;
            mOnNothingSelectedListener = null;
            mPopupWindow.dismiss();
            mOnNothingSelectedListener = keep;
            if (mOnItemSelectedListener != null) {
                // id is the popup row id, which for ArrayAdapter equals the row position, so in
                // the A, B, C example it is 1 while index is 2.
                mOnItemSelectedListener.onItemSelected(this, index, id, mItems.get(index));
            }
        });
        // The width is read from the spinner on each expand, so it follows size changes.
        mPopupWindow.setWidth(getWidth());
        mPopupWindow.showAsDropDown(this);
    }

    public void collapse() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        collapse();
        super.onDetachedFromWindow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            collapse();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            collapse();
        }
    }
}
