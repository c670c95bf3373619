package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The cart (host_cart, host_cart_v2, host_cart_v3): a cart per order form with its lines, the
 * totals computed from the catalogue's prices ({@code seed-D.json}), the delivery windows of the
 * next days and the delivery or pickup chosen for the cart.
 */
public final class EHandlers {

    private EHandlers() {
    }

    /** One cart: its lines (product id -> quantity, in the order added), messages and delivery. */
    static final class Cart {
        final String orderFormId;
        final Map<String, Integer> lines = new LinkedHashMap<>();
        final Map<String, String> sellers = new LinkedHashMap<>();
        final JsonArray messages = new JsonArray();
        JsonObject delivery;
        JsonObject address;
        JsonObject pickupPerson;

        Cart(String orderFormId) {
            this.orderFormId = orderFormId;
        }
    }

    /** The carts by order form id. */
    public static final class Carts {
        final Map<String, Cart> byId = new LinkedHashMap<>();

        Cart get(String orderFormId) {
            return byId.computeIfAbsent(orderFormId, Cart::new);
        }
    }

    public static Carts carts(State state) {
        return state.of(Carts.class, Carts::new);
    }

    public static void register(Backend backend) {
        State state = backend.state;
        registerAround(backend);

        backend.route("POST", "/cart-v2/cart", call -> {
            Cart cart = carts(state).get(UUID.randomUUID().toString().replace("-", ""));
            return Backend.Reply.ok(cartJson(state, cart));
        });
        backend.route("GET", "/cart-v2/cart/{orderFormId}", call ->
                Backend.Reply.ok(cartJson(state, carts(state).get(call.params.get("orderFormId")))));
        backend.route("PUT", "/cart-v2/cart/{orderFormId}", call -> {
            Cart cart = carts(state).get(call.params.get("orderFormId"));
            JsonElement items = call.json().get("orderItems");
            if (items != null && items.isJsonArray()) {
                for (JsonElement e : items.getAsJsonArray()) {
                    update(state, cart, e.getAsJsonObject());
                }
            }
            return Backend.Reply.ok(cartJson(state, cart));
        });
        backend.route("POST", "/cart-v1/cart/{orderFormId}/clear", call -> {
            Cart cart = carts(state).get(call.params.get("orderFormId"));
            cart.lines.clear();
            cart.sellers.clear();
            return Backend.Reply.ok(cartJson(state, cart));
        });
        backend.route("DELETE", "/cart-v1/cart/{orderFormId}/messages", call -> {
            Cart cart = carts(state).get(call.params.get("orderFormId"));
            while (cart.messages.size() > 0) {
                cart.messages.remove(0);
            }
            return Backend.Reply.ok(Backend.map("status", 200, "message", "OK", "refreshSession", false));
        });
        backend.route("POST", "/cart-v1/cart/simulation/windows", call -> Backend.Reply.ok(windows(call.json())));
        backend.route("POST", "/cart-v2/cart/{orderFormId}/simulation", call -> Backend.Reply.ok(windows(call.json())));
        backend.route("POST", "/cart-v3/cart/{orderFormId}/address", call -> {
            Cart cart = carts(state).get(call.params.get("orderFormId"));
            JsonObject body = call.json();
            cart.address = body.has("address") && body.get("address").isJsonObject()
                    ? body.getAsJsonObject("address") : null;
            cart.delivery = body.has("delivery") && body.get("delivery").isJsonObject()
                    ? body.getAsJsonObject("delivery") : null;
            cart.pickupPerson = body.has("pickupPerson") && body.get("pickupPerson").isJsonObject()
                    ? body.getAsJsonObject("pickupPerson") : null;
            if (cart.delivery == null) {
                return Backend.Reply.ok(Backend.map("status", 400, "message", "no delivery chosen",
                        "orderFormId", cart.orderFormId, "messages", new JsonArray()));
            }
            return Backend.Reply.ok(deliveryJson(state, cart));
        });
        backend.route("DELETE", "/cart-v1/cart/{orderFormId}/address", call -> {
            Cart cart = carts(state).get(call.params.get("orderFormId"));
            cart.delivery = null;
            cart.address = null;
            cart.pickupPerson = null;
            return Backend.Reply.ok(deliveryJson(state, cart));
        });
    }

