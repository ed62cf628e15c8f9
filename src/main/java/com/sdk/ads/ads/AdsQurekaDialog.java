/*
 * Full-screen, non-cancelable dialog that shows a randomly chosen promo and sends the user to a
 * random game link. onCreate picks one of two layouts at random, fills header, body, logo and
 * banner from one random index, and chains entry animations that reveal the close control last.
 * Taps on the content views call openNow, which opens the link through
 * SdkAppController.openQurekaRandom and dismisses one second later. dismiss marks
 * IntertitialAdsEvent.Strcheckad closed and calls the InterCloseCallBack, while show marks it
 * open; callers construct the dialog and then call show, which also runs onCreate the first time.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.sdk.ads.R;
import com.sdk.ads.SdkAppController;

import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class AdsQurekaDialog extends Dialog{

    Activity context;
    InterCloseCallBack onInterstitialAdsClose;
    /**
     * Static, so shared by every instance; each constructor sets it to a value from 0 to 13.
     */
    static int uniqNo;
    /**
     * Static and reset to 0 to 4 in each onCreate. It indexes the header and body string arrays as
     * well as both five-entry drawable arrays, so each string array needs at least five entries.
     */
    static int uniqNoRes;
    TextView mText1,mText,mText2,ivThum;
    ImageView mLogo,mBanner;
    TextView header;
    ImageView banner;
    TextView bodytxt;
    CardView cc,ImgClose;
    LinearLayout ll,lll;
    RelativeLayout rr,rlClose,rlClose2;
    CardView cardViewBg;
    /**
     * Chosen in the constructor: true builds qureka_inter_one with the cascading slide animations,
     * false builds qureka_inter_two with the left/right slides.
     */
    boolean layoutRandom;
    ProgressBar progressBarCircle;
    TextView tvTimer;
    GifImageView gifImageView;
    TextView ad_advertiser;
    Button playgame;
    /**
     * Guards openNow and is never reset, so one dialog instance opens at most one link.
     */
    boolean opened;
    /**
     * Pins the tab to one browser package and launches uri with no fallback, unlike
     * SdkAppController.openQurekaRandom, so an ActivityNotFoundException reaches the caller when
     * that package is missing.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {

        // package name is the default package
        // for our custom tab
        String packageName = "com.android.chrome";
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(activity, uri);

    }
    public AdsQurekaDialog(Activity context, InterCloseCallBack interCloseCallBack) {
        // The random values are drawn here, before onCreate, so the layout choice is fixed before
        // the content view is built.
        super(context, R.style.fulldialog);
        this.context = context;
        uniqNo= new Random().nextInt(14);
        layoutRandom = new Random().nextBoolean();
        onInterstitialAdsClose = interCloseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog; only the close control or the
        // delayed dismiss in openNow does.
        setCancelable(false);

        String[] header = context.getResources().getStringArray(R.array.header);
        String[] body=context.getResources().getStringArray(R.array.body);
        int[] logo={R.drawable.q2,R.drawable.q4,R.drawable.q5,R.drawable.q8,R.drawable.q9};
        int[] bannerlogo={R.drawable.b2,R.drawable.b4,R.drawable.b5,R.drawable.b8,R.drawable.b9};

        // nextInt(5) gives 0 to 4; for example, 2 shows header[2], body[2], logo q5 and banner b5,
        // so the text and both images always come from the same slot.
        uniqNoRes= new Random().nextInt(5);

        if (layoutRandom)
        {
            setContentView(R.layout.qureka_inter_one);
            Animation slide_down = AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_out_top);

            final Animation banner = AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_out_bottom);

            final Animation textbb = AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_out_bottom);

            final Animation playtxt = AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_out_bottombtnlst);
            final Animation slide_downtext = AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_out_bottomtext);

            cc = findViewById(R.id.cc);
            ll=findViewById(R.id.ll);
            rr=findViewById(R.id.rr);
            mLogo=findViewById(R.id.mLogo);
            mText=findViewById(R.id.mText);
            mText1 = findViewById(R.id.mText1);
            mText2 = findViewById(R.id.mText2);
            ivThum=findViewById(R.id.ivThum);
            mBanner = findViewById(R.id.mBanner);
            rlClose = findViewById(R.id.rlClose);

            mText.setText(header[uniqNoRes]);
            mText2.setText(body[uniqNoRes]);
            mBanner.setImageResource(bannerlogo[uniqNoRes]);
            mLogo.setImageResource(logo[uniqNoRes]);

            // Animation chain for layout one: the end of the logo slide reveals mText; the start
            // of mText's slide schedules banner and body text 300 ms later, and its end reveals
            // mText1; the start of mText1's slide schedules ivThum and the close control 300 ms
            // later. Each view is made VISIBLE just before its own animation, so the close control
            // appears only at the end of the chain.
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mText.setVisibility(View.VISIBLE);
                    mText.startAnimation(slide_downtext);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mLogo.startAnimation(slide_down);


            slide_downtext.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // new Handler() binds to the Looper of the current thread, which is the main
                    // thread here because listener callbacks run on it, so the posted Runnable may
                    // touch the views.
                    new Handler().postDelayed(new Runnable() {
                        public void run()
                        {
                            mBanner.setVisibility(View.VISIBLE);
                            // mBanner and mText2 run the same Animation instance, so the two move
                            // in step.
                            mBanner.startAnimation(banner);
                            mText2.setVisibility(View.VISIBLE);
                            mText2.startAnimation(banner);
                        }
                    },300);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mText1.setVisibility(View.VISIBLE);
                    mText1.startAnimation(textbb);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            textbb.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    new Handler().postDelayed(new Runnable() {
                        public void run()
                        {
                            ivThum.setVisibility(View.VISIBLE);
                            ivThum.startAnimation(playtxt);
                            rlClose.setVisibility(View.VISIBLE);

                        }
                    },300);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });




            // The close control dismisses directly, which also runs the close callback; it does
            // not open a link.
            rlClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The remaining views all route to openNow; because of its opened flag, taps on
            // several different views still open only one link.
            cc.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {

                    openNow();

                }
            });
            mLogo.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();

                }
            });

            ll.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            mText.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            mText1.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            rr.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            mBanner.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            mText2.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            ivThum.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });


        }else
        {
            // Layout two uses id ddd for the logo, has no rr view, and keeps its close control in
            // rlClose2.
            setContentView(R.layout.qureka_inter_two);

            cc = findViewById(R.id.cc);
            ll=findViewById(R.id.ll);
            mLogo=findViewById(R.id.ddd);
            mText=findViewById(R.id.mText);
            mText1 = findViewById(R.id.mText1);
            mText2 = findViewById(R.id.mText2);
            ivThum=findViewById(R.id.ivThum);
            mBanner = findViewById(R.id.mBanner);
            rlClose2 = findViewById(R.id.rlClose);
            lll = findViewById(R.id.lll);
            final Animation slide_left = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
            final Animation slide_right = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
            final Animation fade_in = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            final Animation textbb = AnimationUtils.loadAnimation(getContext(),R.anim.slide_out_bottombtnlst);

            mText.setText(header[uniqNoRes]);
            mText2.setText(body[uniqNoRes]);
            mLogo.setImageResource(logo[uniqNoRes]);
            mBanner.setImageResource(bannerlogo[uniqNoRes]);

            // setAnimation only attaches the animations, and they begin when the views are first
            // drawn after show. Attaching slide_right's listener afterwards still works because
            // drawing has not started before onCreate returns. That listener drives the rest of
            // the sequence: at its start the banner and body text fade in, and at its end ivThum
            // slides in and the close control appears.
            mLogo.setAnimation(slide_left);
            lll.setAnimation(slide_right);

            slide_right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mBanner.setVisibility(View.VISIBLE);
                    mText2.setVisibility(View.VISIBLE);
                    mBanner.startAnimation(fade_in);
                    mText2.startAnimation(fade_in);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivThum.setVisibility(View.VISIBLE);
                    ivThum.startAnimation(textbb);
                    rlClose2.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            rlClose2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            cc.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {

                    openNow();

                }
            });
            mLogo.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();

                }
            });

            ll.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            mText.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            mText1.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            mBanner.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            mText2.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });

            ivThum.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    openNow();
                }
            });


        }
    }


    /**
     * The link opens at once. Dismissal, and with it the close callback, follows one second later.
     * Only the first call opens a link.
     */
    public void openNow() {
        if (opened) {
            return;
        }
        // Set before scheduling anything, so a second tap during the one-second wait returns at
        // the guard above.
        opened = true;

        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                dismiss();
            }
        }, 1000);

        // The link launches right after the delayed dismissal is posted, so the dialog stays
        // behind the browser until the Handler fires. When QUREKA_FLAG is not "on",
        // openQurekaRandom does nothing, yet the dialog still dismisses and the close callback
        // still runs.
        SdkAppController.openQurekaRandom(context);
    }

    /**
     * Status is set to "StrClosed" only after super.dismiss(), and before the callback, so the
     * callback already sees it. The callback must be non-null, or this throws
     * NullPointerException. A dialog that is already closed does nothing, so the callback runs once.
     */
    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        super.dismiss();
        IntertitialAdsEvent.Strcheckad = "StrClosed";

        onInterstitialAdsClose.onAdsClose();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void show()
    {
        // Strcheckad is set after super.show, so it reads "StrOpen" only once the dialog is
        // showing; on the first show, super.show also runs onCreate, which builds the layout.
        super.show();
        IntertitialAdsEvent.Strcheckad = "StrOpen";
    }
}
