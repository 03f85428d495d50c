/*
 * Forwards game analytics to Umeng. Init configures the SDK with the store channel and keeps the
 * activity that the three event methods use as their context. The level methods need no context.
 * Init must run before the event methods.
 */
package org.qd.utils;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class AnalyticsUtils {

    static Activity act;

    public static void Init(Activity activity) {

        UMConfigure.init(activity, "YOUR_UMENG_APP_KEY", NativeUtils.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);

        act = activity;
        UMGameAgent.init(activity);
    }

    public static void startLevel(String levelNum) {

        UMGameAgent.startLevel(levelNum);
    }

    public static void finishLevel(String levelNum) {

        UMGameAgent.finishLevel(levelNum);
    }

    public static void failLevel(String levelNum) {

        UMGameAgent.failLevel(levelNum);
    }

    public static void DiamondEvent(String coins) {

        MobclickAgent.onEvent(act, "DIAMOND_COUNTS", coins);
    }

    public static void SellFactoryEvent(String sold) {

        MobclickAgent.onEvent(act, "SELL_FACTORY_TIMES", sold);
    }

    public static void ACEvent(String tip) {

        MobclickAgent.onEvent(act, "GAME_TIP", tip);
    }
}