    /**
     * What the cart screen reads besides the cart: sale restrictions (none), the prime programme,
     * the upselling campaign and its "thought for you" products, and the seller change.
     */
    static void registerAround(Backend backend) {
        State state = backend.state;
        backend.route("GET", "/cms/v1/cms/sale-restrictions", call -> Backend.Reply.ok(new JsonArray()));
        backend.route("GET", "/cms/v1/cms/prime", call -> {
            JsonObject banner = new JsonObject();
            JsonObject content = new JsonObject();
            content.add("banner", banner);
            content.addProperty("active", true);
            content.addProperty("coupon_code", "");
            content.addProperty("cart_message", "Envío gratis con Prime");
            content.addProperty("checkout_message", "Envío gratis con Prime");
            content.addProperty("cart_message_prime", "Tu envío es gratis");
            content.addProperty("minimum_price", "20000");
            content.addProperty("name", "Prime");
            content.addProperty("checkout_message_prime", "Tu envío es gratis");
            JsonObject prime = new JsonObject();
            prime.addProperty("id", "1");
            prime.addProperty("slug", "prime");
            prime.addProperty("title", "Prime");
            prime.add("content", content);
            prime.addProperty("modified", "2026-01-01T00:00:00");
            prime.addProperty("date", "2026-01-01T00:00:00");
            return Backend.Reply.ok(prime);
        });
        backend.route("GET", "/cms/v1/cms/upselling", call -> {
            JsonArray campaigns = new JsonArray();
            JsonObject campaign = new JsonObject();
            campaign.addProperty("layout", "personalize_campaign");
            campaign.addProperty("titleHeader", "Pensado para ti");
            campaign.addProperty("titleCampaign", "Pensado para ti");
            campaign.addProperty("active", true);
            campaign.addProperty("orderby", "");
            campaign.addProperty("redirectType", "");
            campaign.addProperty("redirectId", "");
            campaigns.add(campaign);
            return Backend.Reply.ok(campaigns);
        });
        backend.route("GET", "/personalize/v1/recommendations/thought-for-you", call -> {
            JsonArray products = new JsonArray();
            for (JsonObject product : DHandlers.products(state)) {
                if (products.size() < 6) {
                    products.add(product);
                }
            }
            return Backend.Reply.ok(Backend.map("status", 200, "message", "OK", "errKey", null,
                    "products", products, "pages", 1, "page", 1, "pageSize", products.size(),
                    "recordsFiltered", products.size()));
        });
        backend.route("POST", "/cart-v1/cart/{orderFormId}/changeSeller", call -> {
            carts(state).get(call.params.get("orderFormId"));
            return Backend.Reply.ok(Backend.map("status", 200, "message", "OK"));
        });
    }

    /** One order item of an update: an item to add ({@code id}) or a line to change ({@code index}). */
    static void update(State state, Cart cart, JsonObject item) {
        int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 0;
        String id;
        if (item.has("id")) {
            id = item.get("id").getAsString();
            if (DHandlers.bySku(state, id) == null) {
                cart.messages.add(message("ITEM_NOT_FOUND", "No product " + id));
                return;
            }
            if (item.has("seller")) {
                cart.sellers.put(id, item.get("seller").getAsString());
            }
        } else if (item.has("index")) {
            List<String> ids = new ArrayList<>(cart.lines.keySet());
            int index = item.get("index").getAsInt();
            if (index < 0 || index >= ids.size()) {
                cart.messages.add(message("INDEX_OUT_OF_RANGE", "No line " + index));
                return;
            }
            id = ids.get(index);
        } else {
            return;
        }
        if (quantity <= 0) {
            cart.lines.remove(id);
            cart.sellers.remove(id);
            return;
        }
        int available = available(DHandlers.bySku(state, id));
        if (quantity > available) {
            cart.messages.add(message("ITEM_QUANTITY_NOT_AVAILABLE",
                    "Only " + available + " of " + id + " available"));
            quantity = available;
        }
        cart.lines.put(id, quantity);
    }

    static int available(JsonObject product) {
        JsonObject item = DHandlers.item(product);
        return item.has("availableQuantity") ? item.get("availableQuantity").getAsInt() : Integer.MAX_VALUE;
    }

    static JsonObject message(String code, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("text", text);
        m.addProperty("status", "warning");
        return m;
    }

