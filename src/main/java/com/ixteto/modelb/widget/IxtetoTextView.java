/*
 * Text view that takes its font from an XML attribute. When built from a layout with attributes,
 * init reads the styleable's first attribute, maps its name to a bundled asset font through
 * getTypeface, and applies it. Each font file is loaded from the assets fonts folder on first
 * request and kept in a field of that view instance, so one view loads each file at most once. A
 * name that matches no case yields null, which is passed on to setTypeface.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixteto.modelb.R;

import java.util.Locale;

public class IxtetoTextView extends AppCompatTextView {

    /**
     * Font chosen by init; it stays null until an attribute names a known font.
     */
    private Typeface typeface;
    /**
     * This and the next four fields start null and are each filled lazily by the matching init
     * method.
     */
    private Typeface latoBlackTypeface;
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private Typeface caliTypeface;
    private Typeface caliBoldTypeface;

    public IxtetoTextView(Context context) {
        super(context);
    }

    /**
     * Only this constructor applies the XML font; the one- and three-argument constructors never
     * call init.
     */
    public IxtetoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IxtetoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Applies the font named by the first styleable attribute
    private void init(Context context, AttributeSet attrs) {
        if (null == attrs)
            return;
        // Only attributes actually set in XML are visited; index 0 is the first entry of
        // R.styleable.IxtetoTextView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IxtetoTextView);
        // getIndexCount counts only the attributes actually present, so with none set the loop is
        // skipped and typeface stays null.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    String typefaceName = a.getString(attr);
                    typeface = getTypeface(context, typefaceName);
                    break;
            }
        }
        // Runs even when no font attribute was read, and then passes null.
        setTypeface(typeface);
        // The TypedArray is recycled only after all reads, and it must not be used after this
        // call.
        a.recycle();
    }

    private Typeface getTypeface(Context context, String fontName) {
        // Names match exactly and case-sensitively: "Lato-Bold" loads fonts/Lato-Bold.ttf, while
        // "lato-bold" falls to default and returns null.
        switch (fontName) {
            case "Lato-Black":
                initTypeface(context);
                return latoBlackTypeface;
            case "Lato-Regular":
                initRegularTypeface(context);
                return regularTypeface;
            case "Lato-Bold":
                initBoldTypeface(context);
                return boldTypeface;
            case "calibril":
                initCaliTypeface(context);
                return caliTypeface;
            case "calibril-Bold":
                initCaliBoldTypeface(context);
                return caliBoldTypeface;
            default:
                break;
        }
        return null;
    }

    private void initTypeface(Context context) {
        // The null check means the asset is read only on the first call; later calls return the
        // cached field.
        if (latoBlackTypeface == null) {
            AssetManager assets = context.getAssets();
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            if (language.equalsIgnoreCase("en")) {
                latoBlackTypeface = Typeface.createFromAsset(assets, "fonts/Lato-Black.ttf");
            } else {
                latoBlackTypeface = Typeface.createFromAsset(assets, "fonts/Lato-Black.ttf");
            }
        }
    }

    private void initRegularTypeface(Context context) {
        if (regularTypeface == null) {
            AssetManager assets = context.getAssets();
            regularTypeface = Typeface.createFromAsset(assets, "fonts/Lato-Regular.ttf");
        }
    }

    private void initBoldTypeface(Context context) {
        if (boldTypeface == null) {
            AssetManager assets = context.getAssets();
            boldTypeface = Typeface.createFromAsset(assets, "fonts/Lato-Bold.ttf");
        }
    }

    private void initCaliTypeface(Context context) {
        if (caliTypeface == null) {
            AssetManager assets = context.getAssets();
            caliTypeface = Typeface.createFromAsset(assets, "fonts/calibril.ttf");
        }
    }

    private void initCaliBoldTypeface(Context context) {
        if (caliBoldTypeface == null) {
            AssetManager assets = context.getAssets();
            caliBoldTypeface = Typeface.createFromAsset(assets, "fonts/calibril-Bold.ttf");
        }
    }
}
