/*
 * Holds optional style values for a native ad template: typefaces, text colours, text sizes and
 * background drawables for the primary, secondary and tertiary text and the call-to-action, plus a
 * main background. Builder offers no setters, so a built style returns only defaults from every
 * getter: null for typefaces and drawables, 0 for colours and sizes, which TemplateView takes as
 * leaving the template unchanged.
 */
package com.sdk.ads.ads;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Style overrides for TemplateView. Values left unset stay null or 0, which TemplateView reads as
 * "keep the template's own look".
 */
public class NativeTemplateStyle {
    private ColorDrawable mainBackgroundColor;
    private Typeface primaryTextTypeface;
    private Typeface secondaryTextTypeface;
    private Typeface tertiaryTextTypeface;
    private Typeface callToActionTextTypeface;
    /**
     * ARGB colour ints, 0 when unset; 0 is also Color.TRANSPARENT, so unset and fully transparent
     * share one value.
     */
    private int primaryTextTypefaceColor;
    private int secondaryTextTypefaceColor;
    private int tertiaryTextTypefaceColor;
    private int callToActionTypefaceColor;
    /**
     * Text sizes, 0 when unset.
     */
    private float callToActionTextSize;
    private float primaryTextSize;
    private float secondaryTextSize;
    private float tertiaryTextSize;
    /**
     * Drawables behind the call-to-action and each text line; null when unset.
     */
    private ColorDrawable callToActionBackgroundColor;
    private ColorDrawable primaryTextBackgroundColor;
    private ColorDrawable secondaryTextBackgroundColor;
    private ColorDrawable tertiaryTextBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public Typeface getPrimaryTextTypeface() {
        return primaryTextTypeface;
    }

    public Typeface getSecondaryTextTypeface() {
        return secondaryTextTypeface;
    }

    public Typeface getTertiaryTextTypeface() {
        return tertiaryTextTypeface;
    }

    public Typeface getCallToActionTextTypeface() {
        return callToActionTextTypeface;
    }

    public int getPrimaryTextTypefaceColor() {
        return primaryTextTypefaceColor;
    }

    public int getSecondaryTextTypefaceColor() {
        return secondaryTextTypefaceColor;
    }

    public int getTertiaryTextTypefaceColor() {
        return tertiaryTextTypefaceColor;
    }

    public int getCallToActionTypefaceColor() {
        return callToActionTypefaceColor;
    }

    public float getCallToActionTextSize() {
        return callToActionTextSize;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public ColorDrawable getCallToActionBackgroundColor() {
        return callToActionBackgroundColor;
    }

    public ColorDrawable getPrimaryTextBackgroundColor() {
        return primaryTextBackgroundColor;
    }

    public ColorDrawable getSecondaryTextBackgroundColor() {
        return secondaryTextBackgroundColor;
    }

    public ColorDrawable getTertiaryTextBackgroundColor() {
        return tertiaryTextBackgroundColor;
    }

    /**
     * Creates its style instance once; build returns that same instance on every call, so every
     * caller of one builder shares it.
     */
    public static class Builder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