    /** The cart as the app reads it (CartModel): lines with their prices, and the totals. */
    static JsonObject cartJson(State state, Cart cart) {
        JsonObject json = new JsonObject();
        json.addProperty("orderFormId", cart.orderFormId);
        JsonArray items = new JsonArray();
        double total = 0;
        double subTotal = 0;
        int position = 0;
        for (Map.Entry<String, Integer> line : cart.lines.entrySet()) {
            JsonObject product = DHandlers.bySku(state, line.getKey());
            JsonObject item = DHandlers.item(product);
            JsonObject prices = item.getAsJsonObject("prices");
            double price = prices.get("price").getAsDouble();
            double listPrice = prices.has("listPrice") ? prices.get("listPrice").getAsDouble() : price;
            int quantity = line.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("uniqueId", cart.orderFormId + "-" + position);
            o.addProperty("id", State.text(item, "itemId"));
            o.addProperty("productId", State.text(product, "id"));
            o.addProperty("ean", State.text(item, "ean"));
            o.addProperty("name", State.text(product, "name"));
            o.addProperty("description", State.text(product, "description"));
            o.addProperty("price", price);
            o.addProperty("listPrice", listPrice);
            o.addProperty("sellingPrice", price);
            JsonArray images = item.getAsJsonArray("images");
            o.addProperty("imageUrl", images != null && images.size() > 0 ? images.get(0).getAsString() : "");
            o.addProperty("quantity", quantity);
            o.addProperty("seller", cart.sellers.getOrDefault(line.getKey(), "1"));
            o.addProperty("unitMultiplier", item.has("unitMultiplier") ? item.get("unitMultiplier").getAsDouble() : 1.0);
            o.addProperty("position", position++);
            o.addProperty("measurementUnit", State.text(item, "measurementUnit"));
            JsonArray itemPrices = new JsonArray();
            JsonObject defaultPrice = new JsonObject();
            defaultPrice.addProperty("paymentSystem", "default");
            defaultPrice.addProperty("sellingPrice", price);
            itemPrices.add(defaultPrice);
            o.add("prices", itemPrices);
            items.add(o);
            total += price * quantity;
            subTotal += listPrice * quantity;
        }
        json.add("items", items);
        json.add("messages", cart.messages.deepCopy());
        json.addProperty("value", total);
        json.addProperty("status", 200);
        json.addProperty("subtotal", subTotal);
        json.addProperty("total", total);
        JsonArray totals = new JsonArray();
        JsonObject defaultTotal = new JsonObject();
        defaultTotal.addProperty("total", total);
        defaultTotal.addProperty("subTotal", subTotal);
        defaultTotal.addProperty("paymentSystem", "default");
        totals.add(defaultTotal);
        json.add("totals", totals);
        json.addProperty("refreshSession", false);
        return json;
    }

    static JsonObject deliveryJson(State state, Cart cart) {
        JsonObject json = new JsonObject();
        json.add("messages", new JsonArray());
        json.addProperty("orderFormId", cart.orderFormId);
        json.addProperty("status", 200);
        json.addProperty("message", "OK");
        json.add("items", cartJson(state, cart).getAsJsonArray("items"));
        json.add("removedItems", new JsonArray());
        json.addProperty("refreshSession", false);
        return json;
    }

    /**
     * The delivery windows for the request's items: an express delivery today, and scheduled
     * windows (10:00-14:00 and 15:00-19:00) on each of the next three days. No items, no windows.
     */
    static JsonObject windows(JsonObject request) {
        JsonObject json = new JsonObject();
        JsonArray slas = new JsonArray();
        JsonElement items = request.get("items");
        boolean any = items != null && items.isJsonArray() && items.getAsJsonArray().size() > 0;
        if (any) {
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            slas.add(sla("Express", "Express", "delivery",
                    List.of(day(today, new int[][]{{9, 11}}))));
            List<JsonObject> days = new ArrayList<>();
            for (int d = 1; d <= 3; d++) {
                days.add(day(today.plusDays(d), new int[][]{{10, 14}, {15, 19}}));
            }
            slas.add(sla("Scheduled", "Programada", "delivery", days));
        }
        json.addProperty("status", 200);
        json.addProperty("message", any ? "OK" : "No items");
        json.add("errKey", null);
        json.add("slas", slas);
        return json;
    }

    static JsonObject sla(String internalId, String name, String channel, List<JsonObject> days) {
        JsonObject sla = new JsonObject();
        sla.addProperty("internalId", internalId);
        sla.addProperty("deliveryName", name);
        sla.addProperty("deliveryChannel", channel);
        JsonArray windows = new JsonArray();
        days.forEach(windows::add);
        sla.add("windows", windows);
        return sla;
    }

    static JsonObject day(LocalDate date, int[][] hours) {
        JsonObject day = new JsonObject();
        day.addProperty("date", date + "T00:00:00+00:00");
        JsonArray windows = new JsonArray();
        for (int[] h : hours) {
            JsonObject w = new JsonObject();
            w.addProperty("startDateUtc", String.format("%sT%02d:00:00+00:00", date, h[0]));
            w.addProperty("endDateUtc", String.format("%sT%02d:00:00+00:00", date, h[1]));
            w.addProperty("price", 2990);
            w.addProperty("lisPrice", 2990);
            w.addProperty("tax", 0);
            windows.add(w);
        }
        day.add("deliveryWindows", windows);
        return day;
    }
}
