package com.torletor.network.bestappweb;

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

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher under Robolectric, as a phone would: follows each screen that
 * the one before starts, prints where it lands with the texts it shows, and writes
 * target/start.png. Not part of the test run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The user allows the storage permissions that the home grid asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = SplashTest.open(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Activity: " + activity.getClass().getName());
        View top = activity.getWindow().getDecorView();
        print(top);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            top = dialog.getWindow().getDecorView();
            print(top);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap shot = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
