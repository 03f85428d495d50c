// Stand-in for the Cocos engine's org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge: the game's scripts are not here,
// so the script that would be evaluated is logged instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String js) {
        Log.i("Cocos2dxJavascriptJavaBridge", js);
    }
}
