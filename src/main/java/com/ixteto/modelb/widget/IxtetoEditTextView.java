/*
 * An AppCompatEditText that applies a font chosen by name in its layout attributes. The
 * constructors that take attributes call init, which scans the attributes that are set for the
 * font entry. init then resolves the name through getTypeface to a Typeface loaded from the app's
 * assets and applies it. Each font is loaded lazily into its own field on first request.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixteto.modelb.R;

public class IxtetoEditTextView extends AppCompatEditText {

    /**
     * The typeface resolved from attributes; null when no font attribute is set or the name is not
     * recognised.
     */
    private Typeface face;

    /**
     * Instances created in code skip init and keep the default typeface.
     */
    public IxtetoEditTextView(Context context) {
        super(context);
    }

    public IxtetoEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IxtetoEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IxtetoEditTextView);
        // Only attributes actually present in the layout are visited, so getIndex yields styleable
        // indexes, not loop positions.
        int attCount = typedArray.getIndexCount();
        for (int i = 0; i < attCount; i++) {
            int item = typedArray.getIndex(i);
            // index 0: font type attribute
            if (item == 0) {
                face = getTypeface(context, typedArray.getString(item));
            }
        }
        // Applied even when no font was found, in which case face is null.
        setTypeface(face);
        typedArray.recycle();
    }

    /**
     * Maps a font name to one of the five asset fonts; any other name returns null.
     */
    private Typeface getTypeface(Context context, String fontType) {
        switch (fontType){
            case "Lato-Regular":
                initRegularTypeface(context);
                return regular_Typeface;

            case "calibril":
                initCaliTypeface(context);
                return caliTypeface;

            case "calibril-Bold":
                initCaliBoldTypeface(context);
                return caliTBoldTypeface;

            case "Lato-Bold":
                initBoldTypeface(context);
                return bold_Typeface;
            case "Lato-Black":
                initTypeface(context);
                return blackTypeface;
        }
        return null;
    }

    /**
     * These cache fields belong to each instance, so every new view creates its Typeface from the
     * asset again.
     */
    private Typeface regular_Typeface;
    private void initRegularTypeface(Context context) {
        if(regular_Typeface == null) {
            AssetManager assets = context.getAssets();
            regular_Typeface = Typeface.createFromAsset(assets, "fonts/Lato-Regular.ttf");
        }
    }

    private Typeface bold_Typeface;
    private void initBoldTypeface(Context context) {
        if(bold_Typeface == null) {
            AssetManager assets = context.getAssets();
            bold_Typeface = Typeface.createFromAsset(assets, "fonts/Lato-Bold.ttf");
        }
    }


    private Typeface caliTypeface;
    private void initCaliTypeface(Context context) {
        if(caliTypeface == null) {
            AssetManager assets = context.getAssets();
            caliTypeface = Typeface.createFromAsset(assets, "fonts/calibril.ttf");
        }
    }

    private Typeface caliTBoldTypeface;
    private void initCaliBoldTypeface(Context context) {
        if(caliTBoldTypeface == null) {
            AssetManager assets = context.getAssets();
            caliTBoldTypeface = Typeface.createFromAsset(assets, "fonts/calibril-Bold.ttf");
        }
    }
   

    private Typeface blackTypeface;
    /**
     * Loads the Lato-Black asset at most once per instance.
     */
    private void initTypeface(Context context) {
        if(blackTypeface == null) {
            AssetManager assets = context.getAssets();
            String language = getResources().getConfiguration().locale.getLanguage();
            if (language.equalsIgnoreCase("en")) {
                blackTypeface = Typeface.createFromAsset(assets, "fonts/Lato-Black.ttf");
            } else {
                blackTypeface = Typeface.createFromAsset(assets, "fonts/Lato-Black.ttf");
            }
        }
    }
}
