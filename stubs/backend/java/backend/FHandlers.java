package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Checkout, payments and the refund bank account: the checkout summary of a cart (host_checkout),
 * coupons (host_cart_v2), the transaction and its authorization, the user's cards with the card
 * registration page, the banks and the bank account (host_payment and the root
 * {@code /api/v1/api-payments/}). Coupons, banks and cards of the seed are in this file.
 */
public final class FHandlers {

    private FHandlers() {
    }

    /** Coupon code -> discount in percent. Any other code is refused with the coupon error. */
    static final Map<String, Integer> COUPONS = Map.of("BIENVENIDA10", 10, "ENVIOGRATIS", 0);

    static final String[][] BANKS = {{"1", "Banco Uno"}, {"12", "Banco Estado"}, {"37", "Banco Sur"}};

    /** What this part keeps per user (by the bearer token's user, or the token itself). */
    public static final class Payments {
        final Map<String, List<JsonObject>> cards = new LinkedHashMap<>();
        final Map<String, JsonObject> accounts = new LinkedHashMap<>();
        final Map<String, String> coupons = new LinkedHashMap<>();
        final Map<String, JsonObject> transactions = new LinkedHashMap<>();
        /** Orders placed: order group -> the transaction they came from. */
        public final Map<String, JsonObject> orders = new LinkedHashMap<>();
        /** Card registrations in progress: token -> the user and the card asked for. */
        final Map<String, JsonObject> registrations = new LinkedHashMap<>();
    }

    public static Payments payments(State state) {
        return state.of(Payments.class, Payments::new);
    }

    static String owner(State state, Backend.Call call) {
        JsonObject user = state.userOf(call);
        if (user != null) {
            return State.text(user, "id");
        }
        String token = call.token();
        return token == null ? "guest" : token;
    }

