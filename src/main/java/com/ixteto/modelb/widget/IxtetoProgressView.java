/*
 * Composite view that inflates the view_progress layout into itself and sets its title from a
 * styleable attribute given in XML. All four constructors run the same initView.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;

public class IxtetoProgressView extends FrameLayout {

    private LayoutInflater inflater;

    private TextView tvTitle;

    public IxtetoProgressView(Context context) {
        super(context);
        initView(context, null);
    }

    public IxtetoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public IxtetoProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public IxtetoProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's children are added to this FrameLayout and the
        // returned view is this, so tv_title is searched among them.
        View view = inflater.inflate(R.layout.view_progress, this, true);
        tvTitle = view.findViewById(R.id.tv_title);
        // When the attribute is not set, getString returns null, and setText then shows empty
        // text.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.IxtetoProgressView);
        // title text is the attribute at index 1 of the IxtetoProgressView styleable
        String title = typeArray.getString(1);
        // The title string is already read out, so the TypedArray can be recycled before it is
        // used.
        typeArray.recycle();
        tvTitle.setText(title);
    }
}
