package com.norvilio.reg.spid35app.location.ui.di

class GooglePlacesApiKey {
    companion object {
        /**
         * The native "keys" library is loaded once, the first time the companion is used, before
         * getNativeKeyGooglePlaces can run.
         */
        init {
            System.loadLibrary("keys")
        }

        // Base64-encoded key supplied by the native "keys" library
        external fun getNativeKeyGooglePlaces(): String
    }
}
