// Data for the Places stand-in: the places it knows (id, street address, commune and city, point).
package com.google.android.libraries.places.api.internal;

final class LocalPlaces {

    private LocalPlaces() {
    }

    /**
     * Only these rows can ever be predicted or fetched. LocalPlacesClient reads the columns by
     * index and parses columns 3 and 4 as latitude and longitude.
     */
    static final String[][] PLACES = {
        {"local-001", "Avenida Providencia 1208", "Providencia, Santiago, Chile", "-33.4280", "-70.6160"},
        {"local-002", "Avenida Nueva Providencia 2155", "Providencia, Santiago, Chile", "-33.4206", "-70.6057"},
        {"local-003", "Calle Suecia 84", "Providencia, Santiago, Chile", "-33.4214", "-70.6041"},
        {"local-004", "Avenida Apoquindo 3000", "Las Condes, Santiago, Chile", "-33.4160", "-70.5960"},
        {"local-005", "Avenida Irarrazaval 2401", "Nunoa, Santiago, Chile", "-33.4540", "-70.6010"},
        {"local-006", "Avenida Pajaritos 2100", "Maipu, Santiago, Chile", "-33.5080", "-70.7560"},
        {"local-007", "Avenida 5 de Abril 60", "Maipu, Santiago, Chile", "-33.5110", "-70.7580"},
        {"local-008", "Avenida Libertador Bernardo O'Higgins 1449", "Santiago Centro, Santiago, Chile", "-33.4440", "-70.6530"},
        {"local-009", "Avenida Brasil 2950", "Valparaiso, Chile", "-33.0460", "-71.6190"},
        {"local-010", "Avenida Alemania 0671", "Temuco, Chile", "-38.7360", "-72.6140"},
    };
}
