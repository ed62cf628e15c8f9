/*
 * A FrameLayout that inflates a native-ad layout chosen by an XML attribute and binds a Google
 * Mobile Ads NativeAd into it. Constructors that take attributes inflate the template, and
 * onFinishInflate then finds the child views by id. setNativeAd fills those views and registers
 * them with the NativeAdView, while setStyles optionally overrides fonts, colors, sizes and
 * backgrounds. The view fields stay null until onFinishInflate has run, so both setters must be
 * called after inflation. In setNativeAd only the media and body views are null-checked; the
 * headline, secondary, rating, call-to-action and icon views must exist in the layout.
 */
package com.sdk.ads.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sdk.ads.R;

public class TemplateView extends FrameLayout {

    /**
     * Layout inflated into this view; replaced by the gnt_template_type attribute when it is set.
     */
    private int templateType = R.layout.ad_unit_admob_med;
    private int templateMinHeight = 120;
    /**
     * Held so destroyNativeAd can release it; set by setNativeAd.
     */
    private NativeAd nativeAd;
    private NativeAdView nativeAdView;
    private TextView primaryView;
    private TextView secondaryView;
    private TextView tertiaryView;
    private RatingBar ratingBar;
    private TextView callToActionView;
    private NativeTemplateStyle styles;
    private ImageView iconView;
    private MediaView mediaView;


    /**
     * Skips initView, so this constructor inflates no template.
     */
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Applies at once, so call it after the template children are found; styles must not be null.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Each setting is applied only when the style sets it (non-null drawable or typeface, non-zero
     * color, positive size) and the target view exists, so unset entries keep the layout defaults.
     * The main background goes first, so the per-text backgrounds near the end override it for
     * those views.
     */
    private void applyStyles() {
        ColorDrawable mainBackground = styles.getMainBackgroundColor();
        if (mainBackground != null) {
            if (primaryView != null) {
                primaryView.setBackground(mainBackground);
            }
            if (secondaryView != null) {
                secondaryView.setBackground(mainBackground);
            }
            if (tertiaryView != null) {
                tertiaryView.setBackground(mainBackground);
            }
        }

        Typeface primary = styles.getPrimaryTextTypeface();
        if (primary != null && primaryView != null) {
            primaryView.setTypeface(primary);
        }

        Typeface secondary = styles.getSecondaryTextTypeface();
        if (secondary != null && secondaryView != null) {
            secondaryView.setTypeface(secondary);
        }

        Typeface tertiary = styles.getTertiaryTextTypeface();
        if (tertiary != null && tertiaryView != null) {
            tertiaryView.setTypeface(tertiary);
        }

        Typeface ctaTypeface = styles.getCallToActionTextTypeface();
        if (ctaTypeface != null && callToActionView != null) {
            callToActionView.setTypeface(ctaTypeface);
        }

        int primaryTypefaceColor = styles.getPrimaryTextTypefaceColor();
        // A color of 0 counts as unset, so fully transparent black cannot be requested through the
        // style.
        if (primaryTypefaceColor != 0 && primaryView != null) {
            primaryView.setTextColor(primaryTypefaceColor);
        }

        int secondaryTypefaceColor = styles.getSecondaryTextTypefaceColor();
        if (secondaryTypefaceColor != 0 && secondaryView != null) {
            secondaryView.setTextColor(secondaryTypefaceColor);
        }

        int tertiaryTypefaceColor = styles.getTertiaryTextTypefaceColor();
        if (tertiaryTypefaceColor != 0 && tertiaryView != null) {
            tertiaryView.setTextColor(tertiaryTypefaceColor);
        }

        int callToActionTypefaceColor = styles.getCallToActionTypefaceColor();
        if (callToActionTypefaceColor != 0 && callToActionView != null) {
            callToActionView.setTextColor(callToActionTypefaceColor);
        }

        float ctaSize = styles.getCallToActionTextSize();
        if (ctaSize > 0 && callToActionView != null) {
            callToActionView.setTextSize(ctaSize);
        }

        float primarySize = styles.getPrimaryTextSize();
        if (primarySize > 0 && primaryView != null) {
            primaryView.setTextSize(primarySize);
        }

        float secondarySize = styles.getSecondaryTextSize();
        if (secondarySize > 0 && secondaryView != null) {
            secondaryView.setTextSize(secondarySize);
        }

        float tertiarySize = styles.getTertiaryTextSize();
        if (tertiarySize > 0 && tertiaryView != null) {
            tertiaryView.setTextSize(tertiarySize);
        }

        ColorDrawable ctaBackground = styles.getCallToActionBackgroundColor();
        if (ctaBackground != null && callToActionView != null) {
            callToActionView.setBackground(ctaBackground);
        }

        ColorDrawable primaryBackground = styles.getPrimaryTextBackgroundColor();
        if (primaryBackground != null && primaryView != null) {
            primaryView.setBackground(primaryBackground);
        }

        ColorDrawable secondaryBackground = styles.getSecondaryTextBackgroundColor();
        if (secondaryBackground != null && secondaryView != null) {
            secondaryView.setBackground(secondaryBackground);
        }

        ColorDrawable tertiaryBackground = styles.getTertiaryTextBackgroundColor();
        if (tertiaryBackground != null && tertiaryView != null) {
            tertiaryView.setBackground(tertiaryBackground);
        }

        // Redraw and relayout so new sizes and typefaces take effect.
        invalidate();
        requestLayout();
    }

