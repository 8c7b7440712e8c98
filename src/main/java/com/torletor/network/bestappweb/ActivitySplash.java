/*
 * Shows the splash layout and starts a SplashTimer. When it finishes, the timer either routes to
 * the next screen or asks the first-run question through showExitDialog. The dialog wires its two
 * buttons to listeners that each start a screen and dismiss the dialog.
 */
package com.torletor.network.bestappweb;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class ActivitySplash extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splash);
        // With a total time of 0, the timer reaches onFinish right after start, so the splash is
        // shown only briefly.
        CountDownTimer timer = new SplashTimer(ActivitySplash.this, 0, 1000);
        timer.start();
    }

    /**
     * Package-visible so SplashTimer can call it; the dialog is not cancelable, so the user must
     * press one of its two buttons.
     */
    final void showExitDialog() {

        final Dialog dialog = new Dialog(ActivitySplash.this, R.style.cust_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitdialoge);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        Button no = (Button) dialog.findViewById(R.id.btnNo);
        Button yes = (Button) dialog.findViewById(R.id.btnYes);

        yes.setOnClickListener(
                new ExitDialogYesListener(ActivitySplash.this, dialog));

        no.setOnClickListener(
                new ExitDialogNoListener(ActivitySplash.this, dialog));

        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop removes the splash from the back stack, so pressing back on the next
        // screen does not return here.
        finish();
    }
}
