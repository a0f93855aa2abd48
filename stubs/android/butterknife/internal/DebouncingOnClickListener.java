/*
 * Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife runtime), written for
 * this project. After a click is handled, further clicks on this listener are ignored until the
 * main thread has finished the work already queued, so a quick double tap acts once.
 */
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private boolean enabled = true;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable enableAgain = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            mainHandler.post(enableAgain);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
