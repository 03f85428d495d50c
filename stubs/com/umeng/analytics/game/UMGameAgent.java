// Stand-in for Umeng's game module (com.umeng.analytics.game.UMGameAgent), which no registry serves:
// each level call reaches Umeng as an event through the real MobclickAgent.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void startLevel(String level) {
        MobclickAgent.onEvent(context, "startLevel", level);
    }

    public static void finishLevel(String level) {
        MobclickAgent.onEvent(context, "finishLevel", level);
    }

    public static void failLevel(String level) {
        MobclickAgent.onEvent(context, "failLevel", level);
    }
}
