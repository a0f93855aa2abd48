package com.d2d.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import com.d2d.AppController;

import java.text.DecimalFormat;

/**
 * Small device helpers the screens share: the connection check, dialling, the device id and the
 * fee formats.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens the dialer with the number filled in; it is started from the application, so no
     * screen needs to be passed.
     */
    public static void dial(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppController.getInstance().startActivity(intent);
    }

    /**
     * The id this device is registered and asks questions under.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A yearly fee as money, e.g. 120000 gives "₹ 120,000".
     */
    public static String formatAmount(double amount) {
        return "₹ " + new DecimalFormat("#,##0").format(amount);
    }

    /**
     * A fee text already stripped of separators as a number; text that is not one gives 0.
     */
    public static int parseFees(String fees) {
        try {
            return Integer.parseInt(fees.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
