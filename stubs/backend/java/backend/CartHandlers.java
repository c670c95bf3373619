// Part of the backend stand-in (stubs/backend): the paths of cart and delivery windows.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart (host_cart, host_cart_v2, host_cart_v3, and host_login where the account screens build
 * the cart delivery API with it: the same cart service answers under each prefix), its delivery windows and scheduled delivery, coupons, the seller change, the
 * cart's CMS documents (sale restrictions, prime, upselling), the recommendations
 * (host_personalize), the frequent products (host_frequent_products) and the catalogue segment.
 *
 * <p>Prices and stock come from the catalogue ({@code seed-Catalog.json}); each seller's stock may be
 * lowered in {@code seed-Cart.json} ({@code sellerStock}); each seller's delivery schedule and
 * amounts are in {@code seed-Cart.json} ({@code deliverySettings}), and so are the coupons.
 *
 * <p>An update sets quantities: an {@code AddItemBody} ({@code seller, quantity, id}) sets the
 * quantity of that SKU, a {@code ModifyItemBody} ({@code quantity, index}) that of the line at that
 * index; 0 removes the line. Quantities above the stock or the product's {@code cartLimit}, and
 * units beyond the cart's limit (seed-Cart {@code deliverySettings.cartLimit}), are lowered with a
 * message; a line whose stock is gone is removed and listed in {@code removedItems}
 * until the messages are deleted ({@code DELETE cart/{id}/messages}).
 */
public final class CartHandlers {

    static final String[] CART_PREFIXES = {"/cart-v1/", "/cart-v2/", "/cart-v3/", "/login/"};
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    // The offset always as +HH:MM, UTC's too ("Z" has no ':', and the app's normalizeIsoDateTime drops the last one).
    static final DateTimeFormatter WINDOW_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    /** One cart line. */
    public static final class Line {
        public final String sku;
        public String seller;
        public int quantity;

        public Line(String sku, String seller, int quantity) {
            this.sku = sku;
            this.seller = seller;
            this.quantity = quantity;
        }
    }

    /** One cart (order form). */
    public static final class Cart {
        public final String orderFormId;
        public final String owner;
        public String seller;
        public final List<Line> lines = new ArrayList<>();
        /** Messages and removed items waiting for {@code DELETE cart/{id}/messages}. */
        public final List<Map<String, Object>> messages = new ArrayList<>();
        public final List<Map<String, Object>> removedItems = new ArrayList<>();
        public String coupon;
        /** The address, delivery and receiver of the last {@code POST cart/{id}/address}, or null. */
        public JsonObject address;
        public JsonObject delivery;
        public JsonObject receiver;
        /** The order made from this cart, or null. */
        public String orderId;

        Cart(String orderFormId, String owner, String seller) {
            this.orderFormId = orderFormId;
            this.owner = owner;
            this.seller = seller;
        }
    }

    /** The carts by order form id, and each owner's current cart. */
    public static final class Carts {
        public final Map<String, Cart> byId = new LinkedHashMap<>();
        public final Map<String, String> currentByOwner = new HashMap<>();
        int next = 1;

        public Cart create(String owner, String seller) {
            String id = String.format("of-%04d", next++);
            Cart cart = new Cart(id, owner, seller);
            byId.put(id, cart);
            currentByOwner.put(owner, id);
            return cart;
        }
    }

    private CartHandlers() {
    }

    public static Carts carts(State state) {
        return state.of(Carts.class, Carts::new);
    }

