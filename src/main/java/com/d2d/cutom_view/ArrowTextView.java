/*
 * Text view that, when inflated from a layout, replaces its typeface with the MaterialIcons font
 * from assets so its text renders as icon glyphs.
 */
package com.d2d.cutom_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ArrowTextView extends AppCompatTextView {

    public ArrowTextView(Context context, AttributeSet arrowIcon) {
        super(context, arrowIcon);

        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf");

        this.setTypeface(iconFont);
    }
}
