// Part of the backend stand-in (stubs/backend): the paths of location and addresses.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The address paths (host_addresses, host_addresses_v2), the store lookup by location
 * (host_cart_v3 {@code stores}) and the pick-on-point spots of the CMS. Stores and spots come from
 * the seed; each store serves the points within its radius of its centre.
 */
public final class LocationHandlers {

    /** Each user's saved addresses, by user id. */
    public static final class Addresses {
        public final Map<String, List<JsonObject>> byUser = new HashMap<>();
        int next = 1;

        public List<JsonObject> of(String userId) {
            return byUser.computeIfAbsent(userId, id -> new ArrayList<>());
        }
    }

    private LocationHandlers() {
    }

    public static Addresses addresses(State state) {
        return state.of(Addresses.class, Addresses::new);
    }

    public static void register(Backend backend) {
        State state = backend.state;
        Addresses addresses = addresses(state);

        backend.route("GET", "/addresses/address", call -> {
            JsonObject user = state.userOf(call);
            // A request without a session (a guest's) has no saved addresses; an unknown session has expired.
            String token = call.token();
            if (user == null && token != null && !token.isEmpty()) {
                return Backend.Reply.ok(Backend.map("addresses", null, "status", 401, "errKey", "U004"));
            }
            return Backend.Reply.ok(Backend.map("addresses", user == null ? new ArrayList<>() : addresses.of(State.text(user, "id")),
                    "status", 200, "errKey", null));
        });

        backend.route("GET", "/addresses/address/{id}", call -> {
            JsonObject user = state.userOf(call);
            JsonObject address = user == null ? null : find(addresses.of(State.text(user, "id")), call.params.get("id"));
            if (address == null) {
                return Backend.Reply.error(404, "ADDRESS_NOT_FOUND", "no address " + call.params.get("id"));
            }
            JsonObject answer = address.deepCopy();
            answer.addProperty("status", 200);
            answer.add("address", address.deepCopy());
            return Backend.Reply.ok(answer);
        });

        backend.route("DELETE", "/addresses/address/{id}", call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.ok(Backend.map("status", 401, "message", "no session", "errorKey", "U004"));
            }
            List<JsonObject> list = addresses.of(State.text(user, "id"));
            JsonObject address = find(list, call.params.get("id"));
            if (address == null) {
                return Backend.Reply.ok(Backend.map("status", 404, "message", "no such address",
                        "errorKey", "ADDRESS_NOT_FOUND"));
            }
            list.remove(address);
            return Backend.Reply.ok(Backend.map("status", 200, "message", "deleted", "errorKey", null));
        });

        backend.route("POST", "/addresses-v2/address", call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.ok(Backend.map("status", 401, "errorKey", "U004"));
            }
            JsonObject address = stored(call.json());
            address.addProperty("id", "addr-" + addresses.next++);
            addresses.of(State.text(user, "id")).add(address);
            // The created address's fields and id at the top level, as CreateAddressResponse reads them.
            JsonObject answer = address.deepCopy();
            answer.addProperty("status", 200);
            return Backend.Reply.ok(answer);
        });

        backend.route("PUT", "/addresses-v2/address/{id}", call -> {
            JsonObject user = state.userOf(call);
            List<JsonObject> list = user == null ? new ArrayList<>() : addresses.of(State.text(user, "id"));
            JsonObject old = find(list, call.params.get("id"));
            if (old == null) {
                return Backend.Reply.ok(Backend.map("status", 404, "message", "no such address",
                        "errorKey", "ADDRESS_NOT_FOUND"));
            }
            JsonObject address = stored(call.json());
            address.addProperty("id", call.params.get("id"));
            list.set(list.indexOf(old), address);
            return Backend.Reply.ok(Backend.map("status", 200, "message", "updated", "errorKey", null));
        });

        backend.route("POST", "/cart-v3/stores", call -> {
            JsonObject body = call.json();
            double lat = body.has("latitude") ? body.get("latitude").getAsDouble() : 0;
            double lng = body.has("longitude") ? body.get("longitude").getAsDouble() : 0;
            JsonObject store = storeFor(state, lat, lng);
            if (store == null) {
                return Backend.Reply.ok(Backend.map("store", null, "error", Backend.map(
                        "status", "C001", "message", "Aún no llegamos a esta dirección",
                        "image", null, "statusDescription", "no coverage")));
            }
            JsonObject seller = store.deepCopy();
            seller.remove("latitude");
            seller.remove("longitude");
            seller.remove("radiusKm");
            if (!CartHandlers.expressOpen(state, State.text(store, "sellerId"), java.time.ZonedDateTime.now())) {
                // Out of its hours (seed-Cart's delivery settings), as its express delivery: the code
                // the app reads as a closed store (HomeViewModel: C000).
                seller.addProperty("status", "C000");
                seller.addProperty("statusDescription", "closed");
            }
            return Backend.Reply.ok(Backend.map("store", seller, "error", null));
        });

        backend.route("GET", "/cms/v1/cms/pick-on-point", call ->
                Backend.Reply.ok(Backend.map("addresses", state.seedArray("pickOnPoint"), "status", 200,
                        "errKey", null)));
    }

    /** The seed store nearest to the point among those whose radius covers it, or null. */
    public static JsonObject storeFor(State state, double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : state.seedArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            double km = distanceKm(lat, lng, store.get("latitude").getAsDouble(),
                    store.get("longitude").getAsDouble());
            if (km <= store.get("radiusKm").getAsDouble() && km < bestKm) {
                best = store;
                bestKm = km;
            }
        }
        return best;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject stored(JsonObject body) {
        JsonObject address = body.deepCopy();
        address.remove("accessKey");
        address.remove("authenticationToken");
        return address;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject address : list) {
            if (id != null && id.equals(State.text(address, "id"))) {
                return address;
            }
        }
        return null;
    }
}
