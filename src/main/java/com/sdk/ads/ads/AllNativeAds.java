/*
 * Caches and shows AdMob ads in containers passed in by the caller, in two formats: a small native
 * template with a LARGE_BANNER fallback, and a large native template with a MEDIUM_RECTANGLE
 * fallback. Each format keeps two static slots, and each slot holds either a NativeAd or a
 * fallback AdView. The load methods fill a slot asynchronously. NativeBanner and NativeAds put a
 * placeholder in the container, swap in what slot 0 holds (else what slot 1 holds), and request a
 * load for a slot left empty. When both slots of a format are empty, NativeBannerOld or
 * NativeAdsOld loads an ad straight into the container. NativeBannerAdLoad, NativeAdsLoad,
 * NativeBanner and NativeAds do nothing while SdkAppController.AD_ON_OFF equals "off".
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.sdk.ads.R;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.databinding.AdUnitAdmobMedBinding;
import com.sdk.ads.databinding.AdsAmActivityNativeAdsTempBinding;
import com.sdk.ads.databinding.SdkDefaultAdsContainer1Binding;
import com.sdk.ads.databinding.SdkDefaultAdsContainerBinding;

/**
 * All state is static, so the slots are shared by every caller in the process and outlive any
 * single Activity.
 */
public class AllNativeAds {

    /**
     * Banner slot 0 native ad, written by the NativeBannerAdLoad loader and set back to null when
     * that loader reports an impression.
     */
    private static NativeAd unifiedNativeBannerAd = null;
    /**
     * Banner slot 0 fallback view, created only after the native request fails; cleared when
     * NativeBanner attaches it or when its own load fails.
     */
    private static AdView bannerAdView = null;
    /**
     * Banner slot 1 pair, filled by NativeBannerAdLoad1 under the same rules as slot 0.
     */
    private static NativeAd unifiedNativeBannerAd1 = null;
    private static AdView bannerAdView1 = null;
    /**
     * Large-format slot 0 pair (native ad and MEDIUM_RECTANGLE fallback), filled by NativeAdsLoad;
     * slot 1 below is filled by NativeAdsLoad1.
     */
    private static NativeAd unifiedNativeAd = null;
    private static AdView adView = null;
    private static NativeAd unifiedNativeAd1 = null;
    private static AdView adView1 = null;


    /**
     * Only drops the references and does not destroy the ads, so the next NativeBanner or
     * NativeAds call finds every slot empty and takes the direct-load path.
     */
    public static void clearInstance() {
        unifiedNativeBannerAd = null;
        bannerAdView = null;
        unifiedNativeBannerAd1 = null;
        bannerAdView1 = null;
        unifiedNativeAd = null;
        adView = null;
        unifiedNativeAd1 = null;
        adView1 = null;
    }

    /**
     * Fills banner slot 0. If the native request fails, a LARGE_BANNER AdView is stored at once,
     * before its own load completes, so a non-null bannerAdView may still be loading. It is cleared
     * only if that load fails.
     */
    public static void NativeBannerAdLoad(final Context context) {
        // The comparison is case-sensitive, so only the exact string "off" disables loading.
        if (!SdkAppController.AD_ON_OFF.equals("off")) {
            AdLoader.Builder builder = new AdLoader.Builder(context, SdkAppController.AM_NATIVE_ID);
            // The lambda parameter shadows the static field, so the class name is needed to write
            // the loaded ad into slot 0.
            builder.forNativeAd(unifiedNativeBannerAd -> AllNativeAds.unifiedNativeBannerAd = unifiedNativeBannerAd);
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // The view is kept in a static field after this call returns, and building it
                    // from the application context keeps that field from referencing the Activity
                    // that started the load.
                    bannerAdView = new AdView(context.getApplicationContext());
                    bannerAdView.setAdUnitId(SdkAppController.AM_BANNER_ID);
                    bannerAdView.setAdSize(AdSize.LARGE_BANNER);
                    bannerAdView.loadAd(new AdRequest.Builder().build());
                    bannerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 Loaded -> 1");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 adError -> 1" + adError.toString());
                            // Clearing the slot lets the next NativeBanner call treat it as empty
                            // and request again, instead of attaching a view that has no ad.
                            bannerAdView = null;
                        }

