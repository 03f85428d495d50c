/*
 * Connects a Cocos2d-x game to the TT ad SDK. initWithActivity stores the activity and slot IDs,
 * mostly in static fields. It then initialises the SDK, adds a bottom-centred banner container and
 * a full-screen splash container to the activity's content, and starts loading the full-screen
 * video, the reward video (when its ID is set) and the splash ad. Later calls from the game switch
 * to the UI thread to load a banner or interstitial, or to show a cached video, and then request
 * the next one. Results go back to script as JavaScript strings evaluated on the GL thread.
 */
package org.qd.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tf.xswl.R;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * A single shared instance comes from ADUtilsHolder; implementing WeakHandler.IHandler lets
 * mHandler call back into it.
 */
public class ADUtils implements WeakHandler.IHandler {

    /**
     * Used only to drop pending messages when the splash ad loads; handleMsg does nothing with
     * them.
     */
    private final WeakHandler mHandler;
    /**
     * Screen width in dp, set by initAD and used to size banner and interstitial requests; it is 0
     * until initAD runs.
     */
    private static int screenWidth;
    private String appId = "";
    /**
     * Static because the static banner methods read it; an empty string makes showBannerAD return
     * without loading.
     */
    private static String bannerId = "";
    private String interstitialId = "";
    private String videoId = "";

    private static boolean adLoaded = false;

    /**
     * Milliseconds passed to loadSplashAd; if no splash arrives in time, onTimeout fires.
     */
    private static final int AD_TIME_OUT = 5000;
    private static final int MSG_GO_MAIN = 1;

    /**
     * Static, so getInstance().activity and plain activity read the same reference; set once by
     * init.
     */
    private static Activity activity;

    /**
     * Created in initAD; banner callbacks keep at most one child in it by clearing before each
     * add.
     */
    static FrameLayout bannerViewContainer;

    /**
     * Full-screen overlay for the splash view; startGame empties it but leaves the container in
     * the layout.
     */
    FrameLayout mSplashContainer;

    /**
     * Holds the most recently loaded full-screen ad; it stays null until the first load succeeds,
     * and each success replaces it.
     */
    static TTFullScreenVideoAd mttFullVideoAd;
    static TTNativeExpressAd mttInteractionAd;

    /**
     * Set to null when shown, so showVideoAD can tell the script there is nothing to play until
     * the next load succeeds.
     */
    static TTRewardVideoAd mttRewardVideoAd;

    /**
     * Remembers the last showBannerAD request, because rendering finishes asynchronously and
     * onRenderSuccess decides visibility from this flag.
     */
    static boolean showBannerFlag = false;

    private static boolean videoCached = false;

    /**
     * JVM class initialisation creates the instance once, on the first getInstance call.
     */
    private static class ADUtilsHolder {
        private static ADUtils instance = new ADUtils();
    }

    public static ADUtils getInstance() {

        return ADUtilsHolder.instance;
    }

    /**
     * Public, but the activity and most ad state are static, so any second instance shares them.
     */
    public ADUtils() {

        mHandler = new WeakHandler(this);
    }

    /**
     * The order matters: init must store the IDs and activity before initAD reads them, and the
     * SDK must be initialised before loadSplashAd requests an ad. It adds views, so it has to be
     * called on the UI thread.
     */
    public void initWithActivity(Activity a, String appID, String bannerID, String interstitialID, String videoID) {

        init(a, appID, bannerID, interstitialID, videoID);
        initAD();
        loadSplashAd();
    }

    private void init(Activity a, String appID, String bannerID, String interstitialID, String videoID) {

        activity = a;
        appId = appID;
        bannerId = bannerID;
        interstitialId = interstitialID;
        videoId = videoID;
    }

    private void initAD() {

        // Converts the pixel width to dp; for example, 1080 px at density 3.0 gives 360 dp.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics ();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        float density = metrics.density;

        // 屏幕宽度，单位dp
        screenWidth = (int) (width / density);

        // The SDK is initialised here, before any createAdNative call in this class.
        TTAdSdk.init(getInstance().activity,
                new TTAdConfig.Builder()
                        .appId(appId)
                        // 是否使用textureView去显示视频 ， 默认使用SurfaceView
                        .useTextureView(false)
                        .appName(getInstance().activity.getString(R.string.app_name))
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(false)
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)
                        .supportMultiProcess(false)
                        .build());

        TTAdManager mTTAdManager = TTAdSdk.getAdManager();

        mTTAdManager.createAdNative(getInstance().activity);

        //设置允许使用read_phone_state，在有sim卡的设备上，可以提高定向投放精准度
        mTTAdManager.requestPermissionIfNecessary(getInstance().activity);

        // Wrap-content with bottom and centre gravity pins the banner to the bottom middle of the
        // screen.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        bannerViewContainer = new FrameLayout(getInstance().activity);
        // Added on top of the existing content, so the banner draws over the game view.
        getInstance().activity.addContentView(bannerViewContainer, adParams);

