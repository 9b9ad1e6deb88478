/*
 * Shows a banner ad from the Xiaomi mediation SDK in a FrameLayout laid over the Activity's decor
 * view, and keeps it refreshing on a timer. onCreate stores the context, lays out the container
 * once and schedules the first load. From then on each load, show, hide and reposition runs as a
 * message on one Handler, and each post helper removes its pending message first, so at most one
 * of each kind waits. The SDK callbacks arrive on one shared listener instance and schedule the
 * next load, hide or show, so the cycle drives itself. All state is static, so there is one banner
 * per process, and loads are skipped while ZixuanranBannerAd or BannerYuanShen report a loaded
 * banner.
 */
package com.mirilia.runtime;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirilia.utils.AdManager;
import com.mirilia.utils.MainUtils;
import com.mirilia.utils.Parms;
import com.mirilia.utils.ViewUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.HashSet;
import java.util.List;

public class BannerAD implements MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {
    private static MMAdBanner mAdBanner;
    private static final String ADTAG = "BannerAD";
    private static FrameLayout.LayoutParams ban_par;
    private static FrameLayout mAdContainer;
    /**
     * Guards bannerLayout so the container is added to the decor view only once, and is cleared by
     * onDestroy.
     */
    private static boolean bannerIsInit = false;
    /**
     * Message codes for mHandler; each post helper sends one of them.
     */
    private static final int SHOW_AD_VISIBLE = 1;
    private static final int HIDE_AD_INVISIBLE = 2;
    private static final int SET_BANNER_POSITION = 3;
    private static final int LOAD_AD = 0;

    private static Context mContext;

    private static FrameLayout.LayoutParams params;
    private static ViewGroup decorView;
    /**
     * One instance receives both the load callbacks and the show and click callbacks; it is
     * created in init before any load is scheduled.
     */
    private static BannerAD mListener = null;
    /**
     * Records the views this class added to a decor view, so removal only touches a view it added
     * itself.
     */
    private static HashSet<View> windowsContainView = new HashSet<>();
    private static MMBannerAd mBannerAd;

