// Part of the backend stand-in (stubs/backend): the paths of home, collections and offers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home's paths on the CMS host (host_cms): the home content ({@code v2/cms/home}) and the offers
 * list ({@code v1/cms/offers}). Both come from the seed ({@code cmsHome}, {@code cmsOffers}) and are
 * computed for the store whose name the call's {@code seller} query carries: a section that lists
 * {@code stores} is shown only to those stores. The images the seed names ({@code /img/*.png}) are
 * plain placeholder PNGs.
 */
public final class HomeHandlers {

    private HomeHandlers() {
    }

    public static void register(Backend backend) {
        State state = backend.state;

        backend.route("GET", "/cms/v2/cms/home", call -> {
            JsonObject store = storeNamed(state, call.query.get("seller"));
            if (store == null) {
                return Backend.Reply.error(404, "SELLER_NOT_FOUND", "no store " + call.query.get("seller"));
            }
            JsonObject home = seedObject(state, "cmsHome");
            JsonObject content = new JsonObject();
            content.add("home_header", forStore(home.getAsJsonArray("home_header"), store));
            content.add("home_body", forStore(home.getAsJsonArray("home_body"), store));
            JsonObject reply = new JsonObject();
            reply.add("content", content);
            reply.add("refreshAfter", home.get("refreshAfter"));
            return Backend.Reply.ok(reply);
        });

        backend.route("GET", "/cms/v1/cms/offers", call -> {
            JsonObject offers = seedObject(state, "cmsOffers");
            JsonObject store = storeNamed(state, call.query.get("seller"));
            JsonObject reply = new JsonObject();
            if (store == null) {
                // The body carries the outcome: an unknown store gets status 404 and no offers.
                reply.addProperty("status", 404);
                reply.addProperty("message", "no store " + call.query.get("seller"));
                reply.add("content", new JsonArray());
                return Backend.Reply.ok(reply);
            }
            reply.addProperty("status", 200);
            reply.add("content", forStore(offers.getAsJsonArray("content"), store));
            reply.add("refreshAfter", offers.get("refreshAfter"));
            return Backend.Reply.ok(reply);
        });

        // The banner images the seed names (/img/<name>.png): a plain placeholder PNG each.
        backend.route("GET", "/img/{name}", call -> state.seed.toString().contains("/img/" + call.params.get("name") + "\"")
                ? new Backend.Reply(200, CatalogHandlers.image(call.params.get("name")), "image/png")
                : Backend.Reply.error(404, "NOT_FOUND", "no image " + call.params.get("name")));
    }

    private static JsonObject seedObject(State state, String name) {
        JsonElement value = state.seed.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    /** The seed store whose sellerName (or sellerId) is the given value, or null. */
    static JsonObject storeNamed(State state, String seller) {
        if (seller == null || seller.isEmpty()) {
            return null;
        }
        for (JsonElement e : state.seedArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (seller.equals(string(store, "sellerName")) || seller.equals(string(store, "sellerId"))) {
                return store;
            }
        }
        return null;
    }

    /** The entries shown to the store, without their {@code stores} lists. */
    private static JsonArray forStore(JsonArray entries, JsonObject store) {
        JsonArray shown = new JsonArray();
        if (entries == null) {
            return shown;
        }
        String storeId = string(store, "storeId");
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            JsonElement stores = entry.remove("stores");
            if (stores != null && stores.isJsonArray()) {
                boolean listed = false;
                for (JsonElement id : stores.getAsJsonArray()) {
                    listed |= id.getAsString().equals(storeId);
                }
                if (!listed) {
                    continue;
                }
            }
            shown.add(entry);
        }
        return shown;
    }

    private static String string(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
