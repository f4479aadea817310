/*
 * Runs the app once as a launcher would and reports what it shows, as a JUnit test that asserts
 * nothing. It starts a local backend on a free port, points the app at it, lets the splash delay
 * pass, agrees to the consent dialog, then builds the tabs screen from the intent the splash
 * started. After letting queued work settle, it prints the visible text of the dialog and of the
 * screen with a depth-first walk, and saves the screen as a PNG.
 */
package com.example.shendu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The README's start example, not one of the tests: it does the host's part. It starts the stand-in backend, starts
 * the launcher as Android would, agrees to the consent dialog, and prints what the tabs screen shows and saves it as
 * target/start.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so the actual address comes from url().
        Backend backend = Backend.start(0);
        AppHost.pointAppAt(backend);
        System.out.println("stand-in backend at " + backend.url());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric's main looper is paused, so the clock must be moved forward two seconds for
        // the splash's delayed step to run and show the consent dialog; without it getLatestDialog
        // could return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog consent = ShadowDialog.getLatestDialog();
        print("consent dialog", consent.getWindow().getDecorView());
        consent.findViewById(R.id.tongyi).performClick();

        // The splash does not open the tabs screen itself under Robolectric; its started intent is
        // read back and used to build that screen by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class, next).setup().get();
        // Thirty rounds of idling plus a 100 ms sleep give about three seconds of real time, so
        // work finishing on other threads can post back and be run on the main looper before the
        // screen is printed.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View screen = tabs.getWindow().getDecorView();
        print("screen", screen);
        // The decor view has a size only because setup() laid it out; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        backend.stop();
    }

    private static void print(String title, View root) {
        System.out.println("== " + title + " ==");
        walk(root);
    }

    private static void walk(View view) {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree, so hidden text is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i));
        }
    }
}
