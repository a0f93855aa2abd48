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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.d2d.R;
import com.d2d.listener.OnActionListener;
import com.d2d.util.AdStatusMonitor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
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
     * with this activity to AdSize. Example: 1080 px at density 2.75 gives 392.7, which the int
     * cast truncates to 392.
     */
    private AdSize buildAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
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
     * Creates an AdView for the given placement id inside the layout's adView_container frame,
     * builds a request, sizes the view from buildAdSize and passes the request to loadAd.
     * An AdStatusMonitor on the same frame then controls its visibility. The layout set by the
     * caller must contain adView_container, because the frame is used without a null check.
     */
    public  void  loadBannerAd(String adPlacementId){

        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adView_container);


        // Create a Banner Ad.
        final AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(adPlacementId);

        // The view is attached to the frame before the request and size are set, so it is already
        // in the hierarchy when loadAd runs.
        frameLayout.addView(mAdView);
        // Create an ad request with the test devices and targeting keywords.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // The builder collects the three test devices and every keyword below, and build turns
        // them into the request.
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("5723EC3F0883779554FCC3967CE1A8E7");
        adRequestBuilder.addTestDevice("9CAC59833ABC307F9AF44BCF6B2C166D");
        adRequestBuilder.addKeyword("refinanced second mortgages");
        adRequestBuilder.addKeyword("remortgage with bad credit");
        adRequestBuilder.addKeyword("Cricket");
        adRequestBuilder.addKeyword("Football");
        adRequestBuilder.addKeyword("Worldcup");
        adRequestBuilder.addKeyword("mortgage");
        adRequestBuilder.addKeyword("personal injury attorney");
        adRequestBuilder.addKeyword("emi");
        adRequestBuilder.addKeyword("dui defense attorney");
        adRequestBuilder.addKeyword("auto insurance price quotes");
        adRequestBuilder.addKeyword("buy car insurance online");

        adRequestBuilder.addKeyword("consolidate graduate student loans");
        adRequestBuilder.addKeyword("cheapest homeowner loans");
        adRequestBuilder.addKeyword("consolidate graduate student loans");
        adRequestBuilder.addKeyword("home equity line of credit");
        adRequestBuilder.addKeyword("bad credit home buyer");
        adRequestBuilder.addKeyword("personal  injury lawyer");
        adRequestBuilder.addKeyword("car donation centers");
        adRequestBuilder.addKeyword("criminal justice degrees online");
        adRequestBuilder.addKeyword("hosting ms exchange");
        adRequestBuilder.addKeyword("personal injury claim");
        adRequestBuilder.addKeyword("best conference call service");
        adRequestBuilder.addKeyword("conference calls toll free");
        adRequestBuilder.addKeyword("cheap online trading");
        adRequestBuilder.addKeyword("stock trades online");
        adRequestBuilder.addKeyword("crm software programs");
        adRequestBuilder.addKeyword("help desk software cheap");
        adRequestBuilder.addKeyword("raid server data recovery");
        adRequestBuilder.addKeyword("hard drive recovery laptop");
        adRequestBuilder.addKeyword("zero apr balance transfer");
        adRequestBuilder.addKeyword("credit card balance transfer zero interest");
        adRequestBuilder.addKeyword("business electricity price comparison");
        adRequestBuilder.addKeyword("switch gas and electricity suppliers");
        adRequestBuilder.addKeyword("criminal justice online classes");


        adRequestBuilder.addKeyword("online classes business administration");
        adRequestBuilder.addKeyword("alcohol rehab centers");
        adRequestBuilder.addKeyword("crack rehab centers");

        adRequestBuilder.addKeyword("mesothelioma treatment options");
        adRequestBuilder.addKeyword("drug treatment centers");
        adRequestBuilder.addKeyword("cordblood bank");
        adRequestBuilder.addKeyword("store umbilical cord blood");
        adRequestBuilder.addKeyword("free online courses");

        adRequestBuilder.addKeyword("online classes");
        adRequestBuilder.addKeyword("Wallpapers");
        adRequestBuilder.addKeyword("free online courses with certificates");
        adRequestBuilder.addKeyword("online songs");
        AdRequest adRequest = adRequestBuilder.build();

        // The width is read at call time, so it matches the screen orientation at that moment.
        mAdView.setAdSize(buildAdSize());
        mAdView.loadAd(adRequest);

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
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (btnPositive != null) {
            builder.setPositiveButton(btnPositive,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            if (onActionListener != null) {
                                onActionListener.onPositive();
                            } else if (shouldFinish) {
                                BaseActivity.this.finish();
                            }
                        }
                    });
        }
        if (btnNegative != null) {
            builder.setNegativeButton(btnNegative,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            if (onActionListener != null) {
                                onActionListener.onNegative();
                            }
                        }
                    });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows a fixed message with a single OK button. The button finishes the activity only when
     * shouldFinish is true. NewsDetailActivity relies on this when there is no network.
     */
    void showConnectionError(final boolean shouldFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setMessage("Connection Problem\nCheck Your Internet Connection");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int whichButton) {
                if (shouldFinish) {
                    BaseActivity.this.finish();
                }
            }
        });
        builder.show();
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
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setMessage(getResources().getString(R.string.update_message));
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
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
        builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (skipListener != null) {
                    skipListener.onSkip();
                }
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        // Back presses and outside touches cannot close the dialog, so the user must pick one of
        // the buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();

        // This runs after show(). It sets the view obtained for BUTTON_NEGATIVE to GONE, which
        // leaves Update as the only button.
        if (shouldHideSkipButton) {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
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
                .make(layout, getResources().getString(R.string.press_back_again),
                        Snackbar.LENGTH_LONG);

        // The Close action's listener has an empty body, so it adds no behaviour of its own.
        snackbar.setAction(getResources().getString(R.string.close), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        // The colour is the platform holo_red_light resource, read through getColor without a
        // theme.
        snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));

        // Showing Snackbar
        snackbar.show();
    }
}
