/*
 * Hosts a WebView that opens the URL passed in the launching intent, under a header colored and
 * titled from the same intent's extras. onCreate reads the extras, counts the launch in the
 * STARTAPP preferences, and configures the WebView. It loads the page through LoginWebViewClient
 * and finally installs LoginChromeClient. filePathCallback is set outside this class and is
 * answered by onActivityResult for request code 1.
 */
package com.torletor.network.bestappweb;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import setting.SettingPage;

public class LoginPage extends Activity {

    WebView webView;
    Button backButton;

    /**
     * Incremented by LoginWebViewClient on each overridden navigation and when its progress dialog
     * is created; the dialog is dismissed based on this count.
     */
    int redirectCount = 0;
    int retryCount = 0;
    boolean resetPending = false;
    TextView titleView;
    LinearLayout backgroundLayout;
    public SharedPreferences prefs;
    /**
     * Launch counters read from and written back to STARTAPP by recordLaunch; mainCount also
     * decides the reset in onStop.
     */
    private int mainCount, loginCount;
    Handler handler;
    /**
     * Pending callback for a file pick; it is answered once in onActivityResult and then cleared,
     * so it is never answered twice.
     */
    ValueCallback<Uri> filePathCallback;

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login);

        backgroundLayout = (LinearLayout) findViewById(R.id.layout1);
        backButton = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.textView1);
        try {
            // The theme color is applied first, and the colorCode extra then replaces it; a
            // missing colorCode key gives 0, which is fully transparent. If the intent has no
            // extras, the exception skips the rest of this block and the theme color stays.
            backgroundLayout
                    .setBackgroundColor(Color.parseColor(MainActivity.themeColor));
            backgroundLayout.setBackgroundColor(getIntent().getExtras()
                    .getInt("colorCode"));
            titleView.setText(getIntent().getExtras().getString("titleName"));

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counts this launch before the page starts loading.
        recordLaunch();

        webView = (WebView) findViewById(R.id.webView1);

        try {
            WebSettings settings = webView.getSettings();
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // getExtras throws if the intent has no extras; the outer catch then skips the
            // remaining settings, but the LoginChromeClient set at the end of onCreate is still
            // installed.
            loadPage(getIntent().getExtras().getString("url"));
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            try {
                // Runs only on API 17 and newer. File access stays on, but scripts in file URLs
                // cannot read other file URLs, and touches are dropped while another window covers
                // the view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    settings.setAllowFileAccess(true);
                    settings.setAllowFileAccessFromFileURLs(false);
                    webView.setFilterTouchesWhenObscured(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Replaced at the end of onCreate by LoginChromeClient, which is the client that stays
            // installed.
            webView.setWebChromeClient(new WebChromeClient());
            webView.setScrollbarFadingEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        handler = new Handler();

        backButton.setOnClickListener(new LoginHomeListener(LoginPage.this));

        webView.setWebChromeClient(new LoginChromeClient(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the file-pick request; a cancelled pick or missing data reports null,
        // so the page still gets an answer.
        if (requestCode == 1 && filePathCallback != null) {
            Uri result =  data != null && resultCode == RESULT_OK
                    ? data.getData()
                    : null;
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    private void loadPage(String url) {
        webView.setWebViewClient(new LoginWebViewClient(LoginPage.this));
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (resetPending) {
            resetPending = false;
        }
        // Once mainCount is above 9, both counters go back to 0, so they cycle. For example, a
        // stored 9 is raised to 10 by recordLaunch and then reset when this screen stops.
        if (mainCount > 9) {
            prefs = getSharedPreferences("STARTAPP", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("MainCount", 0);
            editor.putInt("LoginCount", 0);
            editor.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing the WebView and its timers stops scripts while the page is hidden; pauseTimers
        // applies to every WebView in the process, so onResume must resume them.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();

        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.loginaction, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent in = new Intent(getApplicationContext(), SettingPage.class);
        // Every menu item opens SettingPage, because the selected item is not checked.
        startActivity(in);
        return true;
    }

    /**
     * Reads both counters (0 if absent), stores each plus one, and keeps the incremented values in
     * the fields. For example, stored values 3 and 5 become 4 and 6, and mainCount is then 4;
     * commit writes synchronously.
     */
    private void recordLaunch() {
        prefs = getSharedPreferences("STARTAPP", 0);
        mainCount = prefs.getInt("MainCount", 0);
        loginCount = prefs.getInt("LoginCount", 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("MainCount", ++mainCount);
        editor.putInt("LoginCount", ++loginCount);
        editor.commit();
    }
}
