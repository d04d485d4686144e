/*
 * Shows banner ad lifecycle events as short toast messages for closing, opening, leaving the app
 * and load failures. A load failure's integer error code is turned into a readable label first,
 * and a successful load shows no toast.
 */
package com.jalmerix.apps;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdToastListener extends AdListener {

    /**
     * Context used to build every toast this listener shows.
     */
    private Context context;
    final BaseItemActivity activity;

    public AdToastListener(BaseItemActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        Toast.makeText(context, "onAdClosed()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A code that matches none of the four cases below leaves this empty, so the toast reads
        // onAdFailedToLoad().
        String message = "";
        switch (errorCode) {
        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            message = "Internal error";
            break;
        case AdRequest.ERROR_CODE_INVALID_REQUEST:
            message = "Invalid request";
            break;
        case AdRequest.ERROR_CODE_NETWORK_ERROR:
            message = "Network Error";
            break;
        case AdRequest.ERROR_CODE_NO_FILL:
            message = "No fill";
            break;
        }
        Toast.makeText(context, String.format("onAdFailedToLoad(%s)", message),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLeftApplication() {
        Toast.makeText(context, "onAdLeftApplication()", Toast.LENGTH_SHORT)
                .show();

    }

    /**
     * A successful load is silent, unlike the close, open, leave and failure events.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
        Toast.makeText(context, "onAdOpened()", Toast.LENGTH_SHORT).show();

    }
}
