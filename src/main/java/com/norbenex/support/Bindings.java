package com.norbenex.support;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Font setter the data-binding classes call in executeBindings.
 */
public class Bindings {

    /**
     * Sets the typeface read from assets/fonts/{font}.ttf, e.g. "btnfont", "tvfont", "etfont".
     */
    public static void setFont(TextView view, String font) {
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + font + ".ttf"));
    }
}
