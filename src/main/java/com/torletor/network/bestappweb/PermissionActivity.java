/*
 * Base activity for runtime permissions. Subclasses call askPermissions and receive
 * onPermissionGranted with the request code. That happens immediately when every permission is
 * already held, or after the system reports all of them granted. It relies on PERMISSION_GRANTED
 * being 0 and PERMISSION_DENIED being -1, so a sum of 0 means every permission was granted.
 */
package com.torletor.network.bestappweb;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.widget.Toast;

public abstract class PermissionActivity extends Activity {
    /**
     * Created in onCreate, so askPermissions must not be called before onCreate has run.
     */
    private SparseIntArray permissionCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionCodes = new SparseIntArray();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Each denial adds -1, so the sum is 0 only when all permissions were granted; an empty
        // array means the request was interrupted and is not treated as granted.
        int res = 0;
        for (int result : grantResult) {
            res += result;
        }
        if ((grantResult.length > 0) && (res == 0)) {
            onPermissionGranted(requestCode);
        }
    }

    public void askPermissions(String[] permissions, int permissionCode, int requestCode) {
        permissionCodes.put(requestCode, permissionCode);
        int permissionSum = 0;
        boolean showRationale = false;
        for (String permission : permissions) {
            permissionSum += ContextCompat.checkSelfPermission(this, permission);
            // Once true it stays true, so the toast is shown if any one permission needs a
            // rationale.
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        // A nonzero sum means at least one permission is missing; the whole set is then requested
        // again, including permissions already held.
        if (permissionSum != 0) {
            if (showRationale) {
                Toast.makeText(PermissionActivity.this, "Grant Permission for properly use this application.", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        } else {
            onPermissionGranted(requestCode);
        }
    }

    public abstract void onPermissionGranted(int requestCode);
}
