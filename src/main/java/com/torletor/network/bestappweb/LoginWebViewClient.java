/*
 * Drives page loading for LoginPage. It keeps navigations inside the same WebView, shows a
 * progress dialog when a load starts fetching resources, and dismisses it when the page finishes.
 * It shares the page's redirectCount, raising it on each navigation and when the dialog is
 * created.
 */
package com.torletor.network.bestappweb;

import android.app.ProgressDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginWebViewClient extends WebViewClient {
    final LoginPage page;
    ProgressDialog progressDialog;

    LoginWebViewClient(LoginPage page) {
        this.page = page;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Loading the URL here and returning true keeps links inside this WebView instead of
        // handing them to another app.
        view.loadUrl(url);
        page.redirectCount++;
        Log.d("1", String.valueOf(page.redirectCount));
        return true;

    }

    @Override
    public void onLoadResource(WebView view, String url) {

        // Only one dialog at a time; the field goes back to null in onPageFinished, which lets the
        // next load create a new dialog.
        if (progressDialog == null) {
            Log.d("O", "Rsource");
            // A dialog cannot be shown on an activity that is finishing, so none is created then.
            if (!page.isFinishing()) {
                progressDialog = ProgressDialog.show(page,
                        "Please Wait", "Loading...");
                progressDialog.setCancelable(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            }
            page.redirectCount++;
            Log.d("2", String.valueOf(page.redirectCount));
            // Once redirectCount has reached 2, the dialog is closed immediately; the field stays
            // non-null until onPageFinished resets it.
            if ((progressDialog != null)
                    && (page.redirectCount >= 2) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // If no dialog was ever created, the call throws and the exception is caught and printed.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
