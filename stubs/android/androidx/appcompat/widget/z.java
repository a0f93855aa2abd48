/*
 * Stand-in for androidx.appcompat.widget.AppCompatTextView (called z here), written for this
 * project: a plain framework TextView that layouts and subclasses can use under the AppCompat name.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class z extends TextView {

    public z(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
