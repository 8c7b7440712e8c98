package com.torletor.network.bestappweb;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Adapts a single-Uri chooser result to a delegate that expects Uri[]. A null result stays null
 * rather than becoming an empty array.
 */
class FileChooserCallback implements android.webkit.ValueCallback {
    final LoginChromeClient owner;
    final ValueCallback delegate;

    FileChooserCallback(LoginChromeClient owner, ValueCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The value must be a Uri or null; anything else throws ClassCastException.
        forwardResult((Uri) value);
    }

    public void forwardResult(Uri value) {
        Uri[] transformedValue = value != null ? new Uri[] {value} : null;
        delegate.onReceiveValue(transformedValue);
    }
}
