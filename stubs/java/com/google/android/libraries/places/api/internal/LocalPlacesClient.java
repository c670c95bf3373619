// Stand-in for the Google Places SDK's client: predictions are the known places whose text holds the typed words
// (a word that starts the street address ranks first, then nearer to the origin), and a fetch gives the asked fields.
package com.google.android.libraries.places.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class LocalPlacesClient implements PlacesClient {

    /** The Places SDK returns at most five predictions. */
    private static final int MAX_PREDICTIONS = 5;

    @NonNull
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(@NonNull FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : fold(request.getQuery()).trim();
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (query.isEmpty()) {
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
        }
        String[] words = query.split("\\s+");
        LatLng origin = request.getOrigin();
        List<String[]> matches = new ArrayList<>();
        for (String[] place : LocalPlaces.PLACES) {
            String text = fold(place[1] + " " + place[2]);
            boolean all = true;
            for (String word : words) {
                // A place matches only when every typed word is a substring of its folded street
                // and area text. For example, "suecia 84" finds Calle Suecia 84, and "suecia 85"
                // finds nothing. The Places SDK gets predictions from the Places service rather
                // than matching text locally.
                if (!text.contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                matches.add(place);
            }
        }
        matches.sort(Comparator
                .comparingInt((String[] place) -> fold(place[1]).startsWith(words[0]) ? 0 : 1)
                .thenComparingDouble(place -> origin == null ? 0 : distanceMeters(origin, place)));
        for (String[] place : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
            AutocompletePrediction.Builder builder = AutocompletePrediction.builder(place[0])
                    .setPrimaryText(place[1])
                    .setSecondaryText(place[2]);
            if (origin != null) {
                builder.setDistanceMeters((int) Math.round(distanceMeters(origin, place)));
            }
            predictions.add(builder.build());
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    @NonNull
    @Override
    public Task<FetchPlaceResponse> fetchPlace(@NonNull FetchPlaceRequest request) {
        for (String[] place : LocalPlaces.PLACES) {
            if (place[0].equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                Place.Builder builder = Place.builder();
                if (fields.contains(Place.Field.ID)) {
                    builder.setId(place[0]);
                }
                if (fields.contains(Place.Field.NAME)) {
                    builder.setName(place[1]);
                }
                if (fields.contains(Place.Field.ADDRESS)) {
                    builder.setAddress(place[1] + ", " + place[2]);
                }
                if (fields.contains(Place.Field.LAT_LNG)) {
                    builder.setLatLng(latLng(place));
                }
                return Tasks.forResult(FetchPlaceResponse.newInstance(builder.build()));
            }
        }
        // An unknown id fails the task with an IllegalArgumentException whose message holds
        // NOT_FOUND. The Places SDK fails it with an ApiException, so a check for ApiException
        // finds no match here.
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no place " + request.getPlaceId()));
    }

    private static LatLng latLng(String[] place) {
        return new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]));
    }

    /** Lower case without accents, so "maipú" finds "Maipu". */
    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT);
    }

    /** Great-circle distance on a sphere of the Earth's mean radius. */
    private static double distanceMeters(LatLng origin, String[] place) {
        LatLng to = latLng(place);
        double dLat = Math.toRadians(to.latitude - origin.latitude);
        double dLng = Math.toRadians(to.longitude - origin.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(origin.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