                        @Override
                        public void onAdImpression() {
                            Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 onAdImpression1: Yes");
                            super.onAdImpression();
                        }
                    });
                }

                @Override
                public void onAdImpression() {
                    Log.e("@@TAG", "Native onAdImpression1: Yes");
                    // A shown native ad stays cached until it records an impression, so a
                    // NativeBanner call made before then shows the same NativeAd again.
                    unifiedNativeBannerAd = null;
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    Log.e("@@TAG", "Native onAdLoaded1: Yes");
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Twin of NativeBannerAdLoad for slot 1. Its only caller is NativeBanner, when slot 0 held an
     * ad and slot 1 was empty.
     */
    private static void NativeBannerAdLoad1(final Context context) {
        if (!SdkAppController.AD_ON_OFF.equals("off")) {
            AdLoader.Builder builder = new AdLoader.Builder(context, SdkAppController.AM_NATIVE_ID);
            builder.forNativeAd(unifiedNativeBannerAd1 -> AllNativeAds.unifiedNativeBannerAd1 = unifiedNativeBannerAd1);
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    Log.d("TAGError", "Native: " + adError.toString());
                    // As in slot 0, the LARGE_BANNER view is stored in slot 1 before it finishes
                    // loading.
                    bannerAdView1 = new AdView(context.getApplicationContext());
                    bannerAdView1.setAdUnitId(SdkAppController.AM_BANNER_ID);
                    bannerAdView1.setAdSize(AdSize.LARGE_BANNER);
                    bannerAdView1.loadAd(new AdRequest.Builder().build());
                    bannerAdView1.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            // Clearing the slot on failure lets a later NativeBanner call request
                            // slot 1 again.
                            bannerAdView1 = null;
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                }

                @Override
                public void onAdImpression() {
                    // An impression frees slot 1 so it can be preloaded again.
                    unifiedNativeBannerAd1 = null;
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Example: with all slots empty, the first call loads live through NativeBannerOld and starts
     * filling slot 0. A later call shows slot 0 and starts filling slot 1. Once slot 0's ad
     * records an impression it is null again, so the next call shows slot 1 and refills slot 0.
     */
    public static void NativeBanner(final Activity activity, final ViewGroup BannerContainer) {
        if (!SdkAppController.AD_ON_OFF.equals("off")) {
            // The placeholder goes in first, so the container shows it until a cached or live ad
            // replaces it.
            if (SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
                BannerContainer.removeAllViews();
                View view = new AllNewAdsDesign().QurekaNativeBannerAdsDesigns(activity);
                BannerContainer.addView(view);
            } else {
                // The binding is inflated without attaching (false), then added by hand after
                // removeAllViews has emptied the container.
                SdkDefaultAdsContainer1Binding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.sdk_default_ads_container1, BannerContainer, false);
                BannerContainer.removeAllViews();
                BannerContainer.addView(binding.getRoot());
            }
            final LayoutInflater inflater = LayoutInflater.from(activity);
            if (!SdkAppController.AD_ON_OFF.equals("off")) {
                // A slot counts as empty only when neither its NativeAd nor its fallback AdView is
                // set.
                if (unifiedNativeBannerAd == null && bannerAdView == null) {
                    if (unifiedNativeBannerAd1 == null && bannerAdView1 == null) {
                        // Nothing cached: load directly into the container and refill the first slot
                        NativeBannerOld(activity, BannerContainer);
                        AllNativeAds.NativeBannerAdLoad(activity);
                    } else {
                        // The native ad takes precedence over the fallback view. The shared
                        // template layout shows its small card and hides the large one.
                        if (unifiedNativeBannerAd1 != null) {
                            final AdsAmActivityNativeAdsTempBinding binding = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                            binding.cardLargeTemplate.setVisibility(View.GONE);
                            binding.cardSmallTemplate.setVisibility(View.VISIBLE);
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(binding.getRoot());
                            binding.myTemplateSmall.setStyles(styles);
                            binding.myTemplateSmall.setNativeAd(unifiedNativeBannerAd1);
                        } else if (bannerAdView1 != null) {
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(bannerAdView1);
                            // An Android view can have only one parent, so slot 1 hands the AdView
                            // to this container and forgets it. A later call then cannot try to
                            // add it to a second container.
                            bannerAdView1 = null;
                        }
                        // Slot 0 is requested again so that the next call finds a cached ad before
                        // reaching slot 1.
                        if (unifiedNativeBannerAd == null && bannerAdView == null) {
                            AllNativeAds.NativeBannerAdLoad(activity);
                        }
                    }
                } else {
                    // When slot 0 holds anything it is used, and slot 1 is left as the backup.
                    if (unifiedNativeBannerAd != null) {
                        final AdsAmActivityNativeAdsTempBinding binding = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                        binding.cardLargeTemplate.setVisibility(View.GONE);
                        binding.cardSmallTemplate.setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(binding.getRoot());
                        binding.myTemplateSmall.setStyles(styles);
                        binding.myTemplateSmall.setNativeAd(unifiedNativeBannerAd);
                    } else if (bannerAdView != null) {
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(bannerAdView);
                        // Same handover as slot 1: once attached, the view leaves slot 0.
                        bannerAdView = null;
                    }
                    // Slot 1 is requested only when it holds neither kind of ad, so an ad already
                    // waiting there is not replaced.
                    if (unifiedNativeBannerAd1 == null && bannerAdView1 == null) {
                        NativeBannerAdLoad1(activity);
                    }
                }
            }
        }
    }

    /**
     * Loads one ad straight into BannerContainer without caching it. The placeholder stays until a
     * native ad arrives. If the native request fails, a LARGE_BANNER AdView is tried and replaces
     * the placeholder only once it loads, so when both fail the placeholder remains.
     */
    private static void NativeBannerOld(final Context context, final ViewGroup BannerContainer) {
        if (SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
            BannerContainer.removeAllViews();
            View view = new AllNewAdsDesign().QurekaNativeBannerAdsDesigns(context);
            BannerContainer.addView(view);
        } else {
            SdkDefaultAdsContainer1Binding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sdk_default_ads_container1, BannerContainer, false);
            BannerContainer.removeAllViews();
            BannerContainer.addView(binding.getRoot());
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Exceptions thrown while the request is built or started are printed and swallowed,
        // leaving the placeholder in place.
        try {
            AdLoader.Builder builder = new AdLoader.Builder(context, SdkAppController.AM_NATIVE_ID);
            // Runs when a native ad arrives; only at that point is the container cleared and the
            // placeholder replaced.
            builder.forNativeAd(ad -> {
                final AdsAmActivityNativeAdsTempBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                binding1.cardLargeTemplate.setVisibility(View.GONE);
                binding1.cardSmallTemplate.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                BannerContainer.removeAllViews();
                BannerContainer.addView(binding1.getRoot());
                binding1.myTemplateSmall.setStyles(styles);
                binding1.myTemplateSmall.setNativeAd(ad);
            });
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.e("AMNativeBanner", "Error-" + loadAdError.getMessage());
                    // This AdView uses the given context and is held in a local variable only, so
                    // after onAdLoaded the container is its sole owner.
                    AdView adView = new AdView(context);
                    adView.setAdUnitId(SdkAppController.AM_BANNER_ID);
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // When this fallback also fails, nothing is added and the placeholder
                            // stays.
                            Log.e("Medium_Rect", loadAdError.getMessage() + "-" + loadAdError.getCode());
                        }

                        @Override
                        public void onAdLoaded() {
                            // The placeholder is swapped out only after the banner has content.
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(adView);
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    // The listener is set before loadAd is called, so onAdLoaded is in place to
                    // attach the view.
                    adView.loadAd(new AdRequest.Builder().build());
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills large-format slot 0 the same way NativeBannerAdLoad fills banner slot 0, but with a
     * MEDIUM_RECTANGLE fallback. That fallback AdView is stored before its load finishes, so a
     * non-null adView may still be loading.
     */
    public static void NativeAdsLoad(final Context context) {
        if (!SdkAppController.AD_ON_OFF.equals("off")) {
            AdLoader.Builder builder = new AdLoader.Builder(context, SdkAppController.AM_NATIVE_ID);
            builder.forNativeAd(unifiedNativeAd -> AllNativeAds.unifiedNativeAd = unifiedNativeAd);
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // The application context is used for the same reason as in the banner slots:
                    // the view is kept in a static field after this call returns.
                    adView = new AdView(context.getApplicationContext());
                    adView.setAdUnitId(SdkAppController.AM_BANNER_ID);
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    adView.loadAd(new AdRequest.Builder().build());
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 Loaded -> 1");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 adError -> 1" + adError.toString());
                            // Cleared on failure so that NativeAds treats slot 0 as empty and
                            // requests again.
                            adView = null;
                        }

                        @Override
                        public void onAdImpression() {
                            Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 onAdImpression1: Yes");
                            super.onAdImpression();
                        }
                    });
                }

                @Override
                public void onAdImpression() {
                    Log.e("@@TAG", "Native onAdImpression1: Yes");
                    // Slot 0 is freed only on impression, so more than one NativeAds call can show
                    // the same NativeAd before then.
                    unifiedNativeAd = null;
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    Log.e("@@TAG", "Native onAdLoaded1: Yes");
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Slot 1 twin of NativeAdsLoad. Its only caller is NativeAds, when slot 0 held an ad and slot
     * 1 was empty.
     */
    private static void NativeAdsLoad1(final Context context) {
        if (!SdkAppController.AD_ON_OFF.equals("off")) {
            AdLoader.Builder builder = new AdLoader.Builder(context, SdkAppController.AM_NATIVE_ID);
            builder.forNativeAd(unifiedNativeAd1 -> AllNativeAds.unifiedNativeAd1 = unifiedNativeAd1);
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    Log.d("TAGError", "Native: " + adError.toString());
                    // Like the other cached fallback views, this one is built from the application
                    // context because it outlives the call in a static field.
                    adView1 = new AdView(context.getApplicationContext());
                    adView1.setAdUnitId(SdkAppController.AM_BANNER_ID);
                    adView1.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    adView1.loadAd(new AdRequest.Builder().build());
                    adView1.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 Loaded -> 2");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 adError -> 2" + adError.toString());
                            // Clearing the slot on failure lets a later NativeAds call request
                            // slot 1 again.
                            adView1 = null;
                        }

                        @Override
                        public void onAdImpression() {
                            Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 onAdImpression -> 2");
                            super.onAdImpression();
                        }
                    });
                }

                @Override
                public void onAdImpression() {
                    Log.e("@@TAG", "Native onAdImpression2: Yes");
                    // An impression frees slot 1 for the next preload.
                    unifiedNativeAd1 = null;
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    Log.e("@@TAG", "Native onAdLoaded2: Yes");
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same slot rotation as NativeBanner, but with the large template card and the
     * MEDIUM_RECTANGLE fallback. Example: if slot 0 holds a NativeAd and slot 1 is empty, the
     * large card shows that ad and NativeAdsLoad1 starts filling slot 1. If slot 0 holds only
     * adView, that view is moved into the container and slot 0 becomes empty.
     */
    public static void NativeAds(final Activity activity, final ViewGroup BannerContainer) {
        if (!SdkAppController.AD_ON_OFF.equals("off")) {
            if (SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
                BannerContainer.removeAllViews();
                View view = new AllNewAdsDesign().QurekaNativeAdsDesigns(activity);
                BannerContainer.addView(view);
            } else {
                SdkDefaultAdsContainerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.sdk_default_ads_container, BannerContainer, false);
                BannerContainer.removeAllViews();
                BannerContainer.addView(binding.getRoot());
            }
            final LayoutInflater inflater = LayoutInflater.from(activity);
            if (!SdkAppController.AD_ON_OFF.equals("off")) {
                // Slot 0 is empty only when both its native ad and its fallback view are null.
                if (unifiedNativeAd == null && adView == null) {
                    if (unifiedNativeAd1 == null && adView1 == null) {
                        // Nothing cached: load directly into the container and refill the first slot
                        NativeAdsOld(activity, BannerContainer);
                        AllNativeAds.NativeAdsLoad(activity);
                    } else {
                        if (unifiedNativeAd1 != null) {
                            final AdsAmActivityNativeAdsTempBinding binding = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                            // The large card is visible and the small one gone, the reverse of
                            // NativeBanner, so a single template layout serves both formats.
                            binding.cardLargeTemplate.setVisibility(View.VISIBLE);
                            binding.cardSmallTemplate.setVisibility(View.GONE);
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(binding.getRoot());
                            binding.myTemplateLarge.setStyles(styles);
                            binding.myTemplateLarge.setNativeAd(unifiedNativeAd1);
                        } else if (adView1 != null) {
                            BannerContainer.removeAllViews();
                            AdUnitAdmobMedBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.ad_unit_admob_med, BannerContainer, false);
                            // The ad_unit_admob_med layout is added INVISIBLE ahead of the AdView.
                            // Unlike GONE, INVISIBLE keeps the view's space in the layout while
                            // drawing nothing.
                            binding.getRoot().setVisibility(View.INVISIBLE);
                            BannerContainer.addView(binding.getRoot());
                            BannerContainer.addView(adView1);
                            // Slot 1 gives up the AdView now that it has a parent. It is not
                            // refilled here, because the check below covers only slot 0.
                            adView1 = null;
                        }
                        // Refills slot 0 so that the next call finds a cached large ad.
                        if (unifiedNativeAd == null && adView == null) {
                            AllNativeAds.NativeAdsLoad(activity);
                        }
                    }
                } else {
                    // Slot 0 is used whenever it holds something, with its NativeAd taking
                    // precedence over its fallback view.
                    if (unifiedNativeAd != null) {
                        final AdsAmActivityNativeAdsTempBinding binding = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                        binding.cardLargeTemplate.setVisibility(View.VISIBLE);
                        binding.cardSmallTemplate.setVisibility(View.GONE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(binding.getRoot());
                        binding.myTemplateLarge.setStyles(styles);
                        binding.myTemplateLarge.setNativeAd(unifiedNativeAd);
                    } else if (adView != null) {
                        BannerContainer.removeAllViews();
                        AdUnitAdmobMedBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.ad_unit_admob_med, BannerContainer, false);
                        binding.getRoot().setVisibility(View.INVISIBLE);
                        BannerContainer.addView(binding.getRoot());
                        BannerContainer.addView(adView);
                        // The view now belongs to this container, so the slot is emptied and
                        // nothing can try to give it a second parent.
                        adView = null;
                    }
                    // Slot 1 is requested only when it holds nothing, so a ready ad there is kept
                    // for a later call.
                    if (unifiedNativeAd1 == null && adView1 == null) {
                        AllNativeAds.NativeAdsLoad1(activity);
                    }
                }
            }
        }
    }

    /**
     * Direct-load path for the large format. The placeholder is replaced by a large-template
     * native ad or, if the native request fails, by a MEDIUM_RECTANGLE AdView once that loads.
     * Nothing here catches exceptions, so a failure while building the request propagates to
     * NativeAds.
     */
    private static void NativeAdsOld(final Context context, final ViewGroup BannerContainer) {
        if (SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
            BannerContainer.removeAllViews();
            View view = new AllNewAdsDesign().QurekaNativeAdsDesigns(context);
            BannerContainer.addView(view);
        } else {
            SdkDefaultAdsContainerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sdk_default_ads_container, BannerContainer, false);
            BannerContainer.removeAllViews();
            BannerContainer.addView(binding.getRoot());
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        AdLoader.Builder builder = new AdLoader.Builder(context, SdkAppController.AM_NATIVE_ID);
        // Runs when a native ad arrives; the result is placed in the container and not stored in
        // any slot.
        builder.forNativeAd(ad -> {
            final AdsAmActivityNativeAdsTempBinding binding12 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
            binding12.cardLargeTemplate.setVisibility(View.VISIBLE);
            binding12.cardSmallTemplate.setVisibility(View.GONE);
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            // The container is cleared only once the ad is in hand, so the placeholder shows until
            // then.
            BannerContainer.removeAllViews();
            BannerContainer.addView(binding12.getRoot());
            binding12.myTemplateLarge.setStyles(styles);
            binding12.myTemplateLarge.setNativeAd(ad);
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Built from the caller's context and held only locally; after onAdLoaded, the
                // container is its only owner.
                AdView adView = new AdView(context);
                adView.setAdUnitId(SdkAppController.AM_BANNER_ID);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // When this fallback also fails, the container keeps only the placeholder
                        // set earlier.
                        Log.e("Medium_Rect", loadAdError.getMessage() + "-" + loadAdError.getCode());
                    }

                    @Override
                    public void onAdLoaded() {
                        // The placeholder is replaced only once the rectangle has content.
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(adView);
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                // The load starts after the listener is attached, so the onAdLoaded handler above
                // is in place for it.
                adView.loadAd(new AdRequest.Builder().build());
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