    public static void register(Backend backend) {
        State state = backend.state;

        backend.route("POST", "/cart-v2/cart/{orderFormId}/addCoupon", call -> {
            String code = State.text(call.json(), "coupon");
            String orderFormId = call.params.get("orderFormId");
            if (code == null || code.isBlank()) {
                payments(state).coupons.remove(orderFormId);
                return Backend.Reply.ok(Backend.map("status", 200, "message", "Coupon removed", "errorKey", null));
            }
            String normalized = code.trim().toUpperCase(Locale.ROOT);
            if (!COUPONS.containsKey(normalized)) {
                return Backend.Reply.ok(Backend.map("status", 400, "message", "El cupón no es válido",
                        "errorKey", "C006"));
            }
            payments(state).coupons.put(orderFormId, normalized);
            return Backend.Reply.ok(Backend.map("status", 200, "message", "Cupón aplicado", "errorKey", null));
        });

        backend.route("GET", "/checkout/api/v1/checkout/{orderFormId}", call ->
                Backend.Reply.ok(checkout(state, call.params.get("orderFormId"))));

        backend.route("POST", "/checkout/api/v1/checkout/generate-transaction", call -> {
            JsonObject body = call.json();
            String orderFormId = State.text(body, "orderFormId");
            EHandlers.Cart cart = orderFormId == null ? null : EHandlers.carts(state).byId.get(orderFormId);
            if (cart == null || cart.lines.isEmpty()) {
                return Backend.Reply.ok(Backend.map("status", 400, "redirectUrl", null, "orderGroup", null));
            }
            if (cart.delivery == null) {
                return Backend.Reply.ok(Backend.map("status", 409, "redirectUrl", null, "orderGroup", null));
            }
            String tid = UUID.randomUUID().toString().replace("-", "");
            String orderGroup = String.valueOf(1_000_000 + payments(state).transactions.size() + 1);
            JsonObject transaction = body.deepCopy();
            transaction.addProperty("orderGroup", orderGroup);
            transaction.addProperty("tid", tid);
            transaction.add("cart", EHandlers.cartJson(state, cart));
            transaction.addProperty("owner", owner(state, call));
            payments(state).transactions.put(tid, transaction);
            return Backend.Reply.ok(Backend.map("status", 200,
                    "redirectUrl", base(call) + "/payment/tid/" + tid + "/",
                    "orderGroup", orderGroup));
        });

        backend.route("POST", "/api/v1/api-payments/authorize/{tid}/{cardToken}", call -> {
            JsonObject transaction = payments(state).transactions.get(call.params.get("tid"));
            if (transaction == null) {
                return Backend.Reply.ok(Backend.map("status", 404, "message", "Unknown transaction",
                        "errorKey", "PY404", "visualError", "No encontramos la transacción", "trackId", null));
            }
            String owner = owner(state, call);
            boolean known = cards(state, owner).stream()
                    .anyMatch(c -> call.params.get("cardToken").equals(State.text(c, "token")));
            if (!known) {
                return Backend.Reply.ok(Backend.map("status", 400, "message", "Unknown card",
                        "errorKey", "PY002", "visualError", "La tarjeta no es válida", "trackId", null));
            }
            String orderGroup = State.text(transaction, "orderGroup");
            payments(state).orders.put(orderGroup, transaction);
            String orderFormId = State.text(transaction, "orderFormId");
            EHandlers.Cart cart = EHandlers.carts(state).byId.get(orderFormId);
            if (cart != null) {
                cart.lines.clear();
                cart.sellers.clear();
            }
            return Backend.Reply.ok(Backend.map("status", 200, "message", "Authorized", "errorKey", null,
                    "visualError", null, "trackId", orderGroup));
        });

        Backend.Handler listCards = call -> Backend.Reply.ok(cards(state, owner(state, call)));
        backend.route("GET", "/payment/api/v1/api-payments/cards", listCards);
        backend.route("GET", "/api/v1/api-payments/cards", listCards);

        backend.route("POST", "/api/v1/api-payments/cards", call -> {
            JsonObject body = call.json();
            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject registration = body.deepCopy();
            registration.addProperty("owner", owner(state, call));
            payments(state).registrations.put(token, registration);
            String base = base(call) + "/webpay/";
            return Backend.Reply.ok(Backend.map("status", 200, "userId", owner(state, call), "token", token,
                    "redirectUrl", base + "register/" + token,
                    "successCallBackUrl", base + "success",
                    "rejectedCallBackUrl", base + "rejected"));
        });

        // The card registration page the app opens in its WebView: its form posts to /webpay/finish.
        backend.route("GET", "/webpay/register/{token}", call -> new Backend.Reply(200,
                "<html><body><form method=\"post\" action=\"/webpay/finish/" + call.params.get("token") + "\">"
                        + "<input name=\"number\" value=\"4051885600446623\"/>"
                        + "<button id=\"pay\" type=\"submit\">Registrar</button></form></body></html>",
                "text/html"));
        backend.route("POST", "/webpay/finish/{token}", call -> {
            JsonObject registration = payments(state).registrations.remove(call.params.get("token"));
            if (registration == null) {
                return new Backend.Reply(302, null, "text/html");
            }
            String owner = State.text(registration, "owner");
            String bin = State.text(registration, "bin");
            JsonObject card = new JsonObject();
            card.addProperty("brand", "VISA");
            card.addProperty("lastDigits", "6623");
            card.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            card.addProperty("bin", bin == null ? "405188" : bin);
            card.addProperty("bankname", "Banco Uno");
            card.addProperty("isFavorite", cards(state, owner).isEmpty());
            card.addProperty("autoDelete", registration.has("autoDelete") && registration.get("autoDelete").getAsBoolean());
            card.addProperty("addedAt", java.time.Instant.now().toString());
            card.addProperty("paymentMethod", State.text(registration, "payMethod"));
            card.addProperty("tokenizerTransaction", call.params.get("token"));
            cards(state, owner).add(card);
            return new Backend.Reply(200, "<html><body>OK <a href=\"/webpay/success\">continuar</a></body></html>",
                    "text/html");
        });
        backend.route("GET", "/webpay/success", call -> new Backend.Reply(200, "<html><body>OK</body></html>", "text/html"));

        backend.route("DELETE", "/api/v1/api-payments/cards/{cardToken}", call -> {
            List<JsonObject> cards = cards(state, owner(state, call));
            boolean removed = cards.removeIf(c -> call.params.get("cardToken").equals(State.text(c, "token")));
            if (!removed) {
                return Backend.Reply.ok(Backend.map("status", "404", "message", "Unknown card", "errorKey", "PY006"));
            }
            JsonArray list = new JsonArray();
            cards.forEach(list::add);
            return Backend.Reply.ok(list);
        });

        backend.route("GET", "/api/v1/api-payments/banks", call -> {
            JsonArray banks = new JsonArray();
            for (String[] b : BANKS) {
                JsonObject bank = new JsonObject();
                bank.addProperty("name", b[1]);
                bank.addProperty("code", Integer.parseInt(b[0]));
                banks.add(bank);
            }
            return Backend.Reply.ok(banks);
        });

        backend.route("GET", "/api/v1/api-payments/accounts", call ->
                Backend.Reply.ok(accounts(state, call, payments(state).accounts.get(owner(state, call)))));
        backend.route("POST", "/api/v1/api-payments/accounts", call -> saveAccount(state, call, null));
        backend.route("PUT", "/api/v1/api-payments/accounts/{accountId}", call ->
                saveAccount(state, call, call.params.get("accountId")));
        backend.route("DELETE", "/api/v1/api-payments/accounts/{accountId}", call -> {
            String owner = owner(state, call);
            JsonObject account = payments(state).accounts.get(owner);
            if (account == null || !call.params.get("accountId").equals(State.text(account, "id"))) {
                return Backend.Reply.ok(accountsError(state, call, "404", "PY404"));
            }
            payments(state).accounts.remove(owner);
            return Backend.Reply.ok(accounts(state, call, null));
        });
    }