    public static void register(Backend backend) {
        State state = backend.state;
        Carts carts = carts(state);

        for (String prefix : CART_PREFIXES) {
            backend.route("POST", prefix + "cart", call -> {
                String owner = owner(state, call);
                String currentId = carts.currentByOwner.get(owner);
                Cart cart = currentId == null || "true".equals(call.query.get("force")) ? null
                        : carts.byId.get(currentId);
                if (cart == null) {
                    cart = carts.create(owner, defaultSeller(state));
                }
                return Backend.Reply.ok(inCents(cartModel(state, cart)));
            });

            backend.route("GET", prefix + "cart/{orderFormId}", call -> {
                Cart cart = carts.byId.get(call.params.get("orderFormId"));
                return cart == null ? noCart(call) : Backend.Reply.ok(inCents(cartModel(state, cart)));
            });

            backend.route("PUT", prefix + "cart/{orderFormId}", call -> {
                Cart cart = carts.byId.get(call.params.get("orderFormId"));
                if (cart == null) {
                    return noCart(call);
                }
                JsonElement items = call.json().get("orderItems");
                if (items == null || !items.isJsonArray()) {
                    return Backend.Reply.ok(Backend.map("status", 400, "message", "orderItems missing",
                            "orderFormId", cart.orderFormId));
                }
                for (JsonElement e : items.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    int quantity = item.has("quantity") ? Math.max(0, item.get("quantity").getAsInt()) : 0;
                    if (item.has("index") && !item.has("id")) {
                        int index = item.get("index").getAsInt();
                        if (index >= 0 && index < cart.lines.size()) {
                            cart.lines.get(index).quantity = quantity;
                        }
                        continue;
                    }
                    String sku = State.text(item, "id");
                    if (sku == null || CatalogHandlers.bySku(state, sku) == null) {
                        cart.messages.add(message("skuNotFound", "El producto " + sku + " no existe", null, -1));
                        continue;
                    }
                    String seller = sellerId(state, State.text(item, "seller"));
                    if (seller != null) {
                        cart.seller = seller;
                    }
                    Line line = line(cart, sku);
                    if (line == null) {
                        cart.lines.add(new Line(sku, cart.seller, quantity));
                    } else {
                        line.quantity = quantity;
                        line.seller = cart.seller;
                    }
                }
                cart.lines.removeIf(line -> line.quantity <= 0);
                return Backend.Reply.ok(inCents(cartModel(state, cart)));
            });

            backend.route("POST", prefix + "cart/{orderFormId}/clear", call -> {
                Cart cart = carts.byId.get(call.params.get("orderFormId"));
                if (cart == null) {
                    return noCart(call);
                }
                cart.lines.clear();
                cart.coupon = null;
                return Backend.Reply.ok(inCents(cartModel(state, cart)));
            });

            backend.route("DELETE", prefix + "cart/{orderFormId}/messages", call -> {
                Cart cart = carts.byId.get(call.params.get("orderFormId"));
                if (cart == null) {
                    return new Backend.Reply(404, Backend.map("status", 404, "message", "no cart "
                            + call.params.get("orderFormId")));
                }
                int count = cart.messages.size() + cart.removedItems.size();
                cart.messages.clear();
                cart.removedItems.clear();
                return Backend.Reply.ok(Backend.map("status", 200, "message", count + " messages deleted",
                        "refreshSession", false));
            });

            Backend.Handler windows = call -> {
                JsonObject body = call.json();
                Cart cart = call.params.containsKey("orderFormId")
                        ? carts.byId.get(call.params.get("orderFormId")) : null;
                if (call.params.containsKey("orderFormId") && cart == null) {
                    return noCart(call);
                }
                String seller = sellerId(state, State.text(body, "seller"));
                if (seller == null) {
                    seller = sellerAt(state, body.get("geoCoordinates"));
                }
                if (seller == null && cart != null) {
                    seller = cart.seller;
                }
                if (seller == null) {
                    return Backend.Reply.ok(Backend.map("status", 404, "message",
                            "No store delivers to this address", "errorKey", "NO_COVERAGE", "slas", new JsonArray()));
                }
                double amount = 0;
                JsonElement items = body.get("items");
                if (items != null && items.isJsonArray() && items.getAsJsonArray().size() > 0) {
                    for (JsonElement e : items.getAsJsonArray()) {
                        JsonObject product = CatalogHandlers.bySku(state, State.text(e.getAsJsonObject(), "id"));
                        if (product != null && e.getAsJsonObject().has("quantity")) {
                            amount += CatalogHandlers.price(product) * e.getAsJsonObject().get("quantity").getAsInt();
                        }
                    }
                } else if (cart != null) {
                    amount = totals(state, cart).total;
                }
                return Backend.Reply.ok(Backend.map("status", 200, "message", "ok", "errorKey", null,
                        "slas", slas(state, seller, amount, ZonedDateTime.now())));
            };
            backend.route("POST", prefix + "cart/{orderFormId}/simulation", windows);
            backend.route("POST", prefix + "cart/simulation/windows", windows);

            backend.route("POST", prefix + "cart/{orderFormId}/address", call -> {
                Cart cart = carts.byId.get(call.params.get("orderFormId"));
                if (cart == null) {
                    return noCart(call);
                }
                JsonObject body = call.json();
                JsonObject address = body.has("address") && body.get("address").isJsonObject()
                        ? body.getAsJsonObject("address") : null;
                JsonObject delivery = body.has("delivery") && body.get("delivery").isJsonObject()
                        ? body.getAsJsonObject("delivery") : null;
                if (address == null || delivery == null) {
                    return Backend.Reply.ok(deliveryResponse(state, cart, 400, "address and delivery are needed"));
                }
                String problem = windowProblem(state, cart, delivery);
                if (problem != null) {
                    return Backend.Reply.ok(deliveryResponse(state, cart, 400, problem));
                }
                cart.address = address.deepCopy();
                cart.delivery = delivery.deepCopy();
                cart.receiver = body.has("reciever") && body.get("reciever").isJsonObject()
                        ? body.getAsJsonObject("reciever").deepCopy() : null;
                return Backend.Reply.ok(deliveryResponse(state, cart, 200, "delivery scheduled"));
            });

            backend.route("DELETE", prefix + "cart/{orderFormId}/address", call -> {
                Cart cart = carts.byId.get(call.params.get("orderFormId"));
                if (cart == null) {
                    return noCart(call);
                }
                boolean had = cart.delivery != null;
                cart.address = null;
                cart.delivery = null;
                cart.receiver = null;
                return Backend.Reply.ok(deliveryResponse(state, cart, 200,
                        had ? "delivery removed" : "no delivery was scheduled"));
            });

            backend.route("POST", prefix + "cart/{orderFormId}/changeSeller", call -> {
                Cart cart = carts.byId.get(call.params.get("orderFormId"));
                if (cart == null) {
                    return noCart(call);
                }
                String seller = sellerId(state, State.text(call.json(), "sellerId"));
                if (seller == null) {
                    return Backend.Reply.ok(changeSellerResponse(state, cart, 404,
                            "unknown seller " + State.text(call.json(), "sellerId"), new ArrayList<>()));
                }
                cart.seller = seller;
                for (Line line : cart.lines) {
                    line.seller = seller;
                }
                cart.delivery = null;
                int before = cart.removedItems.size();
                cartModel(state, cart);
                List<Map<String, Object>> removed = new ArrayList<>(
                        cart.removedItems.subList(before, cart.removedItems.size()));
                return Backend.Reply.ok(changeSellerResponse(state, cart, 200, "seller changed to " + seller, removed));
            });

            backend.route("POST", prefix + "cart/{orderFormId}/addCoupon", call -> {
                Cart cart = carts.byId.get(call.params.get("orderFormId"));
                if (cart == null) {
                    return noCart(call);
                }
                String code = State.text(call.json(), "coupon");
                if (code == null || code.isEmpty()) {
                    String old = cart.coupon;
                    cart.coupon = null;
                    return Backend.Reply.ok(Backend.map("status", 200, "message",
                            old == null ? "no coupon to remove" : "coupon " + old + " removed", "errorKey", null));
                }
                JsonObject coupon = coupon(state, code);
                if (coupon == null) {
                    return Backend.Reply.ok(Backend.map("status", 400, "message",
                            "El cupón " + code + " no es válido", "errorKey", "C006"));
                }
                if (LocalDate.parse(State.text(coupon, "expiresAt")).isBefore(LocalDate.now())) {
                    return Backend.Reply.ok(Backend.map("status", 400, "message",
                            "El cupón " + code + " está vencido", "errorKey", "C005"));
                }
                double minimum = coupon.has("minimumAmount") ? coupon.get("minimumAmount").getAsDouble() : 0;
                double amount = totals(state, cart).itemsTotal;
                if (amount < minimum) {
                    return Backend.Reply.ok(Backend.map("status", 400, "message",
                            "El cupón " + code + " requiere una compra mínima de " + (long) minimum,
                            "errorKey", "C007"));
                }
                cart.coupon = State.text(coupon, "code");
                return Backend.Reply.ok(Backend.map("status", 200, "message", "coupon " + cart.coupon + " applied",
                        "errorKey", null));
            });
        }

        backend.content("/cms/v1/cms/sale-restrictions", "saleRestrictions");
        AccountHandlers.document(backend, "/cms/v1/cms/prime", "prime");
        backend.content("/cms/v1/cms/upselling", "upselling");

        backend.route("GET", "/catalog/v1/catalog/segment/{seller}", call -> {
            String seller = sellerId(state, call.params.get("seller"));
            if (seller == null) {
                return new Backend.Reply(404, Backend.map("segmentId", null));
            }
            String segment = "{\"channel\":\"1\",\"regionId\":\"" + seller + "\",\"currencyCode\":\"CLP\"}";
            return Backend.Reply.ok(Backend.map("segmentId",
                    Base64.getEncoder().encodeToString(segment.getBytes(StandardCharsets.UTF_8))));
        });

        // Products the user ordered most often, most frequent first.
        backend.route("GET", "/frequent-products/frequent-products", call -> {
            JsonObject user = state.userOf(call);
            String seller = sellerId(state, call.query.get("seller"));
            Map<String, Integer> counts = new HashMap<>();
            if (user != null) {
                for (JsonObject order : OrdersHandlers.orders(state).ofUser(State.text(user, "id"))) {
                    for (JsonElement item : order.getAsJsonArray("items")) {
                        counts.merge(State.text(item.getAsJsonObject(), "sku"),
                                item.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
                    }
                }
            }
            List<JsonObject> products = new ArrayList<>();
            counts.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(e -> {
                        JsonObject product = CatalogHandlers.bySku(state, e.getKey());
                        if (product != null && stock(state, seller, e.getKey()) > 0) {
                            products.add(product);
                        }
                    });
            return Backend.Reply.ok(productsResponse(user == null ? 401 : 200, products));
        });

        // Products of the categories of the user's cart that are not in it yet.
        backend.route("GET", "/personalize/v1/recommendations/thought-for-you", call -> {
            String seller = sellerId(state, call.query.get("seller"));
            String cartId = carts.currentByOwner.get(owner(state, call));
            Cart cart = cartId == null ? null : carts.byId.get(cartId);
            List<String> categories = new ArrayList<>();
            List<String> inCart = new ArrayList<>();
            if (cart != null) {
                for (Line line : cart.lines) {
                    JsonObject product = CatalogHandlers.bySku(state, line.sku);
                    categories.add(State.text(product, "categoryId"));
                    inCart.add(State.text(product, "id"));
                }
            }
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : CatalogHandlers.products(state)) {
                String sku = State.text(CatalogHandlers.item(product), "itemId");
                if (categories.contains(State.text(product, "categoryId"))
                        && !inCart.contains(State.text(product, "id")) && stock(state, seller, sku) > 0) {
                    products.add(product);
                }
            }
            return Backend.Reply.ok(productsResponse(200, products));
        });

        // The available products with the largest discount first.
        backend.route("GET", "/personalize/v2/recommendations/products", call -> {
            String seller = sellerId(state, call.query.get("seller"));
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : CatalogHandlers.products(state)) {
                if (discountRate(product) > 0
                        && stock(state, seller, State.text(CatalogHandlers.item(product), "itemId")) > 0) {
                    products.add(product);
                }
            }
            products.sort(Comparator.comparingDouble(CartHandlers::discountRate).reversed());
            return Backend.Reply.ok(productsResponse(200, products));
        });
    }

    // ---------------------------------------------------------------------------------------------
    // The cart as the app reads it (CartModel).

    /** The amounts of a cart. */
    static final class Totals {
        double listTotal;
        double itemsTotal;
        double couponDiscount;
        double total;
    }

    static Totals totals(State state, Cart cart) {
        Totals t = new Totals();
        for (Line line : cart.lines) {
            JsonObject prices = prices(state, line.sku);
            t.listTotal += prices.get("listPrice").getAsDouble() * line.quantity;
            t.itemsTotal += prices.get("price").getAsDouble() * line.quantity;
        }
        JsonObject coupon = cart.coupon == null ? null : coupon(state, cart.coupon);
        if (coupon != null) {
            t.couponDiscount = Math.round(t.itemsTotal * coupon.get("percent").getAsDouble() / 100);
        }
        t.total = t.itemsTotal - t.couponDiscount;
        return t;
    }

    /**
     * Brings the cart's lines in line with stock and limits (recording messages and removed items)
     * and answers it in the shape of CartModel.
     */
    public static JsonObject cartModel(State state, Cart cart) {
        for (int i = 0; i < cart.lines.size(); i++) {
            Line line = cart.lines.get(i);
            JsonObject product = CatalogHandlers.bySku(state, line.sku);
            JsonObject item = CatalogHandlers.item(product);
            int stock = stock(state, line.seller, line.sku);
            if (stock <= 0) {
                cart.removedItems.add(Backend.map("id", line.sku, "name", State.text(product, "name"),
                        "imageUrl", image(item)));
                cart.messages.add(message("withoutStock", State.text(product, "name") + " ya no tiene stock",
                        State.text(item, "ean"), i));
                cart.lines.remove(i--);
                continue;
            }
            int limit = product.has("cartLimit") && !product.get("cartLimit").isJsonNull()
                    ? product.get("cartLimit").getAsInt() : Integer.MAX_VALUE;
            if (line.quantity > limit) {
                line.quantity = limit;
                cart.messages.add(message("cartLimit", "Puedes llevar hasta " + limit + " unidades de "
                        + State.text(product, "name"), State.text(item, "ean"), i));
            }
            if (line.quantity > stock) {
                line.quantity = stock;
                cart.messages.add(message("itemQuantityNotAvailable", "Solo quedan " + stock + " unidades de "
                        + State.text(product, "name"), State.text(item, "ean"), i));
            }
        }
        int cartLimit = deliverySettings(state, cart.seller).get("cartLimit").getAsInt();
        int units = 0;
        for (int i = 0; i < cart.lines.size(); i++) {
            Line line = cart.lines.get(i);
            if (units + line.quantity > cartLimit) {
                JsonObject product = CatalogHandlers.bySku(state, line.sku);
                line.quantity = cartLimit - units;
                cart.messages.add(message("cartLimit", "El carro admite hasta " + cartLimit + " unidades",
                        State.text(CatalogHandlers.item(product), "ean"), i));
                if (line.quantity <= 0) {
                    cart.lines.remove(i--);
                    continue;
                }
            }
            units += line.quantity;
        }
        JsonArray items = new JsonArray();
        JsonArray byItem = new JsonArray();
        double itemDiscounts = 0;
        for (int i = 0; i < cart.lines.size(); i++) {
            Line line = cart.lines.get(i);
            JsonObject product = CatalogHandlers.bySku(state, line.sku);
            JsonObject item = CatalogHandlers.item(product);
            JsonObject prices = prices(state, line.sku);
            double price = prices.get("price").getAsDouble();
            double listPrice = prices.get("listPrice").getAsDouble();
            int stock = stock(state, line.seller, line.sku);
            JsonObject model = new JsonObject();
            model.addProperty("uniqueId", cart.orderFormId + "-" + line.sku);
            model.addProperty("id", line.sku);
            model.addProperty("ean", State.text(item, "ean"));
            model.addProperty("name", State.text(product, "name"));
            model.addProperty("description", State.text(product, "description"));
            model.addProperty("price", prices.has("priceWithoutDiscount")
                    ? prices.get("priceWithoutDiscount").getAsDouble() : listPrice);
            model.addProperty("listPrice", listPrice);
            model.addProperty("sellingPrice", price);
            model.addProperty("imageUrl", image(item));
            model.addProperty("isGift", false);
            model.addProperty("quantity", line.quantity);
            model.addProperty("seller", line.seller);
            model.addProperty("unitMultiplier", item.has("unitMultiplier") ? item.get("unitMultiplier").getAsDouble() : 1.0);
            model.addProperty("productId", State.text(product, "id"));
            model.addProperty("position", i);
            model.add("calculatedPromotions", product.has("calculatedPromotions")
                    ? product.get("calculatedPromotions").deepCopy() : null);
            model.addProperty("itemQuantityNotAvailable", line.quantity >= stock ? stock : -1);
            model.add("productCategories", product.get("productCategories").deepCopy());
            JsonObject info = new JsonObject();
            info.addProperty("brandName", State.text(product, "brand"));
            model.add("additionalInfo", info);
            model.add("badges", product.get("badges").deepCopy());
            model.addProperty("productQuantity", stock);
            model.addProperty("measurementUnit", State.text(item, "measurementUnit"));
            JsonArray itemPrices = new JsonArray();
            JsonObject defaultPrice = new JsonObject();
            defaultPrice.addProperty("sellingPrice", price);
            defaultPrice.addProperty("paymentSystem", "default");
            itemPrices.add(defaultPrice);
            for (Map.Entry<String, JsonElement> system : paymentDiscounts(state).entrySet()) {
                JsonObject systemPrice = new JsonObject();
                systemPrice.addProperty("sellingPrice",
                        Math.round(price * (100 - system.getValue().getAsDouble()) / 100));
                systemPrice.addProperty("paymentSystem", system.getKey());
                itemPrices.add(systemPrice);
            }
            model.add("prices", itemPrices);
            items.add(model);
            double discount = (listPrice - price) * line.quantity;
            if (discount > 0) {
                itemDiscounts += discount;
                JsonObject detail = new JsonObject();
                detail.addProperty("id", Integer.parseInt(line.sku));
                detail.addProperty("productId", Integer.parseInt(State.text(product, "id")));
                detail.addProperty("skuName", State.text(product, "name"));
                detail.addProperty("imageUrl", image(item));
                detail.addProperty("amount", discount);
                byItem.add(detail);
            }
        }
        Totals t = totals(state, cart);
        JsonArray details = new JsonArray();
        if (itemDiscounts > 0) {
            details.add(discountDetail("Descuentos en productos", itemDiscounts));
        }
        if (t.couponDiscount > 0) {
            details.add(discountDetail("Cupón " + cart.coupon, t.couponDiscount));
        }
        JsonObject discounts = new JsonObject();
        discounts.add("details", details);
        discounts.addProperty("total", itemDiscounts + t.couponDiscount);
        JsonObject discountsByItem = new JsonObject();
        discountsByItem.add("details", byItem);
        discountsByItem.addProperty("total", itemDiscounts);

        JsonObject settings = deliverySettings(state, cart.seller);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderFormId", cart.orderFormId);
        answer.add("items", items);
        answer.add("messages", GSON.toJsonTree(cart.messages));
        answer.addProperty("value", t.total);
        answer.addProperty("status", 200);
        answer.add("removedItems", GSON.toJsonTree(cart.removedItems));
        answer.addProperty("cartLimit", cartLimit);
        answer.add("discountsByItem", discountsByItem);
        answer.add("discounts", discounts);
        answer.addProperty("subtotal", t.listTotal);
        answer.addProperty("total", t.total);
        answer.addProperty("refreshSession", false);
        answer.addProperty("minimumAmount", settings.get("minimumAmount").getAsInt());
        answer.add("restrictions", null);
        JsonArray totals = new JsonArray();
        JsonObject total = new JsonObject();
        total.addProperty("total", t.total);
        total.addProperty("subTotal", t.listTotal);
        total.add("discounts", discounts.deepCopy());
        total.addProperty("paymentSystem", "default");
        totals.add(total);
        for (Map.Entry<String, JsonElement> system : paymentDiscounts(state).entrySet()) {
            double extra = Math.round(t.itemsTotal * system.getValue().getAsDouble() / 100);
            JsonObject systemTotal = new JsonObject();
            systemTotal.addProperty("total", t.total - extra);
            systemTotal.addProperty("subTotal", t.listTotal);
            JsonObject systemDiscounts = discounts.deepCopy();
            systemDiscounts.getAsJsonArray("details").add(discountDetail("Pago con " + system.getKey(), extra));
            systemDiscounts.addProperty("total", itemDiscounts + t.couponDiscount + extra);
            systemTotal.add("discounts", systemDiscounts);
            systemTotal.addProperty("paymentSystem", system.getKey());
            totals.add(systemTotal);
        }
        answer.add("totals", totals);
        return answer;
    }

    static final java.util.Set<String> AMOUNTS = java.util.Set.of("price", "listPrice", "sellingPrice", "value",
            "subtotal", "subTotal", "total", "minimumAmount", "amount");

    /**
     * The cart's amounts as the app's cart reads them: in cents of the currency (cartModel keeps
     * whole pesos for the checkout and orders built on it).
     */
    static JsonElement inCents(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(CartHandlers::inCents);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement v = field.getValue();
                if (AMOUNTS.contains(field.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                    field.setValue(new com.google.gson.JsonPrimitive((long) CheckoutHandlers.cents(v.getAsDouble())));
                } else {
                    inCents(v);
                }
            }
        }
        return e;
    }

    /** seed-Cart's extra discount (percent) of each payment system besides "default". */
    static JsonObject paymentDiscounts(State state) {
        JsonElement discounts = state.seed.get("paymentSystemDiscounts");
        return discounts != null && discounts.isJsonObject() ? discounts.getAsJsonObject() : new JsonObject();
    }

    static JsonObject discountDetail(String name, double value) {
        JsonObject detail = new JsonObject();
        detail.addProperty("value", value);
        detail.addProperty("name", name);
        return detail;
    }

    static Map<String, Object> message(String code, String text, String ean, int index) {
        return Backend.map("code", code, "text", text, "status", "ERROR", "ean", ean,
                "fields", Backend.map("ean", ean, "itemIndex", index));
    }

    static Backend.Reply noCart(Backend.Call call) {
        return new Backend.Reply(404, Backend.map("status", 404, "message",
                "no cart " + call.params.get("orderFormId"), "orderFormId", call.params.get("orderFormId")));
    }

    static Line line(Cart cart, String sku) {
        for (Line line : cart.lines) {
            if (line.sku.equals(sku)) {
                return line;
            }
        }
        return null;
    }

    /** The user id of the call's session, or its token, or "guest". */
    static String owner(State state, Backend.Call call) {
        JsonObject user = state.userOf(call);
        if (user != null) {
            return State.text(user, "id");
        }
        String token = call.token();
        return token == null || token.isEmpty() ? "guest" : "token:" + token;
    }

    static JsonObject prices(State state, String sku) {
        return CatalogHandlers.item(CatalogHandlers.bySku(state, sku)).getAsJsonObject("prices");
    }

    static String image(JsonObject item) {
        JsonElement images = item.get("images");
        return images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0
                ? images.getAsJsonArray().get(0).getAsString() : "";
    }

    static double discountRate(JsonObject product) {
        JsonObject prices = CatalogHandlers.item(product).getAsJsonObject("prices");
        double list = prices.get("listPrice").getAsDouble();
        return list <= 0 ? 0 : (list - prices.get("price").getAsDouble()) / list;
    }

    /** The seller's stock of the SKU: the catalogue's, or the lower figure of seed-Cart's sellerStock. */
    public static int stock(State state, String seller, String sku) {
        JsonObject product = CatalogHandlers.bySku(state, sku);
        if (product == null) {
            return 0;
        }
        int stock = CatalogHandlers.item(product).get("availableQuantity").getAsInt();
        JsonElement bySeller = state.seed.get("sellerStock");
        if (seller != null && bySeller != null && bySeller.getAsJsonObject().has(seller)) {
            JsonObject stocks = bySeller.getAsJsonObject().getAsJsonObject(seller);
            if (stocks.has(sku)) {
                stock = Math.min(stock, stocks.get(sku).getAsInt());
            }
        }
        return stock;
    }

    static JsonObject coupon(State state, String code) {
        for (JsonElement e : state.seedArray("coupons")) {
            if (code.equalsIgnoreCase(State.text(e.getAsJsonObject(), "code"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, Object> productsResponse(int status, List<JsonObject> products) {
        return Backend.map("status", status, "message", status == 200 ? "ok" : "no session", "errKey",
                status == 200 ? null : "U004", "products", products, "pages", 1, "page", 1,
                "pageSize", products.size(), "recordsFiltered", products.size());
    }

    // ---------------------------------------------------------------------------------------------
    // Sellers and delivery windows.

    /**
     * The seed store whose sellerId, storeId or sellerName is given (the catalogue segment is asked
     * for by the seller's name), as its sellerId; null when none.
     */
    public static String sellerId(State state, String idOrStore) {
        if (idOrStore == null) {
            return null;
        }
        for (JsonElement e : state.seedArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (idOrStore.equals(State.text(store, "sellerId")) || idOrStore.equals(State.text(store, "storeId"))
                    || idOrStore.equals(State.text(store, "sellerName"))) {
                return State.text(store, "sellerId");
            }
        }
        return null;
    }

    static String defaultSeller(State state) {
        JsonArray stores = state.seedArray("stores");
        return stores.size() == 0 ? null : State.text(stores.get(0).getAsJsonObject(), "sellerId");
    }

    public static JsonObject store(State state, String seller) {
        for (JsonElement e : state.seedArray("stores")) {
            if (e.getAsJsonObject().get("sellerId").getAsString().equals(seller)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seller delivering to [longitude, latitude] (or [latitude, longitude]); null when none. */
    static String sellerAt(State state, JsonElement coordinates) {
        if (coordinates == null || !coordinates.isJsonArray() || coordinates.getAsJsonArray().size() < 2) {
            return null;
        }
        double a = coordinates.getAsJsonArray().get(0).getAsDouble();
        double b = coordinates.getAsJsonArray().get(1).getAsDouble();
        JsonObject store = LocationHandlers.storeFor(state, b, a);
        if (store == null) {
            store = LocationHandlers.storeFor(state, a, b);
        }
        return store == null ? null : State.text(store, "sellerId");
    }

    /** seed-Cart's deliverySettings of the seller, over its "default" entry. */
    public static JsonObject deliverySettings(State state, String seller) {
        JsonObject all = state.seed.has("deliverySettings") ? state.seed.getAsJsonObject("deliverySettings")
                : new JsonObject();
        JsonObject settings = all.has("default") ? all.getAsJsonObject("default").deepCopy() : new JsonObject();
        if (seller != null && all.has(seller)) {
            for (Map.Entry<String, JsonElement> e : all.getAsJsonObject(seller).entrySet()) {
                settings.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return settings;
    }

    /**
     * The delivery options of the seller from {@code now}: "Express" (within the store's promised
     * time, while the store is open and not about to close: {@link #expressOpen}) and "Scheduled"
     * (slots of the store's opening hours on its open days, from one hour ahead, for the next days).
     * Shipping is free from the seller's freeShippingFrom amount.
     */
    public static JsonArray slas(State state, String seller, double amount, ZonedDateTime now) {
        JsonObject settings = deliverySettings(state, seller);
        JsonObject store = store(state, seller);
        ZoneId zone = ZoneId.of(settings.get("timezone").getAsString());
        ZonedDateTime local = now.withZoneSameInstant(zone);
        int opens = minuteOfDay(settings.get("opens").getAsString());
        int closes = minuteOfDay(settings.get("closes").getAsString());
        List<Integer> openDays = openDays(settings);
        boolean free = amount >= settings.get("freeShippingFrom").getAsDouble();
        JsonArray slas = new JsonArray();

        int promised = promisedMinutes(store);
        int expressPrice = settings.get("expressPrice").getAsInt();
        JsonArray expressDates = new JsonArray();
        if (expressOpen(state, seller, now)) {
            JsonArray windows = new JsonArray();
            windows.add(window(local, local.plusMinutes(promised), free ? 0 : expressPrice, expressPrice));
            expressDates.add(dateWindows(local.toLocalDate(), windows));
        }
        slas.add(sla("Express", "Express", expressDates));

        int slot = settings.get("slotMinutes").getAsInt();
        int scheduledPrice = settings.get("scheduledPrice").getAsInt();
        JsonArray dates = new JsonArray();
        for (int day = 0; day < settings.get("daysAhead").getAsInt(); day++) {
            LocalDate date = local.toLocalDate().plusDays(day);
            if (!openDays.contains(date.getDayOfWeek().getValue())) {
                continue;
            }
            JsonArray windows = new JsonArray();
            for (int start = opens; start + slot <= closes; start += slot) {
                ZonedDateTime from = ZonedDateTime.of(date, LocalTime.ofSecondOfDay(start * 60L), zone);
                if (from.isBefore(local.plusHours(1))) {
                    continue;
                }
                windows.add(window(from, from.plusMinutes(slot), free ? 0 : scheduledPrice, scheduledPrice));
            }
            if (windows.size() > 0) {
                dates.add(dateWindows(date, windows));
            }
        }
        slas.add(sla("Scheduled", "Programado", dates));
        return slas;
    }

    /**
     * Whether the seller takes an express order at {@code now}: its store is open now and still
     * open once the promised time has passed (a store that closes at "24:00" and opens at "00:00"
     * the next day stays open past midnight). The store answer says closed when it does not.
     */
    public static boolean expressOpen(State state, String seller, ZonedDateTime now) {
        JsonObject settings = deliverySettings(state, seller);
        JsonObject store = store(state, seller);
        int promised = promisedMinutes(store);
        ZonedDateTime local = now.withZoneSameInstant(ZoneId.of(settings.get("timezone").getAsString()));
        return open(settings, local) && open(settings, local.plusMinutes(promised));
    }

    /** Whether the store is open at the local time: an open day, from "opens" until "closes" ("24:00" is the day's end). */
    static boolean open(JsonObject settings, ZonedDateTime local) {
        int minute = local.getHour() * 60 + local.getMinute();
        return openDays(settings).contains(local.getDayOfWeek().getValue())
                && minute >= minuteOfDay(settings.get("opens").getAsString())
                && minute < minuteOfDay(settings.get("closes").getAsString());
    }

    /** The store's promised express time in minutes (60 when it names none). */
    static int promisedMinutes(JsonObject store) {
        return store != null && store.has("promisedTime") ? store.get("promisedTime").getAsInt() : 60;
    }

    static List<Integer> openDays(JsonObject settings) {
        List<Integer> openDays = new ArrayList<>();
        settings.getAsJsonArray("openDays").forEach(d -> openDays.add(d.getAsInt()));
        return openDays;
    }

    /** "HH:mm" as minutes since midnight ("24:00" is 1440). */
    static int minuteOfDay(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    static JsonObject sla(String internalId, String name, JsonArray dates) {
        JsonObject sla = new JsonObject();
        sla.addProperty("internalId", internalId);
        sla.addProperty("deliveryName", name);
        sla.addProperty("deliveryChannel", "delivery");
        sla.add("windows", dates);
        return sla;
    }

    static JsonObject dateWindows(LocalDate date, JsonArray windows) {
        JsonObject d = new JsonObject();
        d.addProperty("date", date.toString());
        d.add("deliveryWindows", windows);
        return d;
    }

    static JsonObject window(ZonedDateTime from, ZonedDateTime to, int price, int listPrice) {
        JsonObject w = new JsonObject();
        w.addProperty("startDateUtc", from.withNano(0).format(WINDOW_TIME));
        w.addProperty("endDateUtc", to.withNano(0).format(WINDOW_TIME));
        w.addProperty("price", price);
        w.addProperty("lisPrice", listPrice);
        w.addProperty("tax", 0);
        return w;
    }

    /**
     * Why the chosen delivery can't be scheduled now, or null: a window must be one of the
     * seller's current windows of that delivery (by start and end); a promise (express) needs the
     * Express option to be open.
     */
    static String windowProblem(State state, Cart cart, JsonObject delivery) {
        if (cart.lines.isEmpty()) {
            return "the cart is empty";
        }
        JsonArray slas = slas(state, cart.seller, totals(state, cart).total, ZonedDateTime.now());
        JsonObject window = delivery.has("deliveryWindow") && delivery.get("deliveryWindow").isJsonObject()
                ? delivery.getAsJsonObject("deliveryWindow") : null;
        for (JsonElement s : slas) {
            JsonObject sla = s.getAsJsonObject();
            boolean named = String.valueOf(State.text(delivery, "deliveryName"))
                    .equalsIgnoreCase(State.text(sla, "deliveryName"))
                    || String.valueOf(State.text(delivery, "deliveryName")).equalsIgnoreCase(State.text(sla, "internalId"));
            if (window == null && delivery.has("promise") && "Express".equals(State.text(sla, "internalId"))) {
                return sla.getAsJsonArray("windows").size() > 0 ? null : "express delivery is closed now";
            }
            if (window == null || !named) {
                continue;
            }
            for (JsonElement d : sla.getAsJsonArray("windows")) {
                for (JsonElement w : d.getAsJsonObject().getAsJsonArray("deliveryWindows")) {
                    if (sameInstant(State.text(w.getAsJsonObject(), "startDateUtc"), State.text(window, "startDateUtc"))
                            && sameInstant(State.text(w.getAsJsonObject(), "endDateUtc"), State.text(window, "endDateUtc"))) {
                        return null;
                    }
                }
            }
        }
        return "the delivery window is no longer available";
    }

    static boolean sameInstant(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        try {
            return ZonedDateTime.parse(a, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant()
                    .equals(ZonedDateTime.parse(b, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant());
        } catch (RuntimeException notIso) {
            return a.equals(b);
        }
    }

    /** DeliveryResponse: the cart's items in the order form's item shape. */
    static JsonObject deliveryResponse(State state, Cart cart, int status, String message) {
        JsonObject answer = new JsonObject();
        answer.add("messages", new JsonArray());
        answer.addProperty("orderFormId", cart.orderFormId);
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("items", formItems(state, cart));
        answer.addProperty("refreshSession", false);
        JsonObject store = store(state, cart.seller);
        answer.add("customAppData", GSON.toJsonTree(Backend.map("orderFormData",
                Backend.map("erpid", store == null ? null : State.text(store, "storeId")))));
        answer.add("removedItems", GSON.toJsonTree(cart.removedItems));
        return answer;
    }

    static JsonArray formItems(State state, Cart cart) {
        JsonArray items = new JsonArray();
        for (Line line : cart.lines) {
            JsonObject product = CatalogHandlers.bySku(state, line.sku);
            JsonObject item = CatalogHandlers.item(product);
            items.add(GSON.toJsonTree(Backend.map("uniqueId", cart.orderFormId + "-" + line.sku,
                    "id", line.sku, "productId", State.text(product, "id"), "productRefId", State.text(product, "id"),
                    "refId", State.text(item, "referenceId"), "ean", State.text(item, "ean"),
                    "name", State.text(product, "name"), "skuName", State.text(item, "name"),
                    "modalType", null, "parentItemIndex", null, "imageUrl", image(item))));
        }
        return items;
    }

    static Map<String, Object> changeSellerResponse(State state, Cart cart, int status, String message,
            List<Map<String, Object>> removed) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String field : new String[] {"allowManualPrice", "canEditData", "checkedInPickupPointId",
                "clientPreferencesData", "clientProfileData", "commercialConditionData", "customData",
                "giftRegistryData", "hooksData", "ignoreProfileData", "invoiceData", "isCheckedIn",
                "itemMetadata", "itemsOrdination", "loggedIn", "marketingData", "openTextField",
                "paymentData", "ratesAndBenefitsData", "storeId", "storePreferencesData",
                "subscriptionData", "userProfileId", "userType"}) {
            answer.put(field, null);
        }
        JsonObject store = store(state, cart.seller);
        answer.put("status", status);
        answer.put("message", message);
        answer.put("orderFormId", cart.orderFormId);
        answer.put("items", formItems(state, cart));
        answer.put("messages", new ArrayList<>());
        answer.put("salesChannel", "1");
        answer.put("selectableGifts", new ArrayList<>());
        answer.put("sellers", store == null ? new ArrayList<>() : List.of(Backend.map("id", cart.seller,
                "name", State.text(store, "sellerName"))));
        answer.put("shippingData", null);
        answer.put("storeId", store == null ? null : State.text(store, "storeId"));
        answer.put("loggedIn", !cart.owner.equals("guest") && !cart.owner.startsWith("token:"));
        answer.put("totalizers", new ArrayList<>());
        answer.put("value", (int) totals(state, cart).total);
        answer.put("removedItems", removed);
        return answer;
    }
}
