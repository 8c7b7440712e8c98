/*
 * Handles the dialog's No button by starting MainActivity and dismissing the dialog; the splash
 * itself finishes when it stops.
 */
package com.torletor.network.bestappweb;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ExitDialogNoListener implements View.OnClickListener {
    final ActivitySplash splash;
    final Dialog dialog;

    ExitDialogNoListener(ActivitySplash splash, Dialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        splash.startActivity(new Intent(splash.getApplicationContext(),
                MainActivity.class));
        dialog.dismiss();
    }
}
