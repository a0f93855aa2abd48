package com.d2d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Robolectric is this app's Android here, and this class does the host's part of it: it starts the
 * manifest's launcher activity as the launcher does, starts each activity the app asks for, hands
 * a finished activity's result back to the one that asked for it, and reads what a screen shows.
 */
public class AppHost {

    private final Application app = RuntimeEnvironment.getApplication();

    private final ArrayList<Activity> stack = new ArrayList<>();

    /**
     * The request code each running activity was started with, -1 when no result was asked for.
     */
    private final HashMap<Activity, Integer> requestCodes = new HashMap<>();

    private int nextRequestCode = -1;

    /**
     * Gives this device its id, as Android gives every device one.
     */
    public AppHost() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d2d0e3f4b6c78");
    }

    /**
     * Starts the launcher activity of the manifest.
     */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Starts an activity of this app for the intent, as Android would.
     */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, delivered(intent)).setup().get();
            stack.add(activity);
            requestCodes.put(activity, nextRequestCode);
            nextRequestCode = -1;
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Not an activity of this app: " + intent, e);
        }
    }

    /**
     * Runs the work the app posted, lets its background threads run and draws the screens.
     */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Waits up to timeoutMillis for the app to ask for an activity and returns that intent, or
     * null when it asked for none. Meanwhile a finished activity's result goes back to its caller.
     */
    public Intent nextStarted(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            settle();
            returnFinished();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && !stack.isEmpty()) {
                nextRequestCode = shadowOf(stack.get(0)).getNextStartedActivityForResult().requestCode;
            }
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            Thread.sleep(50);
        }
    }

    /**
     * Follows the app: starts the next activity it asks for within timeoutMillis. Returns null when
     * it asked for none, or for one of another app (then that intent is in external).
     */
    public Activity follow(long timeoutMillis) throws InterruptedException {
        external = null;
        Intent next = nextStarted(timeoutMillis);
        if (next == null) {
            return null;
        }
        if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
            external = next;
            nextRequestCode = -1;
            return null;
        }
        return start(next);
    }

    /**
     * The last intent the app sent to another app through follow.
     */
    public Intent external;

    /**
     * Hands each finished activity's result to the activity below it, when that one started it
     * for a result.
     */
    private void returnFinished() {
        for (int i = stack.size() - 1; i > 0; i--) {
            Activity finished = stack.get(i);
            if (finished.isFinishing()) {
                stack.remove(i);
                if (requestCodes.remove(finished) >= 0) {
                    Intent result = shadowOf(finished).getResultIntent();
                    shadowOf(stack.get(i - 1)).receiveResult(finished.getIntent(),
                            shadowOf(finished).getResultCode(), result == null ? null : delivered(result));
                }
            }
        }
    }

    /**
     * The intent as the receiving activity gets it: Android passes a copy, through a Parcel.
     */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The screen's title and the text it shows, one line each.
     */
    public static String describe(Activity activity) {
        CharSequence title = activity.getActionBar() == null ? activity.getTitle() : activity.getActionBar().getTitle();
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName() + ": " + title + "\n");
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof WebView && webText((WebView) view) != null) {
            text.append("  ").append(webText((WebView) view).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * The HTML last loaded into a WebView, or null.
     */
    public static String webText(WebView webView) {
        if (shadowOf(webView).getLastLoadDataWithBaseURL() != null) {
            return shadowOf(webView).getLastLoadDataWithBaseURL().data;
        }
        return shadowOf(webView).getLastLoadData() == null ? null : shadowOf(webView).getLastLoadData().data;
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static void screenshot(Activity activity, File file) throws IOException {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
