/*
 * Stand-in for androidx.appcompat.widget.AppCompatTextView, written for this project: a plain
 * framework TextView that layouts and subclasses can use under the AppCompat name.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppCompatTextView extends TextView {

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
