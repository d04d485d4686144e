/*
 * Shows a static screen that puts the installed package's version name into one text view and
 * makes the email addresses in another text view tappable.
 */
package com.jalmerix.apps;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

public class About extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.about);

        // If the lookup throws NameNotFoundException, the empty catch swallows it, so the version
        // view keeps whatever text the layout gave it.
        try {
            TextView vwVer = (TextView) findViewById(ViewIds.txVersion);
            PackageInfo pkgInfo = getPackageManager().getPackageInfo(
                getPackageName(), 0);
            vwVer.setText(pkgInfo.versionName);
        }
        catch (PackageManager.NameNotFoundException err) {}

        TextView vwLinks = (TextView) findViewById(ViewIds.txDescription);
        // Only email addresses become links; any other text in the description stays plain.
        Linkify.addLinks(vwLinks, Linkify.EMAIL_ADDRESSES);
    }
}
