/*
 * Initialises the game's analytics and then its ad helper, with an app id and banner, interstitial
 * and video code ids, as the activity is created.
 */
package com.tf.xswl;

import android.app.Activity;
import android.os.Bundle;

import org.qd.utils.ADUtils;
import org.qd.utils.AnalyticsUtils;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AnalyticsUtils.Init(this);
        ADUtils.getInstance().initWithActivity(this, "YOUR_APP_ID", "YOUR_BANNER_CODE_ID", "YOUR_INTERSTITIAL_CODE_ID", "YOUR_VIDEO_CODE_ID");
    }
}
