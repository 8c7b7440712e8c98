/*
 * Adapts a callback that delivers a single Uri to a receiver that expects an array, so a result
 * delivered one Uri at a time still reaches a Uri[] callback.
 */
package com.torletor.network.bestappweb;

import android.net.Uri;
import android.webkit.ValueCallback;

class FileChooserCallback implements ValueCallback<Uri> {
    final LoginChromeClient owner;
    final ValueCallback<Uri[]> delegate;

    FileChooserCallback(LoginChromeClient owner, ValueCallback<Uri[]> delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onReceiveValue(Uri value) {
        forwardResult(value);
    }

    public void forwardResult(Uri value) {
        // A picked Uri becomes a one-element array; null is passed on as null rather than as an
        // empty array.
        Uri[] transformedValue = value != null ? new Uri[] {value} : null;
        delegate.onReceiveValue(transformedValue);
    }
}
