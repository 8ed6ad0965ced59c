/*
 * RecyclerView holder with chainable setters that find a child view by ID and apply text, colour,
 * images, visibility or state. It can also report row clicks through an AdapterView listener. The
 * two-argument constructor wires clicks and gives rows without a background the theme's selectable
 * pressed-state background, keeping their padding. findViewById treats ID 0 as the row itself, and
 * getOwnerAdapter and getOwnerRecyclerView reach the owning list through reflection on a private
 * RecyclerView field.
 */
package com.ixteto.modelblib.view.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Null for holders built with the one-argument constructor, which makes onClick a no-op.
     */
    private AdapterView.OnItemClickListener mListener;

    public SmartViewHolder(View itemView) {
        super(itemView);
    }

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        this.mListener = listener;
        itemView.setOnClickListener(this);
        // Only rows with no background get one, so layouts that set their own keep it.
        if (itemView.getBackground() == null) {
            TypedValue value = new TypedValue();
            Resources.Theme mTheme = itemView.getContext().getTheme();
            // Padding is saved first because setBackgroundResource can replace it with the
            // drawable's padding; it is put back afterwards.
            int top = itemView.getPaddingTop();
            int bottom = itemView.getPaddingBottom();
            int left = itemView.getPaddingLeft();
            int right = itemView.getPaddingRight();
            if (mTheme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                itemView.setBackgroundResource(value.resourceId);
            }
            itemView.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // getAdapterPosition is NO_POSITION (-1) while the holder has no valid position, for
            // example during removal, so such clicks are dropped.
            int position = getAdapterPosition();
            if (position >= 0) {
                // Passes null as the AdapterView because there is none here, so listeners must not
                // rely on the first argument.
                mListener.onItemClick(null, v, position, getItemId());
            }
        }
    }

    /**
     * 查找控件
     */
    public View findViewById(@IdRes int id) {
        // ID 0 returns the row view itself, while an ID absent from the row returns null. Setters
        // without an instanceof check, such as setVisible or setEnable, therefore need an ID that
        // exists in the row.
        View view = itemView;
        if (id != 0)
            view = view.findViewById(id);
        return view;
    }

    /**
     * 设置文字
     */
    public SmartViewHolder text(int id, CharSequence text) {
        View view = findViewById(id);
        // Views that are not a TextView, including null, are ignored silently.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * 设置文字
     */
    public SmartViewHolder text(int id, @StringRes int strId) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(strId);
        }
        return this;
    }

    /**
     * 设置颜色
     */
    public SmartViewHolder textColorId(int id, @ColorRes int idRes) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), idRes));
        }
        return this;
    }

    /**
     * 设置颜色
     */
    public SmartViewHolder textColor(int id, String color) {
        View view = findViewById(id);
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse, for example "#12345".
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.parseColor(color));
        }
        return this;
    }


    /**
     * 设置图片资源
     */
    public SmartViewHolder image(int id, @DrawableRes int res) {
        View view = findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        }
        return this;
    }

    /**
     * The cast to the caller's T is unchecked; returns null when the owning RecyclerView cannot be
     * found.
     */
    public <T extends RecyclerView.Adapter> T getOwnerAdapter() {
        RecyclerView rv = getOwnerRecyclerView();
        return rv == null ? null : (T) rv.getAdapter();
    }

    public RecyclerView getOwnerRecyclerView() {
        try {
            // Reads a private RecyclerView.ViewHolder field by name, and returns null instead of
            // throwing when that field is absent or inaccessible.
            Field mField = RecyclerView.ViewHolder.class.getDeclaredField("mOwnerRecyclerView");
            mField.setAccessible(true);
            return (RecyclerView) mField.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    public SmartViewHolder setBackgroundColor(@IdRes int viewId, int color) {
        View view = findViewById(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public SmartViewHolder setBackgroundRes(@IdRes int viewId, int backgroundRes) {
        View view = findViewById(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public SmartViewHolder setImageUrl(@IdRes int viewId, String url) {
        View view = findViewById(viewId);
        return this;
    }

    public SmartViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        View view = findViewById(viewId);
        // A null bitmap leaves the current image in place rather than clearing it.
        if (bitmap != null && view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
        return this;
    }


    public SmartViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = findViewById(viewId);
        // Hidden views use GONE, so they also give up their layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SmartViewHolder setChecked(int viewId, boolean isChecked) {
        View view = findViewById(viewId);
        // Only CheckBox views change; other checkable views are ignored.
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked(isChecked);
        }
        return this;
    }

    public SmartViewHolder setSelected(@IdRes int viewId, final boolean isSelected) {
        View view = this.findViewById(viewId);
        view.setSelected(isSelected);
        return this;
    }

    public SmartViewHolder setEnable(@IdRes int viewId, boolean isEnable) {
        View view = findViewById(viewId);
        view.setEnabled(isEnable);
        return this;
    }


}
