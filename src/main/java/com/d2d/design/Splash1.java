/*
 * Shows the splash layout in portrait, then a background thread sleeps three seconds, opens
 * Disclaimer and finishes the splash screen.
 */
package com.d2d.design;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.d2d.R;

@SuppressLint("NewApi")
public class Splash1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the thread is interrupted during the sleep, the exception is only printed
                    // and Disclaimer is not started.
                    Thread.sleep(3000);
                    Intent intents = new Intent(Splash1.this, Disclaimer.class);
                    startActivity(intents);
                    finish();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }

            }
        }).start();

    }
}
