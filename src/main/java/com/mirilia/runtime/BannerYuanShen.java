/*
 * Shows a template ad from the Xiaomi mediation SDK in its own application window added through
 * WindowManager, in place of BannerAD's decor-view banner. onCreate posts the first SHOW_AD after
 * 4 s. showAd passes several gates, then loads a template into the container built by
 * getContainer, and the callbacks show, hide or reschedule. Hiding keeps the window but re-adds it
 * at size 0, then posts the next show, so show and hide keep alternating. banner_load_success
 * makes BannerAD skip its loads, and on load failures this class calls BannerAD.load_ad_delay when
 * Loulan.need_show_banner_type is 0.
 */
package com.mirilia.runtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.loulan.game.api.Loulan;
import com.mirilia.utils.AdManager;
import com.mirilia.utils.MainUtils;
import com.mirilia.utils.Parms;
import com.mirilia.utils.ViewUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class BannerYuanShen implements MMAdTemplate.TemplateAdListener, MMTemplateAd.TemplateAdInteractionListener {
    /**
     * The view actually added to the window; it holds container and a small ImageView.
     */
    static FrameLayout root;
    /**
     * Shared by showAdVisible and hideAd, which each overwrite width and height before re-adding
     * root.
     */
    static WindowManager.LayoutParams params;
    static WindowManager windowManager;
    public static final String TAG = "BannerYuanShen";
    /**
     * The template ad's target; non-null means getContainer has already built the window views.
     */
    public static FrameLayout container;
    private static Context mContext = null;
    private static final int SHOW_AD = 0;
    private static final int HIDE_AD = 1;

    private static MMTemplateAd mAd;
    public static MMAdTemplate mAdTemplate;
    public static BannerYuanShen mListener;
    /**
     * True after a non-empty template load, false after any load error; BannerAD.load_ad returns
     * early while it is true.
     */
    public static boolean banner_load_success = false;

    public static void onCreate(Context context) {
        mContext = context;
        init_ad();
    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    /**
     * Drops pending work, the ads and the window; the next onCreate builds them anew.
     */
    public static void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mAd != null) {
            mAd.destroy();
        }
        if (mAdTemplate != null) {
            mAdTemplate.onDestroy();
        }
        try {
            // Throws if root was never added or windowManager is null; both cases are ignored
            // here.
            windowManager.removeViewImmediate(root);
        } catch (Exception ignored) {
        }
        mContext = null;
        container = null;
        root = null;
        windowManager = null;
        mAd = null;
        mAdTemplate = null;
    }

    /**
     * Binds to the looper of the thread that initialises this class.
     */
    private static Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_AD:
                    showAd();
                    break;
                case HIDE_AD:
                    hideAd();
                    break;
            }
        }
    };

    private static String[] id_list;
    private static int id_index = 0;

    /**
     * Rotates through Parms.xin_xi_liu_banner_id with its own index. For example, "x,y" gives x,
     * y, x.
     */
    private static String get_id() {
        if (id_list == null) {
            id_list = Parms.xin_xi_liu_banner_id.split(",");
            MainUtils.show_log(TAG, "get_id ===> id_list is null");
        }
        String result = id_list[id_index % id_list.length];
        id_index++;
        MainUtils.show_log(TAG, "get_id ===> " + result);
        return result;
    }

    private static void init_ad() {
        mListener = new BannerYuanShen();
        // The first show attempt runs 4 s after onCreate.
        post_show_ad_delay(4000);
    }

    public static void post_show_ad_delay(long delay_time) {
        MainUtils.show_log(TAG, "贴片广告 : postShowAd");
        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD, delay_time);
    }

    private static void hideAd() {


        try {
            // While the game is paused the hide is retried every 5 s.
            if (Parms.launchPause) {
                post_hide_ad(5000);
                return;
            }

            try {
                //使用动态调整显示的方式
                params.height = ViewUtils.dip2px(mContext, 0);
                params.width = ViewUtils.dip2px(mContext, 0);

                if (root == null) {
                    root = new FrameLayout(mContext);
                }


                // Removes first, because adding a view that is already attached throws.
                try {
                    windowManager.removeViewImmediate(root);
                } catch (Exception ignored) {
                }

                windowManager.addView(root, params);
            } catch (Exception e) {
                MainUtils.show_log(TAG, "信息流广告 :  hideAd 出现异常");
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The next show comes after banner_show_on_close plus a random part. The close is reported
        // to AdManager even if the resize failed.
        long random_time = Parms.banner_show_on_close + MainUtils.get_random_int(1000);
        post_show_ad_delay(random_time);
        AdManager.onBannerAdClose(Parms.AD_BANNER_CLOSE, "");
    }


    /**
     * Built once per Activity; later calls return the cached container and ignore context. The window does not
     * take focus and is not touch-modal, so touches outside it reach the app. Position is read
     * from Parms only here, so later post_set_banner_position calls do not move this window.
     */
    private static FrameLayout getContainer(Context context) {
        if (container != null) {
            return container;
        }

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);


        root = new FrameLayout(context);

        params = new WindowManager.LayoutParams();
        params.width = ViewUtils.getPhoneWidth(context);
        // An application window, so the Activity context is needed for the window token.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSPARENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //不获取焦点
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (Parms.BANNER_IN_TOP) {
            params.gravity = Gravity.TOP;
        } else {
            params.gravity = Gravity.BOTTOM;
        }

        // No default branch: values other than 0, 1 and 2 leave only the vertical gravity.
        switch (Parms.BANNER_HORIZONTAL_POSITION) {
            case 0:
                params.gravity = params.gravity | Gravity.LEFT;
                MainUtils.show_log(TAG, "横幅在左边");
                break;
            case 1:
                params.gravity = params.gravity | Gravity.CENTER_HORIZONTAL;
                MainUtils.show_log(TAG, "横幅在中间");
                break;
            case 2:
                params.gravity = params.gravity | Gravity.RIGHT;
                MainUtils.show_log(TAG, "横幅在右边");
                break;
        }

        // A 20 dp square at the right of root, drawn above the container because it is added after
        // it.
        ImageView button = new ImageView(context);


        FrameLayout.LayoutParams ban_par = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        ban_par.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        ban_par.width = params.width;
        FrameLayout.LayoutParams btn_par = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        btn_par.gravity = Gravity.RIGHT;
        btn_par.width = ViewUtils.dip2px(context, 20f);
        btn_par.height = ViewUtils.dip2px(context, 20f);

        container = new FrameLayout(context);
        button.setLayoutParams(btn_par);

        //用一个新的 FrameLayout 存放 广告和 按钮
        root.addView(container);
        root.addView(button);
        return container;
    }

    private static void showAdVisible() {

        // Undoes hideAd: visible again, and back to full phone width with wrap-content height.
        root.setVisibility(View.VISIBLE);

        //使用动态调整显示的方式
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = ViewUtils.getPhoneWidth(mContext);

        try {
            windowManager.removeViewImmediate(root);
        } catch (Exception ignored) {
        }

        windowManager.addView(root, params);


        //更新大小
        windowManager.updateViewLayout(root, params);
    }

    public static void post_hide_ad(long delay_time) {
        mHandler.removeMessages(HIDE_AD);
        mHandler.sendEmptyMessageDelayed(HIDE_AD, delay_time);
    }

    private static void showAd() {

        // When the id string is "0", the banner is left to BannerAD: its load is scheduled in 5 s,
        // and this class does not reschedule itself.
        if (Parms.xin_xi_liu_banner_id.equals("0")) {
            MainUtils.show_log(TAG, "Parms.xin_xi_liu_banner_id is 0");
            BannerAD.load_ad_delay(5000);
            return;
        }

        // While ZixuanranBannerAd holds a banner, or need_show_banner_type is 1, the check runs
        // again every 5 s.
        if (ZixuanranBannerAd.banner_load_success) {
            post_show_ad_delay(5000);
            return;
        }


        if (Loulan.need_show_banner_type == 1) {
            post_show_ad_delay(5000);
            return;
        }


        if (AdManager.is_in_shenhe() && Parms.show_banner_anyway.equals("0")) {
            MainUtils.show_log(TAG, "ad is in shen he ing :");
            post_show_ad_delay(5000);
            return;
        }


        try {
            // The previous template loader is destroyed before a new one is made with the next id.
            if (mAdTemplate != null) {
                mAdTemplate.onDestroy();
            }
            mAdTemplate = new MMAdTemplate(((Activity) mContext).getApplication(), get_id());
            mAdTemplate.onCreate();

            container = getContainer(mContext);

            MMAdConfig adConfig = new MMAdConfig();
            // The image height and width both come from ViewUtils.get_phone_width_or_height.
            adConfig.imageHeight = ViewUtils.get_phone_width_or_height(mContext, false);
            adConfig.imageWidth = ViewUtils.get_phone_width_or_height(mContext, true);

            adConfig.setTemplateContainer(container);

            MainUtils.show_log(TAG, "原生广告开始展示...");
            // The result comes back on mListener through onTemplateAdLoaded or
            // onTemplateAdLoadError.
            mAdTemplate.load(adConfig, mListener);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try above throws, for example if mContext is not an Activity.
        FullScreenInterAd.show_ad_delay(500);
    }




    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        // 模板渲染广告 加载成功

        MainUtils.show_log(TAG, "onTemplateAdLoaded...");

        // An empty list counts as a failure, and BannerAD gets a load in 500 ms when
        // need_show_banner_type is 0.
        if (list.isEmpty()) {
            banner_load_success = false;
            AdManager.onBannerAdLoadFail(Parms.AD_Zixuanran_BANNER_Load_Fail, "ad_list_empty");

            Log.e(TAG, "get ad error : ad list is empty");
            if (Loulan.need_show_banner_type == 0) {
                BannerAD.load_ad_delay(500);
            }
        } else {
            banner_load_success = true;
            AdManager.onBannerAdLoadSucc(Parms.AD_Zixuanran_BANNER_Load_SUCC, "");
            // Hides BannerAD's decor-view banner, though that call also posts BannerAD's show
            // after banner_auto_refresh_time.
            BannerAD.hide_banner_invisible();

            showAdVisible();
            // The previous template ad is destroyed before the first ad in the new list replaces
            // it.
            if (mAd != null) {
                mAd.destroy();
            }
            mAd = list.get(0);
            mAd.showAd(mListener);
        }
    }

    @Override
    public void onTemplateAdLoadError(MMAdError mmAdError) {
        // 模板渲染广告 加载失败
        banner_load_success = false;
        AdManager.onBannerAdLoadFail(Parms.AD_Zixuanran_BANNER_Load_Fail, mmAdError.errorCode + "");
        if (Loulan.need_show_banner_type == 0) {
            BannerAD.load_ad_delay(500);
        }


        MainUtils.show_log(TAG, "贴片广告 : onTemplateAdLoadError : " + mmAdError.errorMessage);
        MainUtils.show_log(TAG, "贴片广告 : onTemplateAdLoadError : " + mmAdError.errorCode);
        // The hide runs in 500 ms, and hideAd then posts the next show attempt.
        post_hide_ad(500);
    }

    @Override
    public void onError(MMAdError mmAdError) {
        // 自渲染信息流广告 加载失败回调

        banner_load_success = false;
        // Same fallback as a template load error: BannerAD may load in 500 ms, then this window
        // hides.
        if (Loulan.need_show_banner_type == 0) {
            BannerAD.load_ad_delay(500);
        }

        MainUtils.show_log(TAG, "贴片广告 : onAdFailed : " + mmAdError.errorMessage);
        MainUtils.show_log(TAG, "贴片广告 : onAdFailed : " + mmAdError.errorCode);
        post_hide_ad(500);
    }

    @Override
    public void onAdShow() {


        MainUtils.show_log(TAG, "贴片广告 : onAdPresent");

        AdManager.onBannerAdShow(Parms.AD_Zixuanran_BANNER_Show, "");
        // The next showAd runs after banner_auto_refresh_time plus a random part and loads a fresh
        // template in place.
        long random_time = Parms.banner_auto_refresh_time + MainUtils.get_random_int(1000);
        post_show_ad_delay(random_time);
    }


    @Override
    public void onAdClicked() {
        // 广告被点击
        MainUtils.show_log(TAG, "贴片广告 : onAdClick");
        // A click hides the window, and hideAd schedules the next show.
        post_hide_ad(500);
        AdManager.onBannerAdClick(Parms.AD_Zixuanran_BANNER_Click, "");

    }

    @Override
    public void onAdDismissed() {
        // 广告被关闭

        MainUtils.show_log(TAG, "贴片广告 : onAdDismissed");
        post_hide_ad(500);
        // Shows an interstitial when the count is at most the limit and the limit is non-zero.
        // With a limit of 3, a count of 3 shows one, 4 does not, and a limit of 0 never does.
        if (AdManager.inter_ad_has_show_continue_count <= Parms.inter_ad_show_continue_count && Parms.inter_ad_show_continue_count != 0) {
            AdManager.show_inter_ad();
        }
    }

    @Override
    public void onAdLoaded() {
        // 自渲染信息流广告 原生模板加载成功
        MainUtils.show_log(TAG, "贴片广告 : onAdLoaded ");
        // Re-adds the window at full width when the SDK reports the ad loaded.
        showAdVisible();
    }

    @Override
    public void onAdRenderFailed() {
        // 广告渲染失败

        MainUtils.show_log(TAG, "贴片广告 : onAdRenderFailed");
        // A render failure hides the window, and the hide posts the next show attempt.
        post_hide_ad(500);
    }
}
