// Part of the backend stand-in (stubs/backend): the paths of checkout, payments and the bank account.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Checkout (host_checkout: the checkout of a cart, and the transaction that turns it into an
 * order) and payments (root {@code /api/v1/api-payments/...}: the user's cards, the card
 * registration page, payment authorization, refund bank accounts and the banks of the seed).
 *
 * <p>Card registration: {@code POST cards} answers a {@code redirectUrl} to a small page served
 * here, standing for the bank's page; it registers no card: submitting its form goes to
 * {@code rejectedCallBackUrl}. The user holds a card only when a test's own call gives one.
 */
public final class CheckoutHandlers {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The user's cards and bank accounts, the card registrations under way, and transactions. */
    public static final class Payments {
        public final Map<String, List<JsonObject>> cardsByUser = new HashMap<>();
        public final Map<String, List<JsonObject>> accountsByUser = new HashMap<>();
        /** Registration token -> {userId, bin, payMethod, autoDelete, result}. */
        public final Map<String, JsonObject> registrations = new LinkedHashMap<>();
        /** Transaction id (orderGroup) -> order number. */
        public final Map<String, String> transactions = new HashMap<>();
        int nextAccount = 1;
        boolean seeded;
        /** Set only by a test's own call: the refund-account service is down and its paths answer 503. */
        public boolean accountsDown;

        public List<JsonObject> cards(String userId) {
            return cardsByUser.computeIfAbsent(userId, id -> new ArrayList<>());
        }

        public List<JsonObject> accounts(String userId) {
            return accountsByUser.computeIfAbsent(userId, id -> new ArrayList<>());
        }
    }

    private CheckoutHandlers() {
    }

