package com.d2d;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as its users do and prints each screen it reaches, until the app waits for the
 * user; the last screen is saved as target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        Activity screen = host.launch();
        Activity last = screen;
        while (screen != null) {
            System.out.println(AppHost.describe(screen));
            last = screen;
            screen = host.follow(5000);
        }
        if (host.external != null) {
            System.out.println("The app asks Android for: " + host.external);
        }
        AppHost.screenshot(last, new File("target/start.png"));
        System.out.println("Screenshot of " + last.getClass().getSimpleName() + ": target/start.png");
    }
}
