// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members this project calls.
// The splash view is plain, a blue screen that says Skip: a click skips it, and its time is over three seconds after the listener is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {

    private static final long SHOW_TIME = 3000;

    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("Skip");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.WHITE), new ColorDrawable(Color.rgb(0x15, 0x65, 0xC0)), null));
        // Any click counts as Skip, and onAdShow and onAdClicked never fire, unlike the Pangle
        // splash.
        view.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdSkip();
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener adListener) {
        listener = adListener;
        handler.postDelayed(listener::onAdTimeOver, SHOW_TIME);
    }
}