    public static Payments payments(State state) {
        Payments payments = state.of(Payments.class, Payments::new);
        if (!payments.seeded) {
            payments.seeded = true;
            JsonElement cards = state.seed.get("cards");
            if (cards != null && cards.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : cards.getAsJsonObject().entrySet()) {
                    for (JsonElement card : e.getValue().getAsJsonArray()) {
                        payments.cards(e.getKey()).add(card.getAsJsonObject().deepCopy());
                    }
                }
            }
        }
        return payments;
    }

    public static void register(Backend backend) {
        State state = backend.state;
        CartHandlers.Carts carts = CartHandlers.carts(state);

        backend.route("GET", "/checkout/api/v1/checkout/{orderFormId}", call -> {
            JsonObject user = state.userOf(call);
            CartHandlers.Cart cart = carts.byId.get(call.params.get("orderFormId"));
            if (user == null || cart == null || !cart.owner.equals(State.text(user, "id"))) {
                return new Backend.Reply(user == null ? 401 : 404, Backend.map("status", user == null ? 401 : 404,
                        "message", user == null ? "no session" : "no cart " + call.params.get("orderFormId")));
            }
            return Backend.Reply.ok(checkout(state, user, cart, call.query.getOrDefault("paymentSystemName", "default")));
        });

        backend.route("POST", "/checkout/api/v1/checkout/generate-transaction", call -> {
            JsonObject user = state.userOf(call);
            JsonObject body = call.json();
            CartHandlers.Cart cart = carts.byId.get(String.valueOf(State.text(body, "orderFormId")));
            if (user == null) {
                return Backend.Reply.ok(transaction(401, null, null));
            }
            if (cart == null || !cart.owner.equals(State.text(user, "id"))) {
                return Backend.Reply.ok(transaction(404, null, null));
            }
            if (cart.orderId != null) {
                return Backend.Reply.ok(transaction(410, null, cart.orderId));
            }
            CartHandlers.cartModel(state, cart);
            if (cart.lines.isEmpty()) {
                return Backend.Reply.ok(transaction(400, null, null));
            }
            JsonObject settings = CartHandlers.deliverySettings(state, cart.seller);
            if (CartHandlers.totals(state, cart).total < settings.get("minimumAmount").getAsDouble()) {
                return Backend.Reply.ok(transaction(402, null, null));
            }
            if (cart.delivery == null || cart.address == null) {
                return Backend.Reply.ok(transaction(409, null, null));
            }
            JsonObject window = body.has("deliveryWindow") && body.get("deliveryWindow").isJsonObject()
                    ? body.getAsJsonObject("deliveryWindow")
                    : cart.delivery.has("deliveryWindow") ? cart.delivery.getAsJsonObject("deliveryWindow") : null;
            String paymentSystem = State.text(body, "paymentSystem");
            OrdersHandlers.Order order = OrdersHandlers.create(state, user, cart, paymentSystem == null ? "default" : paymentSystem,
                    State.text(body, "selectedSla") == null ? State.text(cart.delivery, "deliveryName")
                            : State.text(body, "selectedSla"), window);
            cart.orderId = order.id;
            String tid = "tx-" + order.id;
            payments(state).transactions.put(tid, order.id);
            carts.currentByOwner.remove(cart.owner);
            carts.create(cart.owner, cart.seller);
            return Backend.Reply.ok(transaction(200, base(call) + "/api/v1/api-payments/tid/" + tid + "/", order.id));
        });

        // The transaction's page (the redirectUrl): what is to be paid and whether it was.
        backend.route("GET", "/api/v1/api-payments/tid/{tid}", call -> {
            String orderId = payments(state).transactions.get(call.params.get("tid"));
            OrdersHandlers.Order order = orderId == null ? null : OrdersHandlers.orders(state).byId.get(orderId);
            if (order == null) {
                return new Backend.Reply(404, "<html><body>Transacción no encontrada</body></html>", "text/html");
            }
            return new Backend.Reply(200, "<html><body><h3>Pedido " + order.id + "</h3><p>Total: $"
                    + Math.round(order.detail.get("totalPriceAfterDiscounts").getAsDouble()) + "</p><p>Pago: "
                    + State.text(order.detail, "paymentStatus") + "</p></body></html>", "text/html; charset=utf-8");
        });

        // The cards of the user (the app calls it under host_payment and at the root).
        Backend.Handler cards = call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return new Backend.Reply(401, new JsonArray());
            }
            return Backend.Reply.ok(payments(state).cards(State.text(user, "id")));
        };
        backend.route("GET", "/api/v1/api-payments/cards", cards);
        backend.route("GET", "/payment/api/v1/api-payments/cards", cards);

        backend.route("POST", "/api/v1/api-payments/cards", call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.ok(Backend.map("status", 401));
            }
            JsonObject body = call.json();
            String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            JsonObject registration = body.deepCopy();
            registration.addProperty("userId", State.text(user, "id"));
            payments(state).registrations.put(token, registration);
            String page = base(call) + "/api/v1/api-payments/webpay/" + token;
            // An opened registration carries no status: the app keeps the URLs only without one.
            return Backend.Reply.ok(Backend.map("status", null, "userId", State.text(user, "id"), "token", token,
                    "redirectUrl", page, "successCallBackUrl", page + "/success",
                    "rejectedCallBackUrl", page + "/rejected"));
        });

        backend.route("GET", "/api/v1/api-payments/webpay/{token}", call -> {
            JsonObject registration = payments(state).registrations.get(call.params.get("token"));
            if (registration == null) {
                return new Backend.Reply(404, "<html><body>Registro no encontrado</body></html>", "text/html");
            }
            String bin = String.valueOf(State.text(registration, "bin")).replace("null", "");
            return new Backend.Reply(200, "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>Registrar tarjeta</title></head><body><h3>Registrar tarjeta</h3>"
                    + "<form method=\"post\" action=\"/api/v1/api-payments/webpay/" + call.params.get("token") + "\">"
                    + "<label>Número de tarjeta <input id=\"cardNumber\" name=\"cardNumber\" value=\"" + bin
                    + "\" inputmode=\"numeric\"></label><br>"
                    + "<label>Vencimiento <input id=\"expiry\" name=\"expiry\" placeholder=\"MM/AA\"></label><br>"
                    + "<button id=\"submit\" type=\"submit\">Registrar</button></form></body></html>",
                    "text/html; charset=utf-8");
        });

        backend.route("POST", "/api/v1/api-payments/webpay/{token}", call -> {
            String token = call.params.get("token");
            JsonObject registration = payments(state).registrations.get(token);
            if (registration == null) {
                return new Backend.Reply(404, "<html><body>Registro no encontrado</body></html>", "text/html");
            }
            // The bank's page is not served here: every registration is refused.
            registration.addProperty("result", "rejected");
            String page = "/api/v1/api-payments/webpay/" + token + "/rejected";
            return new Backend.Reply(200, "<html><head><script>location.replace('" + page
                    + "');</script></head><body><a href=\"" + page + "\">Continuar</a></body></html>",
                    "text/html; charset=utf-8");
        });

        backend.route("GET", "/api/v1/api-payments/webpay/{token}/{result}", call ->
                new Backend.Reply(200, "<html><body>" + ("success".equals(call.params.get("result"))
                        ? "Tarjeta registrada" : "No pudimos registrar la tarjeta") + "</body></html>",
                        "text/html; charset=utf-8"));

        backend.route("DELETE", "/api/v1/api-payments/cards/{cardToken}", call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return new Backend.Reply(401, Backend.map("status", 401, "message", "no session"));
            }
            boolean removed = payments(state).cards(State.text(user, "id"))
                    .removeIf(card -> call.params.get("cardToken").equals(State.text(card, "token")));
            // The answer is the list of cards left, which the app shows.
            return removed ? Backend.Reply.ok(payments(state).cards(State.text(user, "id")))
                    : new Backend.Reply(404, Backend.map("status", 404, "message", "no such card"));
        });

        Backend.Handler authorize = call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.ok(authorization(401, "U004", "no session", null));
            }
            Payments payments = payments(state);
            String orderId = payments.transactions.get(call.params.get("tid"));
            OrdersHandlers.Order order = orderId == null ? null : OrdersHandlers.orders(state).byId.get(orderId);
            if (order == null || !order.userId.equals(State.text(user, "id"))) {
                return Backend.Reply.ok(authorization(404, "P001", "no such transaction", null));
            }
            JsonObject card = null;
            for (JsonObject c : payments.cards(order.userId)) {
                if (call.params.get("cardToken").equals(State.text(c, "token"))) {
                    card = c;
                }
            }
            if (card == null) {
                return Backend.Reply.ok(authorization(400, "P002", "the card is not registered", null));
            }
            if (!"PENDING".equals(order.stage())) {
                return Backend.Reply.ok(authorization(409, "P003", "the order is already " + order.stage(), null));
            }
            JsonObject payment = order.detail.getAsJsonArray("payments").get(0).getAsJsonObject();
            payment.addProperty("status", "PAID");
            JsonArray info = new JsonArray();
            info.add(GSON.toJsonTree(Backend.map("label", "lastDigits", "value", State.text(card, "lastDigits"))));
            info.add(GSON.toJsonTree(Backend.map("label", "brand", "value", State.text(card, "brand"))));
            payment.add("paymentInfo", info);
            payment.getAsJsonObject("paymentMethod").addProperty("name", State.text(card, "paymentMethod"));
            order.detail.addProperty("paymentStatus", "PAID");
            OrdersHandlers.setStage(order, "CREATED");
            if (Boolean.TRUE.equals(card.has("autoDelete") && !card.get("autoDelete").isJsonNull()
                    && card.get("autoDelete").getAsBoolean())) {
                payments.cards(order.userId).remove(card);
            }
            return Backend.Reply.ok(authorization(200, null, "payment authorized", order.id));
        };
        backend.route("POST", "/api/v1/api-payments/authorize/{tid}/{cardToken}", authorize);

        backend.route("GET", "/api/v1/api-payments/banks", unlessDown(state, call -> Backend.Reply.ok(state.seedArray("banks"))));

        backend.route("GET", "/api/v1/api-payments/accounts", unlessDown(state, call -> {
            JsonObject user = state.userOf(call);
            return Backend.Reply.ok(user == null ? accountsError(401, "U004") : accounts(state, user));
        }));

        backend.route("POST", "/api/v1/api-payments/accounts", unlessDown(state, call -> saveAccount(state, call, null)));
        backend.route("PUT", "/api/v1/api-payments/accounts/{accountId}", unlessDown(state, call ->
                saveAccount(state, call, call.params.get("accountId"))));

        backend.route("DELETE", "/api/v1/api-payments/accounts/{accountId}", unlessDown(state, call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.ok(accountsError(401, "U004"));
            }
            boolean removed = payments(state).accounts(State.text(user, "id"))
                    .removeIf(a -> call.params.get("accountId").equals(State.text(a, "id")));
            return Backend.Reply.ok(removed ? accounts(state, user) : accountsError(404, "PY004"));
        }));
    }

    // ---------------------------------------------------------------------------------------------

    /** The Checkout the app reads, from the cart, its scheduled delivery and the payment system. */
    static JsonObject checkout(State state, JsonObject user, CartHandlers.Cart cart, String paymentSystem) {
        JsonObject model = CartHandlers.cartModel(state, cart);
        CartHandlers.Totals t = CartHandlers.totals(state, cart);
        double shipping = OrdersHandlers.shippingCost(state, cart, t);
        double extra = 0;
        JsonObject systemDiscounts = CartHandlers.paymentDiscounts(state);
        if (systemDiscounts.has(paymentSystem)) {
            extra = Math.round(t.itemsTotal * systemDiscounts.get(paymentSystem).getAsDouble() / 100);
        }
        double norvilioExtra = systemDiscounts.has("norvilio")
                ? Math.round(t.itemsTotal * systemDiscounts.get("norvilio").getAsDouble() / 100) : 0;
        JsonObject address = checkoutAddress(cart.address, receiverName(user, cart));
        JsonObject answer = new JsonObject();
        // A loaded checkout carries no status: the app reads any status in a 200 answer as a failure.
        answer.addProperty("receiverName", receiverName(user, cart));
        answer.addProperty("selectedSla", cart.delivery == null ? "" : State.text(cart.delivery, "deliveryName"));
        answer.addProperty("selectedDeliveryChannel", cart.delivery == null ? "delivery"
                : String.valueOf(State.text(cart.delivery, "deliveryChannel")));
        JsonObject shippingData = new JsonObject();
        shippingData.add("address", address);
        JsonArray selected = new JsonArray();
        if (cart.address != null) {
            selected.add(address.deepCopy());
        }
        shippingData.add("selectedAddresses", selected);
        JsonArray available = new JsonArray();
        for (JsonObject saved : LocationHandlers.addresses(state).of(State.text(user, "id"))) {
            available.add(checkoutAddress(saved, receiverName(user, cart)));
        }
        shippingData.add("availableAddresses", available);
        JsonArray pickupPoints = new JsonArray();
        for (JsonElement spot : state.seedArray("pickOnPoint")) {
            JsonObject point = new JsonObject();
            point.addProperty("friendlyName", State.text(spot.getAsJsonObject(), "addressName"));
            point.add("address", checkoutAddress(spot.getAsJsonObject(), ""));
            point.addProperty("additionalInfo", State.text(spot.getAsJsonObject(), "reference"));
            point.addProperty("id", State.text(spot.getAsJsonObject(), "id"));
            pickupPoints.add(point);
        }
        shippingData.add("pickupPoints", pickupPoints);
        answer.add("shippingData", shippingData);
        answer.add("slas", CartHandlers.slas(state, cart.seller, t.total, ZonedDateTime.now()));
        answer.add("marketingData", GSON.toJsonTree(Backend.map("coupon", cart.coupon == null ? "" : cart.coupon)));
        answer.add("address", address.deepCopy());
        String promise = cart.delivery != null && cart.delivery.has("promise") ? State.text(cart.delivery, "promise") : "";
        answer.add("customData", GSON.toJsonTree(Backend.map("customApps", List.of(Backend.map(
                "fields", Backend.map("promise", promise), "id", "promise", "major", 1)))));
        JsonObject byItem = model.getAsJsonObject("discountsByItem").deepCopy();
        for (JsonElement detail : byItem.getAsJsonArray("details")) {
            JsonObject d = detail.getAsJsonObject();
            d.addProperty("id", d.get("id").getAsString());
            d.addProperty("productId", d.get("productId").getAsString());
        }
        answer.add("discountByItem", byItem);
        double paid = t.total - extra + shipping;
        answer.add("totalizers", GSON.toJsonTree(List.of(
                Backend.map("id", "Items", "name", "Total de los productos", "value", cents(t.listTotal)),
                Backend.map("id", "Discounts", "name", "Descuentos", "value", -cents(t.listTotal - t.total + extra)),
                Backend.map("id", "Shipping", "name", "Costo de despacho", "value", cents(shipping)))));
        answer.add("paymentData", GSON.toJsonTree(Backend.map("payments", List.of(Backend.map(
                "paymentSystem", paymentSystemId(paymentSystem), "installments", 1, "referenceValue", paid,
                "value", paid, "merchantSellerPayments", List.of(Backend.map("id", cart.seller, "installments", 1,
                        "referenceValue", paid, "value", paid, "interestRate", 0, "installmentValue", paid)))))));
        JsonObject discounts = model.getAsJsonObject("discounts").deepCopy();
        if (extra > 0) {
            discounts.getAsJsonArray("details").add(CartHandlers.discountDetail("Pago con " + paymentSystem, extra));
            discounts.addProperty("total", discounts.get("total").getAsDouble() + extra);
        }
        discounts.addProperty("total", cents(discounts.get("total").getAsDouble()));
        for (JsonElement detail : discounts.getAsJsonArray("details")) {
            JsonObject d = detail.getAsJsonObject();
            if (d.has("value") && d.get("value").isJsonPrimitive()) {
                d.addProperty("value", cents(d.get("value").getAsDouble()));
            }
        }
        answer.add("discounts", discounts);
        answer.addProperty("totalCouponDiscount", cents(t.couponDiscount));
        answer.addProperty("subtTotal", cents(t.listTotal));
        answer.addProperty("totalNorvilio", cents(t.total - norvilioExtra + shipping));
        answer.addProperty("totalTmp", cents(paid));
        answer.addProperty("shippingCost", cents(shipping));
        answer.add("partialCharge", null);
        return answer;
    }

    /** The checkout's amounts are in cents of the currency, as its screen reads them (the cart's answers are in cents too; its lines keep whole pesos). */
    static double cents(double amount) {
        return Math.round(amount * 100);
    }

    static String receiverName(JsonObject user, CartHandlers.Cart cart) {
        if (cart.receiver != null) {
            return State.text(cart.receiver, "firstName") + " " + State.text(cart.receiver, "lastName");
        }
        if (cart.address != null && State.text(cart.address, "receiverName") != null
                && !State.text(cart.address, "receiverName").isEmpty()) {
            return State.text(cart.address, "receiverName");
        }
        return State.text(user, "firstName") + " " + State.text(user, "lastName");
    }

    static JsonObject checkoutAddress(JsonObject from, String receiverName) {
        JsonObject a = from == null ? new JsonObject() : from;
        JsonObject address = new JsonObject();
        address.addProperty("addressType", orEmpty(a, "addressType", "residential"));
        address.addProperty("receiverName", orEmpty(a, "receiverName", receiverName));
        address.addProperty("addressId", a.has("addressId") ? orEmpty(a, "addressId", "") : orEmpty(a, "id", ""));
        address.addProperty("isDisposable", false);
        address.addProperty("postalCode", State.text(a, "postalCode"));
        for (String field : new String[] {"city", "state", "country", "street", "number", "neighborhood",
                "complement", "reference"}) {
            address.addProperty(field, orEmpty(a, field, ""));
        }
        JsonElement coordinates = a.has("geoCoordinates") ? a.get("geoCoordinates") : a.get("geoCoordinate");
        address.add("geoCoordinates", coordinates != null && coordinates.isJsonArray() ? coordinates.deepCopy()
                : new JsonArray());
        return address;
    }

    static String orEmpty(JsonObject o, String field, String otherwise) {
        String value = State.text(o, field);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    static int paymentSystemId(String name) {
        switch (name) {
            case "norvilio":
                return 4;
            case "cencopaySaldo":
                return 5;
            default:
                return 2;
        }
    }

    static Map<String, Object> transaction(int status, String redirectUrl, String orderGroup) {
        // An opened transaction carries no status: the app reads any status in a 200 answer as a failure.
        return Backend.map("status", status == 200 ? null : status, "redirectUrl", redirectUrl, "orderGroup", orderGroup);
    }

    static Map<String, Object> authorization(int status, String errorKey, String message, String trackId) {
        return Backend.map("status", status, "message", message, "errorKey", errorKey,
                "visualError", errorKey == null ? null : message, "trackId", trackId);
    }

    /** The base URL this call came in on (the Host header), so links point back at this stand-in. */
    static String base(Backend.Call call) {
        String host = call.header("Host");
        return "http://" + (host == null ? "localhost:" + Backend.DEFAULT_PORT : host);
    }

    // ---------------------------------------------------------------------------------------------
    // Refund bank accounts.

    static JsonObject accounts(State state, JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("dni", State.text(user, "document"));
        answer.addProperty("phone", State.text(user, "phone"));
        answer.addProperty("firstName", State.text(user, "firstName"));
        answer.addProperty("lastName", State.text(user, "lastName"));
        answer.addProperty("commerceUserId", State.text(user, "id"));
        JsonArray accounts = new JsonArray();
        for (JsonObject account : payments(state).accounts(State.text(user, "id"))) {
            accounts.add(account.deepCopy());
        }
        answer.add("accounts", accounts);
        answer.add("status", null);
        answer.add("errorKey", null);
        return answer;
    }

    /** The refund-account path's handler, or a 503 while a test has that service down. */
    static Backend.Handler unlessDown(State state, Backend.Handler handler) {
        return call -> payments(state).accountsDown
                ? Backend.Reply.error(503, "SERVICE_UNAVAILABLE", "the bank-account service is down")
                : handler.handle(call);
    }

    static Map<String, Object> accountsError(int status, String errorKey) {
        return Backend.map("dni", "", "phone", null, "firstName", "", "lastName", "", "commerceUserId", "",
                "accounts", new ArrayList<>(), "status", String.valueOf(status), "errorKey", errorKey);
    }

    /**
     * Adds (accountId null) or changes an account, once the access key sent to the user's e-mail
     * matches (PY001 when it doesn't), the bank is one of the seed's and the account number has
     * digits only (PY003).
     */
    static Backend.Reply saveAccount(State state, Backend.Call call, String accountId) {
        JsonObject user = state.userOf(call);
        if (user == null) {
            return Backend.Reply.ok(accountsError(401, "U004"));
        }
        JsonObject body = call.json();
        if (!LoginHandlers.accessKeyMatches(LoginHandlers.auth(state), State.text(user, "email"), State.text(body, "accessKey"))) {
            return Backend.Reply.ok(accountsError(400, "PY001"));
        }
        JsonObject bank = null;
        for (JsonElement e : state.seedArray("banks")) {
            if (body.has("bankCode") && e.getAsJsonObject().get("code").getAsInt() == body.get("bankCode").getAsInt()) {
                bank = e.getAsJsonObject();
            }
        }
        String number = String.valueOf(State.text(body, "accountNumber"));
        if (bank == null || !number.matches("\\d{4,20}")) {
            return Backend.Reply.ok(accountsError(400, "PY003"));
        }
        List<JsonObject> accounts = payments(state).accounts(State.text(user, "id"));
        JsonObject account = null;
        if (accountId != null) {
            for (JsonObject a : accounts) {
                if (accountId.equals(State.text(a, "id"))) {
                    account = a;
                }
            }
            if (account == null) {
                return Backend.Reply.ok(accountsError(404, "PY004"));
            }
        } else {
            account = new JsonObject();
            account.addProperty("id", "acc-" + payments(state).nextAccount++);
            account.addProperty("createdBy", State.text(user, "email"));
            account.addProperty("isFavorite", accounts.isEmpty());
            account.addProperty("isDelete", false);
            account.addProperty("addedAt", LocalDate.now().toString());
            accounts.add(account);
        }
        account.addProperty("updatedAt", accountId == null ? null : LocalDate.now().toString());
        account.addProperty("accountNumber", number);
        account.addProperty("accountDni", State.text(body, "accountDni"));
        account.addProperty("accountType", State.text(body, "accountType"));
        account.addProperty("accountTitular", State.text(body, "accountTitular"));
        JsonObject bankRef = new JsonObject();
        bankRef.addProperty("name", State.text(bank, "name"));
        bankRef.addProperty("code", bank.get("code").getAsInt());
        account.add("bank", bankRef);
        LoginHandlers.auth(state).accessKeys.remove(State.text(user, "email").toLowerCase());
        return Backend.Reply.ok(accounts(state, user));
    }
}
