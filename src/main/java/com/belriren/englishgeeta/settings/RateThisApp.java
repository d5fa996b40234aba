/*
 * Shows the rating screen, and its button sends the user to the store page for this package.
 */
package com.belriren.englishgeeta.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.belriren.englishgeeta.R;

/**
 * Asks the user to rate the app, and opens its store page when they agree.
 */
public class RateThisApp extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_this_app);
        findViewById(R.id.btn_rate_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package name comes from getPackageName(), so the page matches whatever
                // package the app is installed as.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                // Closes the rating screen once the store page has been asked for. SettingsTest
                // checks isFinishing.
                finish();
            }
        });
    }
}
