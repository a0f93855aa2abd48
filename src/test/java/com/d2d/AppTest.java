package com.d2d;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import webservice.D2DService;

/**
 * What the app's tests share: the host that runs the app, the web-service stand-in on the port
 * the app's URL strings name, and small ways to read and tap a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final AppHost host = new AppHost();

    protected D2DService service;

    protected void startService() throws Exception {
        service = D2DService.start(18765);
    }

    @After
    public void stopService() {
        if (service != null) {
            service.stop();
        }
    }

    protected Activity open(Class<? extends Activity> screen) {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Runs the app until the condition holds, for at most 10 seconds.
     */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("The app did not get there in 10 s");
            }
            host.settle();
            Thread.sleep(50);
        }
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps row i of a list, as a finger on the row does.
     */
    protected static void tapRow(ListView list, int i) {
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        if (!row.performClick()) {
            list.performItemClick(row, i, list.getItemIdAtPosition(i));
        }
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }
}
