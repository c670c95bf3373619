package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

/**
 * The home and offers documents of the CMS (host_cms). Both are kept in {@code seed-C.json}; each
 * answer leaves out what is inactive or out of its dates, and the home leaves out the product
 * carousels ({@code showcase}) whose collection has nothing available at the call's seller.
 * {@code {base}} in the documents stands for this stand-in's address (images).
 */
public final class CHandlers {

    private CHandlers() {
    }

    public static void register(Backend backend) {
        State state = backend.state;

        backend.route("GET", "/cms/v2/cms/home", call -> {
            JsonObject home = content(state, "home");
            if (home == null) {
                return Backend.Reply.error(404, "NOT_FOUND", "no home document");
            }
            String seller = EHandlers.sellerId(state, call.query.get("seller"));
            JsonObject answer = home.deepCopy();
            JsonObject content = answer.getAsJsonObject("content");
            JsonArray body = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("home_body")) {
                JsonObject element = e.getAsJsonObject();
                if (!active(element)) {
                    continue;
                }
                if ("showcase".equals(State.text(element, "layout"))
                        && !collectionAvailable(state, State.text(element, "target"), seller)) {
                    continue;
                }
                JsonArray contents = new JsonArray();
                for (JsonElement c : element.getAsJsonArray("contents")) {
                    if (active(c.getAsJsonObject())) {
                        contents.add(c);
                    }
                }
                element.add("contents", contents);
                body.add(element);
            }
            content.add("home_body", body);
            for (JsonElement header : content.getAsJsonArray("home_header")) {
                JsonArray contents = new JsonArray();
                for (JsonElement c : header.getAsJsonObject().getAsJsonArray("contents")) {
                    if (active(c.getAsJsonObject())) {
                        contents.add(c);
                    }
                }
                header.getAsJsonObject().add("contents", contents);
            }
            return new Backend.Reply(200, backend.gson.toJson(answer).replace("{base}", FHandlers.base(call)));
        });

        backend.route("GET", "/cms/v1/cms/offers", call -> {
            JsonObject offers = content(state, "offers");
            if (offers == null) {
                return Backend.Reply.ok(Backend.map("content", null, "refreshAfter", null, "status", 404,
                        "message", "no offers document"));
            }
            JsonArray content = new JsonArray();
            LocalDateTime now = LocalDateTime.now();
            for (JsonElement e : offers.getAsJsonArray("content")) {
                JsonObject offer = e.getAsJsonObject();
                if (active(offer) && within(offer, now)) {
                    content.add(offer.deepCopy());
                }
            }
            return new Backend.Reply(200, backend.gson.toJson(Backend.map("content", content, "refreshAfter",
                    offers.get("refreshAfter"), "status", 200, "message", "ok")).replace("{base}", FHandlers.base(call)));
        });
    }

    /** Serves a document of the seed's content with {@code {base}} put for this stand-in's address. */
    public static void document(Backend backend, String path, String key) {
        backend.route("GET", path, call -> {
            JsonElement value = backend.state.seed.has("content")
                    ? backend.state.seed.getAsJsonObject("content").get(key) : null;
            if (value == null) {
                return Backend.Reply.error(404, "NOT_FOUND", "no content " + key);
            }
            return new Backend.Reply(200, backend.gson.toJson(value).replace("{base}", FHandlers.base(call)));
        });
    }

    static JsonObject content(State state, String key) {
        JsonObject all = state.seed.has("content") ? state.seed.getAsJsonObject("content") : new JsonObject();
        JsonElement value = all.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    static boolean active(JsonObject element) {
        return !element.has("active") || element.get("active").isJsonNull() || element.get("active").getAsBoolean();
    }

    static boolean within(JsonObject offer, LocalDateTime now) {
        try {
            String start = State.text(offer, "start_date");
            String end = State.text(offer, "end_date");
            return (start == null || !now.isBefore(LocalDateTime.parse(start)))
                    && (end == null || !now.isAfter(LocalDateTime.parse(end)));
        } catch (DateTimeParseException badDate) {
            return true;
        }
    }

    /** Whether some product of the collection has stock at the seller. */
    static boolean collectionAvailable(State state, String collection, String seller) {
        for (JsonObject product : DHandlers.products(state)) {
            JsonElement clusters = product.get("productClusters");
            if (collection != null && clusters != null && clusters.getAsJsonObject().has(collection)
                    && EHandlers.stock(state, seller, State.text(DHandlers.item(product), "itemId")) > 0) {
                return true;
            }
        }
        return false;
    }
}
