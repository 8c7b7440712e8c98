/*
 * Returns from LoginPage to MainActivity; FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity
 * forward and closes the activities above it, including this page.
 */
package com.torletor.network.bestappweb;

import android.content.Intent;
import android.view.View;

class LoginHomeListener implements View.OnClickListener {
    final LoginPage page;

    LoginHomeListener(LoginPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(page,
                MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        page.startActivity(intent);
    }
}
