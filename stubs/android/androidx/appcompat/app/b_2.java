/*
 * Stand-in for the AppCompat AlertDialog (androidx.appcompat.app.AlertDialog, called b_2 here),
 * written for this project. It is a framework AlertDialog, so showing, cancelling and Robolectric's
 * dialog tracking all come from the framework class.
 */
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class b_2 extends AlertDialog {

    protected b_2(Context context) {
        super(context);
    }

    /** The button for DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE; null before show(). */
    public Button g(int whichButton) {
        return getButton(whichButton);
    }

    /** Builder: collects the title, message and buttons, then creates the dialog. */
    public static class a {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public a(Context context) {
            this.context = context;
        }

        /** Sets the title. */
        public a k(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Sets the message. */
        public a f(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Sets the positive button. */
        public a i(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** Sets the negative button. */
        public a g(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Creates the dialog without showing it. */
        public b_2 a() {
            b_2 dialog = new b_2(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }

        /** Creates the dialog and shows it. */
        public b_2 l() {
            b_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
