/*
 * Gives the screens in this package a shared base of UI helpers: a progress spinner, toasts, a
 * snackbar, alert dialogs, keyboard hiding, HTML loading into a WebView and an adView_container
 * frame filled by loadBannerAd. One ProgressDialog is stored in progressDialog, created on first
 * use and reused afterwards, so showProgress and dismissProgress act on the same instance. Touch
 * dispatch is watched so that lifting a finger outside a focused EditText hides the soft keyboard.
 * The home menu item finishes the activity unless a subclass overrides that, as NewsDetailActivity
 * does.
 */
package com.d2d.design;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.b_2;
import androidx.appcompat.app.AppCompatActivity;

import com.d2d.R;
import com.d2d.listener.OnActionListener;
import com.d2d.util.AdStatusMonitor;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.h;
import com.google.android.material.snackbar.Snackbar;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BaseActivity extends AppCompatActivity {

    /**
     * Stays null until the first showProgress call, then lives as long as the activity;
     * dismissProgress does nothing while it is null.
     */
    ProgressDialog progressDialog;

    /**
     * Converts the display width from pixels to density-independent units and passes that width
     * with this activity to f.a. Example: 1080 px at density 2.75 gives 392.7, which the int cast
     * truncates to 392.
     */
    private f buildAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return f.a(this, adWidth);
    }

    /**
     * Dismisses the progress dialog
     */
    public void dismissProgress() {
        // Any exception thrown while checking or dismissing is printed and swallowed, so callers
        // such as onPostExecute need no guard of their own.
        try {
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the window of the currently focused view; dispatchTouchEvent
     * calls it only after an EditText held focus.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View currentFocusedView = this.getWindow().getCurrentFocus();
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Creates an h view for the given placement id inside the layout's adView_container frame,
     * builds a request through e.a, sizes the view from buildAdSize and passes the request to b.
     * An AdStatusMonitor on the same frame then controls its visibility. The layout set by the
     * caller must contain adView_container, because the frame is used without a null check.
     */
    public  void  loadBannerAd(String adPlacementId){

        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adView_container);


        // Create a Banner Ad.
        final h mAdView = new h(this);
        mAdView.setAdUnitId(adPlacementId);

        // The view is attached to the frame before the request and size are set, so it is already
        // in the hierarchy when b runs.
        frameLayout.addView(mAdView);
        // Create an ad request with the test devices and targeting keywords.
        e.a adRequestBuilder = new e.a();

        // The builder collects the three strings given to c and every string given to a below, and
        // d turns them into the e request.
        adRequestBuilder.c("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.c("5723EC3F0883779554FCC3967CE1A8E7");
        adRequestBuilder.c("9CAC59833ABC307F9AF44BCF6B2C166D");
        adRequestBuilder.a("refinanced second mortgages");
        adRequestBuilder.a("remortgage with bad credit");
        adRequestBuilder.a("Cricket");
        adRequestBuilder.a("Football");
        adRequestBuilder.a("Worldcup");
        adRequestBuilder.a("mortgage");
        adRequestBuilder.a("personal injury attorney");
        adRequestBuilder.a("emi");
        adRequestBuilder.a("dui defense attorney");
        adRequestBuilder.a("auto insurance price quotes");
        adRequestBuilder.a("buy car insurance online");

        adRequestBuilder.a("consolidate graduate student loans");
        adRequestBuilder.a("cheapest homeowner loans");
        adRequestBuilder.a("consolidate graduate student loans");
        adRequestBuilder.a("home equity line of credit");
        adRequestBuilder.a("bad credit home buyer");
        adRequestBuilder.a("personal  injury lawyer");
        adRequestBuilder.a("car donation centers");
        adRequestBuilder.a("criminal justice degrees online");
        adRequestBuilder.a("hosting ms exchange");
        adRequestBuilder.a("personal injury claim");
        adRequestBuilder.a("best conference call service");
        adRequestBuilder.a("conference calls toll free");
        adRequestBuilder.a("cheap online trading");
        adRequestBuilder.a("stock trades online");
        adRequestBuilder.a("crm software programs");
        adRequestBuilder.a("help desk software cheap");
        adRequestBuilder.a("raid server data recovery");
        adRequestBuilder.a("hard drive recovery laptop");
        adRequestBuilder.a("zero apr balance transfer");
        adRequestBuilder.a("credit card balance transfer zero interest");
        adRequestBuilder.a("business electricity price comparison");
        adRequestBuilder.a("switch gas and electricity suppliers");
        adRequestBuilder.a("criminal justice online classes");


        adRequestBuilder.a("online classes business administration");
        adRequestBuilder.a("alcohol rehab centers");
        adRequestBuilder.a("crack rehab centers");

        adRequestBuilder.a("mesothelioma treatment options");
        adRequestBuilder.a("drug treatment centers");
        adRequestBuilder.a("cordblood bank");
        adRequestBuilder.a("store umbilical cord blood");
        adRequestBuilder.a("free online courses");

        adRequestBuilder.a("online classes");
        adRequestBuilder.a("Wallpapers");
        adRequestBuilder.a("free online courses with certificates");
        adRequestBuilder.a("online songs");
        e adRequest = adRequestBuilder.d();

        // The width is read at call time, so it matches the screen orientation at that moment.
        mAdView.setAdSize(buildAdSize());
        mAdView.b(adRequest);

        final AdStatusMonitor adStatusMonitor = new AdStatusMonitor(frameLayout);
        adStatusMonitor.setListener(new AdStatusMonitor.AdStatusListener() {
            @Override
            public void onAdFailed(final int errorCode) {
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // The check runs 100 ms later, and runOnUiThread keeps the visibility change on
                // the main thread. The Handler is created on the thread that delivers the
                // callback, so that thread needs a Looper. isLoaded is read at that later moment
                // before the frame is made VISIBLE.
                new Handler().postDelayed(() -> runOnUiThread(() -> {
                    if (!adStatusMonitor.isLoaded()) {
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                }), 100);
            }
        });
    }
    /**
     * Loads the string as inline UTF-8 HTML with a null base URL and a null history URL, so
     * relative links in the markup have no base to resolve against.
     */
    public void loadHtml(WebView webView, String html) {
        String mimeType = "text/html; charset=UTF-8";
        String encoding = "UTF-8";
        webView.loadDataWithBaseURL(null, html, mimeType, encoding, null);
    }
    public void enableHomeButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Only the parts whose arguments are non-null are added, so passing null for a button leaves
     * it out. Positive dismisses the dialog and calls onPositive when a listener exists.
     * shouldFinish closes the activity only when the listener is null. Negative dismisses the
     * dialog and calls onNegative, and never finishes the activity.
     */
    public void showDialog(String title, String message, String btnPositive,
                           final String btnNegative, OnActionListener onActionListener,
                           boolean shouldFinish) {
        b_2.a builder = new b_2.a(this);
        if (title != null) {
            builder.k(title);
        }
        if (message != null) {
            builder.f(message);
        }
        if (btnPositive != null) {
            final OnActionListener finalOnActionListener = onActionListener;
            builder.i(btnPositive,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            if (finalOnActionListener != null) {
                                finalOnActionListener.onPositive();
                            } else if (shouldFinish) {
                                BaseActivity.this.finish();
                            }
                        }
                    });
        }
        if (btnNegative != null) {
            final OnActionListener finalOnActionListener1 = onActionListener;
            builder.g(btnNegative,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            if (finalOnActionListener1 != null) {
                                finalOnActionListener1.onNegative();
                            }
                        }
                    });
        }
        b_2 alertDialog = builder.a();
        alertDialog.show();
    }

    /**
     * Shows a fixed message with a single OK button. The button finishes the activity only when
     * shouldFinish is true. NewsDetailActivity relies on this when there is no network.
     */
    void showConnectionError(final boolean shouldFinish) {
        b_2.a builder = new b_2.a(
                this);
        builder.f("Connection Problem\nCheck Your Internet Connection");
        builder.i("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int whichButton) {
                if (shouldFinish) {
                    BaseActivity.this.finish();
                }
            }
        });
        builder.l();
    }

    /**
     * If the dialog is already showing, the new message is ignored rather than replacing the text.
     * For example, calling showProgress("A") and then showProgress("B") keeps "A". The dialog
     * cannot be cancelled, so it stays until dismissProgress runs.
     */
    public void showProgress(String message) {

        try {

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Update tries the market URI first and falls back to the web store page when no activity
     * handles that intent. Either way it then finishes this activity. Skip runs the optional
     * listener before dismissing.
     */
    void showUpdateDialog(boolean shouldHideSkipButton, final SkipListener skipListener) {
        b_2.a builder = new b_2.a(
                this);
        builder.f(getResources().getString(R.string.update_message));
        builder.i("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int whichButton) {
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.d2d")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.d2d")));
                }
                dialog.dismiss();
                BaseActivity.this.finish();
            }
        }
        );
        builder.g("Skip", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (skipListener != null) {
                    skipListener.onSkip();
                }
                dialog.dismiss();
            }
        });
        final b_2 alertDialog = builder.a();
        // Back presses and outside touches cannot close the dialog, so the user must pick one of
        // the buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();

        // This runs after show(). It sets the view obtained for BUTTON_NEGATIVE to GONE, which
        // leaves Update as the only button.
        if (shouldHideSkipButton) {
            alertDialog.g(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
    }

    /**
     * Called by the Skip button of showUpdateDialog before the dialog is dismissed. The listener
     * passed there may be null.
     */
    public interface SkipListener {
        void onSkip();
    }

    /**
     * NewsDetailActivity installs this as the default uncaught-exception handler. It prints the
     * full stack trace to standard error, opens the report screen with the trace, calls finish()
     * and ends the process, as the default handler would. As an inner class, that finish()
     * targets the enclosing BaseActivity instance, not the context argument.
     */
    public class CrashReporter implements Thread.UncaughtExceptionHandler {

        private final Context context;

        public CrashReporter(Context context, Class<?> cls) {
            this.context = context;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // The trace is rendered into a string once, so the same text serves the stderr print
            // and the extras.
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            System.err.println(result);

            Intent intent = new Intent(context, Disclaimer.class);
            String stacktrace = result.toString();

            intent.putExtra("uncaughtException", "Exception is: " + result.toString());
            intent.putExtra("stacktrace", stacktrace);
            context.startActivity(intent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Hides the keyboard when a touch ends outside the focused EditText.
     * @param event MotionEvent
     * @return Whether the event was consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Focus is sampled before the event is dispatched, so the EditText test applies to the
        // view that was focused when the touch arrived. The event is always dispatched first, and
        // its result is returned unchanged.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText) {
            // Focus is read again after dispatch, because the touch may have moved it. The bounds
            // test below uses this newer view.
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);

            // Raw screen coordinates are shifted into the parent's coordinate space of the focused
            // view. Example: a view at screen x 100 with left 20, touched at raw x 50, gives 50 +
            // 20 - 100 = -30. That is less than 20, so the touch counts as outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            // Only a finger lift hides the keyboard. The right edge is exclusive, while the bottom
            // edge is inclusive.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                hideKeyboard();
            }
        }
        return ret;
    }


    /**
     * The home item finishes the activity, but the item is still passed to the superclass, and its
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a snackbar
     * @param layout Layout where the snackbar can be inflated.
     */
    public void showSnackBar(View layout) {

        Snackbar snackbar = Snackbar
                .W(layout, getResources().getString(R.string.press_back_again), 0);

        // The Close action's listener has an empty body, so it adds no behaviour of its own.
        snackbar.X(getResources().getString(R.string.close), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        // The colour is the platform holo_red_light resource, read through getColor without a
        // theme.
        snackbar.Y(getResources().getColor(android.R.color.holo_red_light));

        // Showing Snackbar
        snackbar.M();
    }
}
