/*
 * Reserves room beside each list item in getItemOffsets and paints a divider into that room in
 * onDraw; subclasses decide the side through setItemOffsets and getDividerBound. Both passes ask
 * hasDivider, so an item is given room only when it also gets a drawing. The Builder collects
 * optional drawable and size providers, and the constructor fills in defaults for any that are
 * missing. Subclass builders pass their own type as T, so chained calls keep returning the
 * subclass builder.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list divider whose look and thickness can differ per item: each item gets the divider that
 * the drawable and size providers give for its adapter position. The last item has none unless
 * showLastDivider was asked for.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Divider thickness when neither a size nor a drawable with its own size is given. */
    private static final int DEFAULT_SIZE = 2;

    protected final DrawableProvider mDrawableProvider;
    protected final SizeProvider mSizeProvider;
    protected final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        // Without a provider, every item gets a new translucent white ColorDrawable (alpha 0x1F).
        mDrawableProvider = builder.mDrawableProvider != null ? builder.mDrawableProvider
                : (position, parent) -> new ColorDrawable(0x1FFFFFFF);
        if (builder.mSizeProvider != null) {
            mSizeProvider = builder.mSizeProvider;
        } else {
            // The default size takes the item's drawable and uses its intrinsic height. A
            // ColorDrawable reports -1, so color() without size() gives DEFAULT_SIZE, 2 px.
            // mDrawableProvider is read when the lambda runs, not when it is created.
            mSizeProvider = (position, parent) -> {
                Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
                int intrinsic = drawable.getIntrinsicHeight();
                return intrinsic > 0 ? intrinsic : DEFAULT_SIZE;
            };
        }
        mShowLastDivider = builder.mShowLastDivider;
    }

    /** Where the divider of the child at position is drawn. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /** The room the divider takes next to the item. */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    /**
     * Views with NO_POSITION (for example, ones being removed) and lists without an adapter get no
     * divider. With an empty adapter, getItemCount() - 1 is -1, so only showLastDivider lets a
     * position through.
     */
    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return mShowLastDivider || position < adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are drawn, and each bound comes from the child's current layout,
        // so dividers move with what is on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
            drawable.setBounds(getDividerBound(position, parent, child));
            drawable.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            setItemOffsets(outRect, position, parent);
        } else {
            // Items without a divider get zero room on every side.
            outRect.set(0, 0, 0, 0);
        }
    }

    public interface DrawableProvider {
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /**
     * Self-typed builder: the unchecked casts of this to T hold as long as each subclass builder
     * extends Builder of itself.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context mContext;
        private DrawableProvider mDrawableProvider;
        private SizeProvider mSizeProvider;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        public T color(final int color) {
            return drawableProvider((position, parent) -> new ColorDrawable(color));
        }

        /**
         * The drawable is resolved once, here, and the same instance is handed to every item, so
         * onDraw re-bounds that one shared drawable for each item in turn.
         */
        public T drawable(int id) {
            final Drawable drawable = ContextCompat.getDrawable(mContext, id);
            return drawableProvider((position, parent) -> drawable);
        }

        public T drawableProvider(DrawableProvider provider) {
            mDrawableProvider = provider;
            return (T) this;
        }

        public T size(final int size) {
            return sizeProvider((position, parent) -> size);
        }

        public T sizeProvider(SizeProvider provider) {
            mSizeProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}
