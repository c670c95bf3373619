// Stand-in for the Google Places SDK's PlacesClient; the files of the app built so far only hold and inject it.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
