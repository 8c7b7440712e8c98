/*
 * Handles the dialog's Yes button by starting the PasswordChange screen and dismissing the dialog.
 * It is the counterpart of ExitDialogNoListener, which opens MainActivity.
 */
package com.torletor.network.bestappweb;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import password.PasswordChange;

class ExitDialogYesListener implements View.OnClickListener {
    final ActivitySplash splash;
    final Dialog dialog;

    ExitDialogYesListener(ActivitySplash splash, Dialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        splash.startActivity(new Intent(splash
                .getApplicationContext(), PasswordChange.class));
        dialog.dismiss();
    }

}
