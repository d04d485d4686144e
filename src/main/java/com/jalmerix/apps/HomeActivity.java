/*
 * Abstract home screen that shows a banner ad above a list of items, with an empty-state
 * ViewAnimator that switches between its loading, offline, nodata and failure children. onCreate
 * inflates the home layout, starts the ad and then calls initContent. initContent takes the list
 * from saved state or, when online and nothing was restored, starts HomeItemsLoader on the
 * ListView. The loader later fills the ItemAdapter and picks the panel child. Subclasses supply
 * createConfig.
 */
package com.jalmerix.apps;

import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.lib.core.imageloader.NetworkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class HomeActivity extends SearchActivity {

    AdView adView;
    public static com.google.android.gms.a.l analyticsInstance;
    public static com.google.android.gms.a.u homeTracker;

    private List items;

    private static final String SAVE_HOME_ITEMS = "homeItemsList";

    protected abstract ListConfig createConfig();

    protected void initContent(Bundle savedInstanceState) {
        super.setup(savedInstanceState, createConfig());

        ListView lvwItems = (ListView)homeView.findViewById(ViewIds.lstItem);
        ViewAnimator vswItems = (ViewAnimator)findEmptyView(lvwItems);

        // HomeItemsLoader reads this view back with getEmptyView and casts it to ViewAnimator, so
        // the list's empty view must stay this animator.
        lvwItems.setEmptyView(vswItems);
        lvwItems.setOnItemClickListener(this);

        Serializable saved = null;

        if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_HOME_ITEMS)) {
            saved = savedInstanceState.getSerializable(SAVE_HOME_ITEMS);
        }

        // A missing key or a value that is not a List falls back to an empty ArrayList, so items
        // is never null after this point.
        if (saved instanceof List) {
            items = (List) saved;
        }
        else {
            items = new ArrayList();
        }

        String uniqueId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        if(NetworkUtil.isOnline(this)) {
            vswItems.setDisplayedChild(vswItems.indexOfChild(
                    vswItems.findViewById(ViewIds.loading)));

            // A restored list skips the fetch. The task gets three strings: the home URL, the
            // literal "mobile" and the device's ANDROID_ID.
            if(items.isEmpty()) {
                HomeItemsLoader task = new HomeItemsLoader(this, lvwItems);
                task.execute(new String [] { ServiceUrls.homeUrl(), "mobile", uniqueId });
            }
        }
        else {
            // Offline, nothing is fetched. Restored items still show, because a ListView hides its
            // empty view while the adapter has rows.
            vswItems.setDisplayedChild(vswItems.indexOfChild(
                    vswItems.findViewById(ViewIds.offline)));
        }

        // The loader casts getAdapter() to ItemAdapter, so this must remain the list's adapter.
        ItemAdapter adapter = new ItemAdapter(this, LayoutIds.listed_item, items);
        lvwItems.setAdapter(adapter);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(LayoutIds.home);

        adView = (AdView)this.findViewById(ViewIds.adView);

        adView.setAdListener(new AdToastListener(this, this));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        initContent(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        AppRater.showIfNeeded(this);



        analyticsInstance = com.google.android.gms.a.l.a(this);
        analyticsInstance.a(1800);
        homeTracker = analyticsInstance.a("UA-XXXXXXXX-X");
        homeTracker.a(true);
        homeTracker.c(true);
        homeTracker.b(true);
        homeTracker.a("main screen blagues android");

        // Send a custom event.
        homeTracker.a(
                new com.google.android.gms.a.p().a("UX").b("click").c("submit")
                        .a());


    }


    /**
     * The ad is paused before the activity's own pause step and resumed after its resume step. It
     * is destroyed before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // While items is empty nothing is saved, so a recreated screen fetches again when online.
        // The cast holds because items is either a new ArrayList or an object returned by
        // getSerializable.
        if (!items.isEmpty())
            outState.putSerializable(SAVE_HOME_ITEMS, (Serializable)items);
    }
}