        // The reward video is preloaded only when a video slot ID was given; the full-screen video
        // is always requested.
        if (!"".equalsIgnoreCase(videoId)) {

            loadVideoAD();
        }
        loadFullscreenVideo();
    }

    /**
     * Every ending handled here calls startGame, which clears the overlay: error, timeout, no
     * splash view, skip or time over.
     */
    private void loadSplashAd() {

        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Added after the banner container, so the splash covers it while shown.
        mSplashContainer = new FrameLayout(getInstance().activity);
        getInstance().activity.addContentView(mSplashContainer, adParams);


        AdSlot adSlot  = new AdSlot.Builder()
                //填入相应广告位ID，开屏必须设置为app的广告位ID
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                //期望广告大图的宽高，单位dp
                .setImageAcceptedSize(755, 1280)
                .build();

        //调用接口，加载并展示开屏广告
        TTAdSdk.getAdManager().createAdNative(getInstance().activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @MainThread
            @Override
            public void onError(int code, String message) {

                Log.d("TAG", code + message);
                startGame();
            }

            @MainThread
            @Override
            public void onTimeout() {

                Log.d("TAG", "onTimeout");
                startGame();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                Log.d("TAG", "开屏广告请求成功");
                // Drops anything still queued on mHandler once the splash has arrived.
                mHandler.removeCallbacksAndMessages(null);
                // A null ad returns without calling startGame, so the overlay stays in place but
                // empty.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Any old child is cleared before the splash view is added; with no view the game
                // starts at once, although the listener below is still attached.
                if (view != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,再注册SplashView的事件
                    mSplashContainer.addView(view);
                } else {

                    startGame();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {}

                    @Override
                    public void onAdShow(View view, int type) {}

                    @Override
                    public void onAdSkip() {

                        startGame();
                    }

                    @Override
                    public void onAdTimeOver() {

                        startGame();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * Static so the show path can reload after each display; on error, mttFullVideoAd keeps its
     * previous value.
     */
    private static void loadFullscreenVideo() {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //请求广告
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        mTTAdManager.createAdNative(getInstance().activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {}

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // Stored so that showCanSkipVideo can later show this ad.
                mttFullVideoAd = ad;

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {}

                    @Override
                    public void onVideoComplete() {}

                    @Override
                    public void onSkippedVideo() {}

                    @Override
                    public void onAdClose() {}

                    @Override
                    public void onAdVideoBarClick() {}
                });
            }

            @Override
            public void onFullScreenVideoCached() {}
        });
    }

    /**
     * Only empties the splash overlay, so a second call (for example skip followed by time over)
     * has no further effect.
     */
    private void startGame() {

        mSplashContainer.removeAllViews();
    }

    /**
     * The express size keeps a 2:1 ratio: with screenWidth 360, the height is 360*300/600 = 180
     * dp, multiplied before dividing so the integer maths stays exact.
     */
    private static void loadBanner() {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(screenWidth, screenWidth * 300 / 600)
                .setImageAcceptedSize(600, 300)
                .setAdCount(3) //请求广告数量为1到3条
                .build();
        //请求广告，调用Banner广告异步请求接口
        TTAdSdk.getAdManager().createAdNative(getInstance().activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {

                bannerViewContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // An empty or null result returns and leaves any banner already shown.
                if (ads == null || ads.size() == 0){

                    return;
                }
                // Up to three ads may come back, but only the first is used.
                TTNativeExpressAd mTTAd = ads.get(0);
                // A 30,000 ms carousel interval between the banner's creatives.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering is asynchronous; the view reaches the screen only in onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    /**
     * Adds the render, dislike and (for download-type ads only) download callbacks to one banner.
     */
    private static void bindAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {}

            @Override
            public void onAdShow(View view, int type) {}

            @Override
            public void onRenderFail(View view, String msg, int code) {}

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                // Replaces the previous banner. Visibility follows showBannerFlag at render time,
                // so if the banner was hidden while it loaded, it stays GONE.
                bannerViewContainer.removeAllViews();
                bannerViewContainer.addView(view);

                if (showBannerFlag) {

                    bannerViewContainer.setVisibility(View.VISIBLE);
                } else {

                    bannerViewContainer.setVisibility(View.GONE);
                }
            }
        });
        bindDislike(ad);
        // Non-download ads return here, so the download listener is attached only for app-download
        // banners.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {

            return;
        }
        //设置下载监听
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {}

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {}

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {}

            @Override
            public void onInstalled(String fileName, String appName) {}
        });
    }

    /**
     * Choosing a dislike reason clears the banner container; cancelling leaves it as is.
     */
    private static void bindDislike(TTNativeExpressAd ad) {

        ad.setDislikeCallback(getInstance().activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                bannerViewContainer.removeAllViews();
            }

            @Override
            public void onCancel() {}
        });
    }

    /**
     * The flag is stored before the empty-ID check. Each show request loads a new banner rather
     * than reusing one. Both branches run on the UI thread because they load or change views.
     */
    public static void showBannerAD(boolean needShow) {

        showBannerFlag = needShow;
        if ("".equalsIgnoreCase(bannerId)) {
            return;
        }
        if (needShow) {
            getInstance().activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    loadBanner();
                    Log.e("111111", "已经进去加载了");
                }
            });
        } else {
            getInstance().activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    bannerViewContainer.removeAllViews();
                    bannerViewContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Runs the same path as showInterstitialAD: a fresh interstitial for interstitialId, loaded on
     * the UI thread.
     */
    public static void showNoCooldownInterstitialAD() {

        getInstance().activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                showLocalInterstitialAD(getInstance().interstitialId);
            }
        });
    }

    public static void showInterstitialAD() {

        getInstance().activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                showLocalInterstitialAD(getInstance().interstitialId);
            }
        });
    }

    /**
     * Loads on the calling thread; the two public wrappers reach it through runOnUiThread.
     */
    public static void showLocalInterstitialAD(String codeID) {

        loadInteractionAd(codeID);
    }

    private static void loadInteractionAd(String codeID) {

        // The express size is width by 1.5 times width; with screenWidth 360 that is 360 by 540
        // dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeID) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(screenWidth, screenWidth * 1.5f) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 900)//这个参数设置即可，不影响模板广告的size
                .build();
        //请求广告
        TTAdSdk.getAdManager().createAdNative(getInstance().activity).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                if (ads == null || ads.size() == 0){

                    return;
                }
                // Kept in a static field because onRenderSuccess shows it; a newer load overwrites
                // it.
                mttInteractionAd = ads.get(0);
                bindInteractAdListener(mttInteractionAd);
                mttInteractionAd.render();

            }

            @Override
            public void onError(int code, String message) {}
        });
    }

    private static void bindInteractAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {}

            @Override
            public void onAdShow(View view, int type) {}

            @Override
            public void onRenderFail(View view, String msg, int code) {}

            // The interstitial is shown only once rendering succeeds; a render failure shows
            // nothing.
            @Override
            public void onRenderSuccess(View view, float width, float height) {

                //在渲染成功回调时展示广告
                mttInteractionAd.showInteractionExpressAd(getInstance().activity);
            }
        });
        // Only download-type interstitials get the download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //下载监听
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {}

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {}

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {}

            @Override
            public void onInstalled(String fileName, String appName) {}
        });
    }

    private static void preloadGdtRewardVideo() {
    }

    /**
     * The request uses a fixed reward name, amount, user ID and media extra; on success it
     * replaces mttRewardVideoAd, and on error the field is left unchanged.
     */
    private static void loadVideoAD() {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getInstance().videoId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)//期望个性化模板广告view的size,单位dp，激励视频场景，只要设置的值大于0即可
                .setRewardName("REWARD_VIDEO") //视频领取奖励的名称
                .setRewardAmount(1)  //视频领取奖励的数量
                .setUserID("REWARD_VIDEO")//设置用户id，用于回调判断
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdSdk.getAdManager().createAdNative(getInstance().activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {}

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {}

                    @Override
                    public void onAdVideoBarClick() {}

                    @Override
                    public void onAdClose() {}

                    @Override
                    public void onVideoComplete() {
                        // Completion, not onRewardVerify, is what tells the script the video was
                        // watched.
                        videoHasPlayed();
                    }

                    @Override
                    public void onVideoError() {}

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {}

                    @Override
                    public void onSkippedVideo() {}
                });
            }

            @Override
            public void onRewardVideoCached() {}
        });
    }

    /**
     * Shows the cached full-screen ad and requests the next one at once; if none has loaded,
     * nothing happens and the script is not told.
     */
    public static void showCanSkipVideo() {

        getInstance().activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (mttFullVideoAd != null) {

                    mttFullVideoAd.showFullScreenVideoAd(getInstance().activity);
                    loadFullscreenVideo();
                }
            }
        });
    }

    public static void showVideoAD() {

        getInstance().activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (mttRewardVideoAd != null) {

                    mttRewardVideoAd.showRewardVideoAd(getInstance().activity);
                    // Cleared before reloading, so a call made before the new ad arrives takes the
                    // noVideoToShow branch.
                    mttRewardVideoAd = null;
                    loadVideoAD();
                } else {

                    callNativeFunction("cc.qd.adUtils.noVideoToShow()");
                }
            }
        });
    }

    private static void videoHasPlayed() {
        callNativeFunction("cc.qd.adUtils.showVideoCallBack()");
    }

    /**
     * The JavaScript engine runs on the GL thread, so evaluation is posted there from whichever
     * thread calls this.
     */
    private static void callNativeFunction(String func) {

        Cocos2dxHelper.runOnGLThread(new Runnable() {

            @Override
            public void run() {

                Cocos2dxJavascriptJavaBridge.evalString(func);
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {

    }
}
