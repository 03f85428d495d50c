/*
 * Launches the app as Android's launcher does and checks what start-up leaves behind: Umeng
 * initialised with NativeUtils' channel, the ad SDK configured with the app's name, an empty
 * banner container anchored bottom-centre, and both video ads loaded. The launcher activity is
 * looked up from the manifest rather than named.
 */
package org.qd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tf.xswl.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // Starts the app as Android's launcher does: the manifest's launcher activity.
    static Activity launch() throws ClassNotFoundException {
        // getLaunchIntentForPackage resolves the activity the manifest marks MAIN/LAUNCHER; it
        // returns null if none is declared, and the next line then fails.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.tf.xswl");
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void startInitialisesUmengAndAdsAndLoadsVideos() throws Exception {
        Activity activity = launch();

        assertTrue(UMConfigure.getInitStatus());
        assertEquals(NativeUtils.CHANNEL, UMUtils.getChannel(activity));
        // The stub TTAdSdk keeps the config last given to init, so this reads back the app name
        // that ADUtils set.
        assertEquals(activity.getString(R.string.app_name), TTAdSdk.getConfig().getAppName());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ADUtils.bannerViewContainer.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(0, ADUtils.bannerViewContainer.getChildCount());
        assertNotNull(ADUtils.mttRewardVideoAd);
        assertNotNull(ADUtils.mttFullVideoAd);
    }

    @Test
    public void storeChannelIsTaptapAndGivenToUmeng() throws Exception {
        Activity activity = launch();

        // Pins the channel to its fixed value, then checks that Umeng received that same value.
        assertEquals("taptap", NativeUtils.getAppStoreChannelID());
        assertEquals(NativeUtils.getAppStoreChannelID(), UMUtils.getChannel(activity));
    }
}
