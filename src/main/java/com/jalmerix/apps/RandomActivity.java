/*
 * Abstract screen that shows one item at a time and moves to another when the Another button is
 * pressed or the device is shaken. onCreate inflates the random layout, loads a banner ad and
 * calls initContent, which creates the ShakeDetector and shows the first item. onResume and
 * onPause then start and stop both the detector and the ad along with the activity.
 */
package com.jalmerix.apps;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.sensor.ShakeDetector;

public abstract class RandomActivity extends BaseItemActivity {

    private static final String TAG = RandomActivity.class.getSimpleName();

    private ShakeDetector shakeDetector;
    AdView adView;


    protected abstract ListConfig createConfig();

    protected void initContent(Bundle savedInstanceState) {
        super.setup(savedInstanceState, createConfig());

        // The detector is created during onCreate, before onResume first calls start, so the
        // lifecycle methods use it without a null check.
        this.shakeDetector = new ShakeDetector(this);
        this.shakeDetector.setOnShakeListener(new ShakeRefreshListener(this));

        findViewById(ViewIds.btnBack).setVisibility(View.GONE);
        findViewById(ViewIds.btnPrevious).setVisibility(View.GONE);
        ((Button)findViewById(ViewIds.btnAnother)).setText(getString(StringIds.another));

        // The shake hint keeps its layout visibility unless hasAccelerometer is true, in which
        // case it is made visible.
        if(this.shakeDetector.hasAccelerometer()) {
            findViewById(ViewIds.txShake).setVisibility(View.VISIBLE);
        }

        showItem(null);
    }

    /**
     * Ignores its view argument, which lets ShakeRefreshListener call it with null.
     */
    public void onClickAnother(View view) {
        showItem(null);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        this.setContentView(LayoutIds.random);

        adView = (AdView)this.findViewById(ViewIds.adView);

        adView.setAdListener(new AdToastListener(this, this));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        initContent(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // Stopping here means shakes are not acted on between onPause and the next onResume.
        this.shakeDetector.stop();
        adView.pause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        this.shakeDetector.start();
        adView.resume();
    }
}