    /** The address the call came to, so the pages it links stay on this stand-in. */
    static String base(Backend.Call call) {
        String host = call.header("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + Backend.DEFAULT_PORT);
    }

    static List<JsonObject> cards(State state, String owner) {
        return payments(state).cards.computeIfAbsent(owner, o -> new ArrayList<>());
    }

    /**
     * Adds or changes the account. Every field of the form is needed, the bank must be known and
     * the access key sent by mail must match the last code sent (when the user module keeps one).
     */
    static Backend.Reply saveAccount(State state, Backend.Call call, String accountId) {
        JsonObject body = call.json();
        for (String field : new String[]{"accountNumber", "accountDni", "accountTitular", "accountType"}) {
            String value = State.text(body, field);
            if (value == null || value.isBlank()) {
                return Backend.Reply.ok(accountsError(state, call, "400", "PY005"));
            }
        }
        int bankCode = body.has("bankCode") ? body.get("bankCode").getAsInt() : 0;
        String[] bank = null;
        for (String[] b : BANKS) {
            if (Integer.parseInt(b[0]) == bankCode) {
                bank = b;
            }
        }
        if (bank == null) {
            return Backend.Reply.ok(accountsError(state, call, "400", "PY001"));
        }
        String owner = owner(state, call);
        JsonObject old = payments(state).accounts.get(owner);
        if (accountId != null && (old == null || !accountId.equals(State.text(old, "id")))) {
            return Backend.Reply.ok(accountsError(state, call, "404", "PY404"));
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", accountId != null ? accountId : UUID.randomUUID().toString());
        account.addProperty("createdBy", owner);
        account.addProperty("isFavorite", true);
        account.addProperty("updatedAt", java.time.Instant.now().toString());
        account.addProperty("isDelete", false);
        account.addProperty("addedAt", old != null ? State.text(old, "addedAt") : java.time.Instant.now().toString());
        account.addProperty("accountNumber", State.text(body, "accountNumber"));
        account.addProperty("accountDni", State.text(body, "accountDni"));
        account.addProperty("accountType", State.text(body, "accountType"));
        account.addProperty("accountTitular", State.text(body, "accountTitular"));
        JsonObject bankJson = new JsonObject();
        bankJson.addProperty("name", bank[1]);
        bankJson.addProperty("code", bankCode);
        account.add("bank", bankJson);
        payments(state).accounts.put(owner, account);
        return Backend.Reply.ok(accounts(state, call, account));
    }

    static JsonObject accounts(State state, Backend.Call call, JsonObject account) {
        JsonObject user = state.userOf(call);
        JsonObject json = new JsonObject();
        json.addProperty("dni", user == null ? "" : String.valueOf(State.text(user, "document")));
        json.addProperty("phone", user == null ? null : State.text(user, "phone"));
        json.addProperty("firstName", user == null ? "" : String.valueOf(State.text(user, "firstName")));
        json.addProperty("lastName", user == null ? "" : String.valueOf(State.text(user, "lastName")));
        json.addProperty("commerceUserId", owner(state, call));
        JsonArray accounts = new JsonArray();
        if (account != null) {
            accounts.add(account);
        }
        json.add("accounts", accounts);
        json.addProperty("status", "200");
        json.add("errorKey", null);
        return json;
    }

    static JsonObject accountsError(State state, Backend.Call call, String status, String errorKey) {
        JsonObject json = accounts(state, call, payments(state).accounts.get(owner(state, call)));
        json.addProperty("status", status);
        json.addProperty("errorKey", errorKey);
        return json;
    }

    /** The checkout summary of a cart: its lines' totals, the coupon's discount and the shipping. */
    static JsonObject checkout(State state, String orderFormId) {
        EHandlers.Cart cart = EHandlers.carts(state).get(orderFormId);
        JsonObject cartJson = EHandlers.cartJson(state, cart);
        float total = cartJson.get("total").getAsFloat();
        float subTotal = cartJson.get("subtotal").getAsFloat();
        String coupon = payments(state).coupons.get(orderFormId);
        float couponDiscount = coupon == null ? 0f : Math.round(total * COUPONS.get(coupon) / 100f);
        float shipping = cart.delivery == null || "ENVIOGRATIS".equals(coupon) ? 0f : 2990f;
        JsonObject json = new JsonObject();
        json.addProperty("status", 200);
        json.addProperty("receiverName", cart.pickupPerson != null ? State.text(cart.pickupPerson, "name") : "");
        json.addProperty("selectedSla", cart.delivery == null ? "" : String.valueOf(State.text(cart.delivery, "deliveryName")));
        json.addProperty("selectedDeliveryChannel", cart.delivery == null ? "" : String.valueOf(State.text(cart.delivery, "deliveryChannel")));
        JsonObject address = address(cart.address);
        JsonObject shippingData = new JsonObject();
        shippingData.add("address", address.deepCopy());
        JsonArray selected = new JsonArray();
        selected.add(address.deepCopy());
        shippingData.add("selectedAddresses", selected);
        shippingData.add("availableAddresses", selected.deepCopy());
        shippingData.add("pickupPoints", new JsonArray());
        json.add("shippingData", shippingData);
        json.add("slas", EHandlers.windows(cartJsonItems(cartJson)).getAsJsonArray("slas"));
        JsonObject marketing = new JsonObject();
        marketing.addProperty("coupon", coupon == null ? "" : coupon);
        json.add("marketingData", marketing);
        json.add("address", address);
        JsonObject customData = new JsonObject();
        customData.add("customApps", new JsonArray());
        json.add("customData", customData);
        json.add("discountByItem", null);
        JsonArray totalizers = new JsonArray();
        totalizers.add(totalizer("Items", "Total de los productos", subTotal));
        totalizers.add(totalizer("Discounts", "Descuentos", total - subTotal - couponDiscount));
        totalizers.add(totalizer("Shipping", "Costo de envío", shipping));
        json.add("totalizers", totalizers);
        JsonObject paymentData = new JsonObject();
        paymentData.add("payments", new JsonArray());
        json.add("paymentData", paymentData);
        JsonObject discounts = new JsonObject();
        discounts.add("details", new JsonArray());
        discounts.addProperty("total", subTotal - total + couponDiscount);
        json.add("discounts", discounts);
        json.addProperty("totalCouponDiscount", couponDiscount);
        json.addProperty("subtTotal", subTotal);
        json.addProperty("totalNorvilio", total - couponDiscount + shipping);
        json.addProperty("totalTmp", total - couponDiscount + shipping);
        json.addProperty("shippingCost", shipping);
        json.add("partialCharge", null);
        return json;
    }

    static JsonObject cartJsonItems(JsonObject cartJson) {
        JsonObject request = new JsonObject();
        request.add("items", cartJson.getAsJsonArray("items"));
        return request;
    }

    static JsonObject totalizer(String id, String name, float value) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("value", value);
        return t;
    }

    static JsonObject address(JsonObject from) {
        JsonObject a = new JsonObject();
        String[] fields = {"addressType", "receiverName", "addressId", "postalCode", "city", "state",
                "country", "street", "number", "neighborhood", "complement"};
        for (String field : fields) {
            JsonElement value = from == null ? null : from.get(field);
            a.addProperty(field, value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        a.addProperty("isDisposable", false);
        return a;
    }
}
