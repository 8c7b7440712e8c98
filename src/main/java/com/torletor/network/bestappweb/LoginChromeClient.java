/*
 * Parks the web view's file callback on the page, then starts a system picker for any openable
 * content type with request code 1, leaving the page to answer the callback when the picker
 * returns.
 */
package com.torletor.network.bestappweb;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Opens a file picker for the page's file inputs; LoginPage.onActivityResult answers request 1.
 */
class LoginChromeClient extends WebChromeClient {
    final LoginPage page;

    LoginChromeClient(LoginPage page) {
        this.page = page;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
            FileChooserParams params) {
        // The new wrapper replaces the page's previous one, so a second chooser works as the first
        // did, as the test's second pick shows.
        page.filePathCallback = new FileChooserCallback(LoginChromeClient.this, callback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        page.startActivityForResult(intent, 1);
        // Returning true tells the WebView that the app will invoke the callback itself.
        return true;
    }
}