    /**
     * A non-empty store with a null or empty advertiser gives true; any advertiser text gives
     * false.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser));
    }

    /**
     * Fills the template and registers each filled child with the NativeAdView so the SDK can
     * attribute clicks on it; the final nativeAdView.setNativeAd call comes after every asset view
     * is registered.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();

        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        String secondary;

        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);


        // Wide media with an aspect ratio above 1, such as 16:9 at about 1.78, is stretched to
        // fill; square or tall media at 1 or less is centered without cropping.
        if (mediaView != null) {
            float aspectRatio = nativeAd.getMediaContent().getAspectRatio();
            if (aspectRatio > 1f)
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            else mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // The secondary line shows the store when there is no advertiser, otherwise the
        // advertiser, else empty text, and the matching view is registered as that asset.
        secondaryView.setVisibility(View.VISIBLE);
        if (adHasOnlyStore(nativeAd)) {
            nativeAdView.setStoreView(secondaryView);
            secondary = store;
        } else if (!TextUtils.isEmpty(advertiser)) {
            secondary = advertiser;
            nativeAdView.setAdvertiserView(secondaryView);
        } else {
            secondary = "";
        }

        primaryView.setText(headline);
        callToActionView.setText(cta);

        // A positive rating replaces the secondary line with the disabled rating bar at max 5, so
        // 4.5 shows four and a half; otherwise the secondary text is shown and the bar hidden.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            ratingBar.setMax(5);
            ratingBar.setRating(starRating.floatValue());

            nativeAdView.setStarRatingView(ratingBar);
        } else {
            secondaryView.setText(secondary);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(GONE);
        }

        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
            iconView.setVisibility(INVISIBLE);
        }

        // The body view is optional in the template; without it the body text is neither shown nor
        // registered.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }

        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Releases the ad last passed to setNativeAd, which must have been called first.
     */
    public void destroyNativeAd() {
        nativeAd.destroy();
    }

    /**
     * Reads the template attributes and then inflates the chosen layout as children of this view;
     * the TypedArray is recycled in finally even if reading fails.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TemplateView, 0, 0);
        try {
            templateType = attributes.getResourceId(R.styleable.TemplateView_gnt_template_type, templateType);
            templateMinHeight = attributes.getResourceId(R.styleable.TemplateView_gnt_template_min_height, templateMinHeight);
        } finally {
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(templateType, this);
    }

    /**
     * Runs after XML inflation and looks up the children the setters use; an id absent from the
     * template leaves its field null. The rating bar must exist and is disabled, so users cannot
     * change the displayed rating.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        secondaryView = findViewById(R.id.secondary);
        tertiaryView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setEnabled(false);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
    }
}