    public static void onCreate(Context context) {
        // Must be an Activity, because load_ad casts it to one.
        mContext = context;
        init();
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    /**
     * Drops pending work, the ads and every hold on the Activity; the next onCreate lays out anew.
     */
    public static void onDestroy() {
        // Drops queued LOAD_AD, SHOW and HIDE messages first, so none runs later against the
        // fields nulled below.
        mHandler.removeCallbacksAndMessages(null);
        if (mAdBanner != null) {
            mAdBanner.onDestroy();
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        // Runs before decorView and mAdContainer are nulled, since the removal needs both.
        bannerDecorViewRemoveOrAddView(decorView, mAdContainer, params, false);
        bannerIsInit = false;
        mContext = null;
        mAdContainer = null;
        decorView = null;
        mAdBanner = null;
        mBannerAd = null;
    }

    /**
     * A Handler built with no looper binds to the looper of the thread that initialises this
     * class; on a thread without a looper the constructor throws.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_AD:
                    load_ad();
                    break;
                case SHOW_AD_VISIBLE:
                    show_banner_visible();
                    break;
                case HIDE_AD_INVISIBLE:
                    hide_banner_invisible();
                    break;
                    case SET_BANNER_POSITION:
                        set_banner_position();
                        break;
            }
        }
    };

    private static int id_index = 0;
    private static String[] id_list;

    /**
     * Splits the id list once and hands the ids out in turn. For example, with "a,b,c" the calls
     * return a, b, c, a. Later changes to Parms.BANNER_POS_ID are not seen.
     */
    private static String get_id() {
        if (id_list == null) {
            id_list = Parms.BANNER_POS_ID.split(",");
            MainUtils.show_log(ADTAG, "get_id ===> id_list is null");
        }
        String result = id_list[id_index % id_list.length];
        id_index++;
        MainUtils.show_log(ADTAG, "get_id ===> " + result);
        return result;
    }


    private static void init() {
        // The listener and layout must exist before the first load, since load_ad passes mListener
        // and uses mAdContainer.
        mListener = new BannerAD();
        bannerLayout();
        // With 8000 ms the container is shown at 7000 ms and the load runs at 8000 ms.
        load_ad_delay(8000);
    }

    public static void load_ad_delay(long delay_time) {
        // For delays over one second the container is shown a second before the load. For example,
        // 5000 posts SHOW at 4000 and LOAD_AD at 5000, while 500 posts only the load.
        if (delay_time > 1000) { //超过1秒，提前1秒显示
            post_show_banner_visible(delay_time - 1000);
        }
        MainUtils.show_log(ADTAG, "load_ad_delay :" + delay_time);
        // Any pending load is replaced, so the most recent call sets the next load time.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay_time);
    }

    private static void load_ad() {

        // Returns without rescheduling, so the cycle stays stopped until another class calls
        // load_ad_delay again.
        if (ZixuanranBannerAd.banner_load_success) {
            return;
        }
        if (BannerYuanShen.banner_load_success) {
            return;
        }


        try {
            // While AdManager.is_in_shenhe() holds and show_banner_anyway is "0", the load is
            // retried every 5 s.
            if (AdManager.is_in_shenhe() && Parms.show_banner_anyway.equals("0")) {
                MainUtils.show_log(ADTAG, "ad is in shen he ing :");
                load_ad_delay(5000);
                return;
            }

            // A new loader is built on each attempt, using the next id in the rotation. If
            // mContext is not an Activity, the cast throws, and the catch below schedules a retry.
            mAdBanner = new MMAdBanner(((Activity)mContext).getApplication(), get_id());
            // Clears the previous banner so the new one renders alone in the container.
            mAdContainer.removeAllViews();

            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink=true;
            adConfig.imageWidth = 640;
            adConfig.imageHeight = 320;
            adConfig.viewWidth = 600;
            adConfig.viewHeight = 60;
            adConfig.setBannerContainer(mAdContainer);
            adConfig.setBannerContainer(mAdContainer);
            adConfig.setBannerActivity((Activity) mContext);

            MainUtils.show_log(ADTAG, "start load banner  ");
            // The result comes back on mListener through onBannerAdLoaded or onBannerAdLoadError.
            mAdBanner.load(adConfig, mListener);


        } catch (Exception e) {
            MainUtils.showExceptionLog(ADTAG, e);
            //把延迟加载时间加长
            load_ad_delay(MainUtils.get_random_int(10000) + 10000);
        }
    }

    public static void hide_banner_invisible() {
        MainUtils.show_log(ADTAG, "hide_banner_invisible  ");
        // While the game is paused the hide is retried every second.
        if (Parms.launchPause) { //游戏在暂停状态，等恢复再掉
            MainUtils.show_log(ADTAG, "hide_banner_invisible failed app in pause ");
            post_hide_banner_invisible(1000);
            return;
        }

        mAdContainer.setVisibility(View.GONE);
        // After hiding, the container comes back after banner_auto_refresh_time, replacing any
        // pending show.
        post_show_banner_visible(Parms.banner_auto_refresh_time);
    }

    public static void post_hide_banner_invisible(long delay_time) {
        mHandler.removeMessages(HIDE_AD_INVISIBLE);
        mHandler.sendEmptyMessageDelayed(HIDE_AD_INVISIBLE, delay_time);
    }


    public static void show_banner_visible() {
        // When AdManager.banner_can_visible is false nothing happens, and the show is not retried.
        if (AdManager.banner_can_visible) {
            mAdContainer.setVisibility(View.VISIBLE);
        }
    }

    public static void post_show_banner_visible(long delay_time) {
        MainUtils.show_log(ADTAG, "post_show_banner_visible  :" + delay_time);
        mHandler.removeMessages(SHOW_AD_VISIBLE);
        mHandler.sendEmptyMessageDelayed(SHOW_AD_VISIBLE, delay_time);
    }


    /**
     * bannerIsInit makes this add the container to the decor view once per Activity. params is used for
     * the decor view, ban_par is set on the container itself; both take the portrait phone width.
     */
    private static void bannerLayout() {


        if (bannerIsInit) {
            MainUtils.show_log(ADTAG, "横幅布局已经加载还不用重复加载....");
            return;
        }
        bannerIsInit = true;

        mAdContainer = new FrameLayout(mContext);

        MainUtils.show_log(ADTAG, "banner Layout(final Activity activity){");
        // decorView stays referenced for later repositioning and removal in onDestroy.
        decorView = ViewUtils.getDecorView(mContext);

        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        params.width = ViewUtils.getPortraitPhoneWidth(mContext);

        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        ban_par = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        ban_par.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        ban_par.width = params.width;

        mAdContainer.setLayoutParams(ban_par);

        // Adds the container with params, and records it so onDestroy can remove it.
        bannerDecorViewRemoveOrAddView(decorView, mAdContainer, params, true);

        // Replaces the gravity set above with the position held in Parms.
        set_banner_position();

        // Shows the empty container at once if allowed, before any ad has loaded.
        show_banner_visible();

    }
    public static void post_set_banner_position(boolean is_top) {
        // Stores the flag before posting, because the delayed handler reads it from Parms. Calls
        // within 500 ms collapse into one move.
        Parms.BANNER_IN_TOP = is_top;
        mHandler.removeMessages(SET_BANNER_POSITION);
        mHandler.sendEmptyMessageDelayed(SET_BANNER_POSITION, 500);
    }

    /**
     * The vertical gravity replaces the old value, then a horizontal bit is ORed in: 0 left, 2
     * right, anything else centred. Does nothing before bannerLayout has set decorView.
     */
    private static void set_banner_position() {
        if (decorView != null) {
            if (!Parms.BANNER_IN_TOP) {
                // Plain assignment drops the horizontal bits of the last call, so repeated moves
                // don't pile up. For example, bottom with position 2 gives BOTTOM|RIGHT.
                params.gravity = Gravity.BOTTOM;
                ban_par.gravity = Gravity.BOTTOM;
                MainUtils.show_log(ADTAG, "底部横幅");
            }else {
                params.gravity = Gravity.TOP;
                ban_par.gravity = Gravity.TOP;
                MainUtils.show_log(ADTAG, "顶部横幅");
            }
            switch (Parms.BANNER_HORIZONTAL_POSITION) {
                case 0:
                    params.gravity = params.gravity|Gravity.LEFT;
                    ban_par.gravity =ban_par.gravity|Gravity.LEFT;
                    MainUtils.show_log(ADTAG, "横幅在左边");
                    break;
                case 2:
                    params.gravity = params.gravity|Gravity.RIGHT;
                    ban_par.gravity =ban_par.gravity|Gravity.RIGHT;
                    MainUtils.show_log(ADTAG, "横幅在右边");
                    break;
                default:
                    params.gravity = params.gravity|Gravity.CENTER_HORIZONTAL;
                    ban_par.gravity =ban_par.gravity|Gravity.CENTER_HORIZONTAL;
                    MainUtils.show_log(ADTAG, "横幅在中间");
                    break;
            }
            // The new gravity applies only through updateViewLayout with params, the params the
            // container was added with.
            if (mAdContainer != null)
            decorView.updateViewLayout(mAdContainer, params);


        }
    }

    /**
     * Adding goes to the decorView field rather than arg_decor_view. Removal only happens for
     * views in windowsContainView. Errors such as adding a view that already has a parent are
     * logged, not thrown.
     */
    private static void bannerDecorViewRemoveOrAddView(ViewGroup arg_decor_view, View removeOrAddView, FrameLayout.LayoutParams arg_parms, boolean isAddView) {
        try {
            if (isAddView) {
                decorView.addView(removeOrAddView, arg_parms);
                windowsContainView.add(removeOrAddView);
            } else {
                if (windowsContainView.contains(removeOrAddView)) {
                    arg_decor_view.removeView(removeOrAddView);
                    windowsContainView.remove(removeOrAddView);
                }
            }
        } catch (Exception exception) {
            MainUtils.showExceptionLog(ADTAG, exception);
        }

    }

    @Override
    public void onAdShow() {
        //广告渲染成功
        AdManager.onBannerAdShow(Parms.AD_Normal_BANNER_Show, "");
        MainUtils.show_log(ADTAG, "onAdShow");
        // Schedules the next load after the refresh time plus a random part; load_ad_delay also
        // shows the container a second earlier.
        long random_time = Parms.banner_auto_refresh_time + MainUtils.get_random_int(2000);
        load_ad_delay(random_time);
    }

    @Override
    public void onAdClicked() {
        //广告被点击
        AdManager.onBannerAdClick(Parms.AD_Normal_BANNER_Click, "");
        MainUtils.show_log(ADTAG, "onAdClicked");
        // The banner hides 500 ms after a click. When that hide runs, it re-posts SHOW for
        // banner_auto_refresh_time, which replaces the show posted here.
        post_hide_banner_invisible(500);
        long random_time = Parms.banner_auto_refresh_time + MainUtils.get_random_int(1000);
        load_ad_delay(random_time);
        post_show_banner_visible(random_time - 1000);
    }

    @Override
    public void onAdDismissed() {
        //广告被关闭
        AdManager.onBannerAdClose(Parms.AD_BANNER_CLOSE, "");
        MainUtils.show_log(ADTAG, "onAdDismissed");
        // After a close, the wait uses banner_show_on_close instead of the refresh time.
        long random_time = Parms.banner_show_on_close + MainUtils.get_random_int(2000);
        load_ad_delay(random_time);
        post_show_banner_visible(random_time - 1000);
    }
    /**
     * Only logs, and schedules no load, hide or show.
     */
    @Override
    public void onAdRenderFail(int errorCode, String errorMessage) {
        //广告渲染失败  errorCode:失败错误码 errorMessage:失败日志
        MainUtils.show_log(ADTAG, "onAdRenderFail : " + errorMessage);
    }
    @Override
    public void onBannerAdLoaded(List<MMBannerAd> list) {
        //广告加载成功
        MainUtils.show_log(ADTAG, "onBannerAdLoaded");
        // A null or empty list counts as a failure: the banner hides in 500 ms and a retry comes
        // after 2 s plus a random part.
        if (list == null || list.size() <= 0) {
            AdManager.onBannerAdLoadFail(Parms.AD_Normal_BANNER_Load_Fail, "ad_list_empty");
            post_hide_banner_invisible(500);
            long random_time = 2000 + MainUtils.get_random_int(10000);
            load_ad_delay(random_time);
        } else {
            AdManager.onBannerAdLoadSucc(Parms.AD_Normal_BANNER_Load_SUCC, "");
            MainUtils.show_log(ADTAG, "onBannerAdLoaded  ===> show" );
            // Only the first ad is shown, into the container set in the config. Its show, click
            // and close events return on mListener.
            mBannerAd = list.get(0);
            mBannerAd.show(mListener);
        }
    }

    @Override
    public void onBannerAdLoadError(MMAdError mmAdError) {
        //广告加载失败
        AdManager.onBannerAdLoadFail(Parms.AD_Normal_BANNER_Load_Fail, mmAdError.errorCode + "");
        MainUtils.show_log(ADTAG, "横幅 onAdFailed : " + mmAdError.errorMessage);
        MainUtils.show_log(ADTAG, "横幅 onAdFailed : " + mmAdError.errorCode);
        // The retry wait is 2 s plus a random part.
        long random_time = 2000 + MainUtils.get_random_int(10000);
        load_ad_delay(random_time);
    }

}
