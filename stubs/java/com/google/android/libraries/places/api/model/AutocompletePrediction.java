// Stand-in for the Google Places SDK's AutocompletePrediction: one suggested place for typed text.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final Integer distanceMeters;

    private AutocompletePrediction(Builder builder) {
        placeId = builder.placeId;
        primaryText = builder.primaryText;
        secondaryText = builder.secondaryText;
        distanceMeters = builder.distanceMeters;
    }

    @NonNull
    public static Builder builder(@NonNull String placeId) {
        return new Builder(placeId);
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    /** The place's main text; the style, when given, is applied to the whole text. */
    @NonNull
    public SpannableString getPrimaryText(@Nullable CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    @NonNull
    public SpannableString getSecondaryText(@Nullable CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    @Nullable
    public Integer getDistanceMeters() {
        return distanceMeters;
    }

    private static SpannableString styled(String text, CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        if (style != null && !text.isEmpty()) {
            // The Places SDK styles only the parts that match the typed text. This span covers the
            // whole string.
            spannable.setSpan(CharacterStyle.wrap(style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static final class Builder {
        private final String placeId;
        private String primaryText = "";
        private String secondaryText = "";
        private Integer distanceMeters;

        private Builder(String placeId) {
            this.placeId = placeId;
        }

        @NonNull
        public Builder setPrimaryText(@NonNull String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        @NonNull
        public Builder setSecondaryText(@NonNull String secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        @NonNull
        public Builder setDistanceMeters(@Nullable Integer distanceMeters) {
            this.distanceMeters = distanceMeters;
            return this;
        }

        @NonNull
        public AutocompletePrediction build() {
            return new AutocompletePrediction(this);
        }
    }
}
