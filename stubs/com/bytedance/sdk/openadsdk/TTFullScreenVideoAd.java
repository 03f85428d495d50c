// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members this project calls.
// The video plays at once; the log line stands for what the player shows.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {

    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {

        void onAdShow();

        void onVideoComplete();

        void onSkippedVideo();

        void onAdClose();

        void onAdVideoBarClick();
    }

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener adListener) {
        listener = adListener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Log.i("TTAdSdk", "full-screen video " + slot.codeId + " plays");
        // The video is never skipped here, so onSkippedVideo never fires.
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
