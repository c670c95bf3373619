// Stand-in for the Google Places SDK's FindAutocompletePredictionsRequest: the typed text, the point distances are measured from, the session.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final LatLng origin;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        origin = builder.origin;
        sessionToken = builder.sessionToken;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getQuery() {
        return query;
    }

    @Nullable
    public LatLng getOrigin() {
        return origin;
    }

    @Nullable
    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    public static final class Builder {
        private String query;
        private LatLng origin;
        private AutocompleteSessionToken sessionToken;

        private Builder() {
        }

        @NonNull
        public Builder setQuery(@Nullable String query) {
            this.query = query;
            return this;
        }

        @NonNull
        public Builder setOrigin(@Nullable LatLng origin) {
            this.origin = origin;
            return this;
        }

        @NonNull
        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        @NonNull
        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
