/*
 * Text view inflated from XML that swaps in the MaterialFont typeface from assets when it is
 * constructed; its onDraw only delegates to the default drawing.
 */
package com.d2d.cutom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "MaterialFont.ttf");

        this.setTypeface(iconFont);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
