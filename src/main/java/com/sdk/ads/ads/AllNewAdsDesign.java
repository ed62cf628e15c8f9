/*
 * Builds promotional card views from bundled drawables and string arrays rather than from a
 * network ad. Each method inflates a data-binding layout and fills it with one randomly picked set
 * of image, icon, header and body. It then wires every visible part to the same click action. If
 * filling throws, the views get fixed fallback images and texts instead, so a view is still
 * returned. Nothing is kept between calls, and each call returns a new view tree that is not
 * attached to any parent.
 */
package com.sdk.ads.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.sdk.ads.R;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.databinding.QurekaNativeAdViewBinding;
import com.sdk.ads.databinding.QurekaNativeBannerAdViewBinding;

import java.util.Random;

public class AllNewAdsDesign {

    /**
     * Returns the root of a freshly inflated full-size promo card; the Context must supply a
     * LayoutInflater and the header and body string arrays.
     */
    public View QurekaNativeAdsDesigns(Context activity) {

        // Inflating with a null parent and attachToRoot false leaves the view unattached, so the
        // caller must add it to its own container.
        QurekaNativeAdViewBinding binding = DataBindingUtil.inflate(((LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)), R.layout.qureka_native_ad_view, null, false);

        try {
            int[] quizMediaDrawables = {R.drawable.b2, R.drawable.b4, R.drawable.b5, R.drawable.b8
                    , R.drawable.b9};

            int[] quizIconDrawables = {R.drawable.q2, R.drawable.q4, R.drawable.q5, R.drawable.q8
                    , R.drawable.q9};

            String[] quizHeader = activity.getResources().getStringArray(R.array.header);

            String[] quizBody = activity.getResources().getStringArray(R.array.body);
            // qIcon alone indexes all four sources below and ranges over 0 to 4, so the header and
            // body arrays need at least five entries; with a three-item header array and qIcon 4
            // the indexing throws and the catch branch fills the card.
            int qIcon = new Random().nextInt(quizIconDrawables.length);
            int qBanner = new Random().nextInt(quizMediaDrawables.length);
            int qHead = new Random().nextInt(quizHeader.length);
            int qBody = new Random().nextInt(quizBody.length);
            // One index keeps image, icon, header and body in matching sets
            binding.mediaView.setImageResource(quizMediaDrawables[qIcon]);
            binding.icon.setImageResource(quizIconDrawables[qIcon]);
            binding.primary.setText(quizHeader[qIcon]);
            binding.body.setText(quizBody[qIcon]);

        } catch (Exception e) {
            // Reached on any failure while filling, such as a missing resource or an index past
            // the end of a string array; the card then shows the first image and icon with fixed
            // texts.
            e.printStackTrace();
            binding.mediaView.setImageResource(R.drawable.b1);
            binding.icon.setImageResource(R.drawable.q1);
            binding.primary.setText("Test Your Tech Skills");
            binding.body.setText("Play Tech quiz and earn upto 15,000 coins");
        }
        // Every visible part, including the root container, opens the same destination through
        // SdkAppController, so a tap anywhere on the card has one effect.
        binding.llFullNativeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });
        binding.primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });
        binding.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });
        binding.mediaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);

            }
        });
        binding.cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });


        return (binding.getRoot());
    }

    /**
     * Same flow as the full card but for the smaller banner layout, which has no media image, so
     * only icon, header and body are randomized.
     */
    public View QurekaNativeBannerAdsDesigns(Context activity) {

        QurekaNativeBannerAdViewBinding binding = DataBindingUtil.inflate(((LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)), R.layout.qureka_native_banner_ad_view, null, false);
        try {

            int[] quizIconDrawables = {R.drawable.q2, R.drawable.q4, R.drawable.q5, R.drawable.q8
                    , R.drawable.q9};

            String[] quizHeader = activity.getResources().getStringArray(R.array.header);

            String[] quizBody = activity.getResources().getStringArray(R.array.body);
            // As above, qIcon (0 to 4) is reused for header and body, so both arrays need at least
            // five items or the fallback content is used.
            int qIcon = new Random().nextInt(quizIconDrawables.length);
            int qHead = new Random().nextInt(quizHeader.length);
            int qBody = new Random().nextInt(quizBody.length);
            binding.icon.setImageResource(quizIconDrawables[qIcon]);
            binding.primary.setText(quizHeader[qIcon]);
            binding.body.setText(quizBody[qIcon]);
            // Error-level log entries under the BannerView tag record which branch filled the
            // banner.
            Log.e("BannerView", "try:");
        } catch (Exception e) {
            e.printStackTrace();
            binding.icon.setImageResource(R.drawable.q1);
            // The banner fallback header differs from the full card's fallback, while the body
            // text is the same.
            binding.primary.setText("Win Upto 50,000 Coins");
            binding.body.setText("Play Tech quiz and earn upto 15,000 coins");
            Log.e("BannerView", "catch:");
        }
        // Same click wiring as the full card, minus the media image the banner layout lacks.
        binding.llFullNativeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });
        binding.primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });
        binding.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });
        binding.cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(activity);
            }
        });


        return (binding.getRoot());
    }

}
