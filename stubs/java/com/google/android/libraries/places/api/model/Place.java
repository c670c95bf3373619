// Stand-in for the Google Places SDK's Place: a place's id, name, address and point; a field not asked for is null.
package com.google.android.libraries.places.api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    private Place(Builder builder) {
        id = builder.id;
        name = builder.name;
        address = builder.address;
        latLng = builder.latLng;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public LatLng getLatLng() {
        return latLng;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String address;
        private LatLng latLng;

        private Builder() {
        }

        @NonNull
        public Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        @NonNull
        public Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }

        @NonNull
        public Builder setAddress(@Nullable String address) {
            this.address = address;
            return this;
        }

        @NonNull
        public Builder setLatLng(@Nullable LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        @NonNull
        public Place build() {
            return new Place(this);
        }
    }
}
