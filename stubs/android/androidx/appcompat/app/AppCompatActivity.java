/*
 * Stand-in for androidx.appcompat.app.AppCompatActivity, written for this project. It is a plain
 * framework Activity: the "support" action bar is the framework one supplied by the app's
 * framework theme, and the fragment manager wraps the framework fragment manager.
 */
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    private FragmentManager supportFragmentManager;

    /** The framework action bar of this activity, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /** A wrapper around this activity's framework fragment manager, made on first use. */
    @SuppressWarnings("deprecation")
    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
