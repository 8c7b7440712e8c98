package com.torletor.network.bestappweb;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.adapter.HomePageAdapter;
import data.AppDataHelper;
import model.AppItem;

/**
 * Home screen: a grid of the apps checked in settings, and a settings button.
 */
public class MainActivity extends PermissionActivity {
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static boolean adShown;
    public static boolean passwordLocked;
    static String themeColor = "#3F51B5";

    Context context;
    ArrayList<AppItem> appList = new ArrayList<AppItem>();
    HomePageAdapter adapter;
    Intent launchIntent;
    SharedPreferences prefs;
    int adCount;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = MainActivity.this;

        GridView grid = (GridView) findViewById(R.id.gridView);
        adapter = new HomePageAdapter(context, appList);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AppItemClickListener(MainActivity.this));
        findViewById(R.id.btnSettings).setOnClickListener(
                new SettingsOpenListener(MainActivity.this));

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdCloseListener(MainActivity.this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The web pages' file uploads need storage; the grid fills once it is granted.
        askPermissions(PERMISSIONS, 0, 1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from settings or a page: asks again if needed, then refills the grid.
        askPermissions(PERMISSIONS, 0, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the home screen comes to the front, the stored AddCount grows by one.
        prefs = getSharedPreferences("STARTAPP", 0);
        adCount = prefs.getInt("AddCount", 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("AddCount", adCount);
        editor.commit();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // The adapter keeps this list, so it is refilled in place.
        AppDataHelper appInfo = new AppDataHelper(context);
        appList.clear();
        appList.addAll(appInfo.getCheckedApps());
        appInfo.close();
        adapter.notifyDataSetChanged();
    }

    void showNetworkError() {
        Toast.makeText(context, getResources().getString(R.string.internet),
                Toast.LENGTH_LONG).show();
    }
}
