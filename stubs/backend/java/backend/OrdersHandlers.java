// Part of the backend stand-in (stubs/backend): the paths of orders.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The orders (host_orders): the user's orders (paged, or those in course), an order's detail,
 * cancellation and the cancellation form; and the order's live tracking stream (host_sse,
 * {@code text/event-stream}). Orders are made by checkout ({@link CheckoutHandlers}) from the cart.
 *
 * <p>An order goes PENDING (until its payment is authorized) → CREATED → PICKING → INVOICE →
 * SHIPPING → COMPLETED, or to CANCELED; {@link #advance} moves it on (tests, or the seed's
 * {@code orderStepSeconds} when above 0) and each open stream gets an event.
 */
public final class OrdersHandlers {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    public static final List<String> STAGES = List.of("PENDING", "CREATED", "PICKING", "INVOICE", "SHIPPING",
            "COMPLETED");
    /** How long the driver takes from the store to the client once SHIPPING. */
    static final Duration RIDE = Duration.ofMinutes(10);

    /** One order: its detail (the OrderDetailResponse shape) and what the stand-in keeps besides. */
    public static final class Order {
        public final String id;
        public final String userId;
        public final JsonObject detail;
        public String paymentSystem;
        public ZonedDateTime shippingSince;
        public double[] client;
        public double[] store;
        final List<BlockingQueue<String>> listeners = new CopyOnWriteArrayList<>();

        Order(String id, String userId, JsonObject detail) {
            this.id = id;
            this.userId = userId;
            this.detail = detail;
        }

        public String stage() {
            return detail.get("stage").getAsString();
        }

        boolean finished() {
            return "COMPLETED".equals(stage()) || "CANCELED".equals(stage());
        }
    }

    /** The orders by number, and the cancellation forms received. */
    public static final class Orders {
        public final Map<String, Order> byId = new LinkedHashMap<>();
        public final List<JsonObject> cancelForms = new ArrayList<>();
        int next = 1001;
        int nextCase = 1;

        public String nextId() {
            return String.valueOf(next++);
        }

        /** The details of the user's orders, newest first. */
        public List<JsonObject> ofUser(String userId) {
            List<JsonObject> list = new ArrayList<>();
            for (Order order : byId.values()) {
                if (order.userId.equals(userId)) {
                    list.add(0, order.detail);
                }
            }
            return list;
        }
    }

    private OrdersHandlers() {
    }

    public static Orders orders(State state) {
        return state.of(Orders.class, Orders::new);
    }

    public static void register(Backend backend) {
        State state = backend.state;
        Orders orders = orders(state);

        backend.route("GET", "/orders/api/v1/orders", call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.ok(Backend.map("data", new JsonArray(), "pagination", null,
                        "status", 401, "errKey", "U004"));
            }
            progress(state);
            boolean inCourse = "IN_PROGRESS".equals(call.query.get("orderState"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject detail : orders.ofUser(State.text(user, "id"))) {
                String stage = detail.get("stage").getAsString();
                if (!inCourse || !("COMPLETED".equals(stage) || "CANCELED".equals(stage))) {
                    found.add(detail);
                }
            }
            int size = Math.max(1, Integer.parseInt(call.query.getOrDefault("per_page", "10")));
            int page = Math.max(1, Integer.parseInt(call.query.getOrDefault("page", "1")));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                data.add(summary(found.get(i)));
            }
            return Backend.Reply.ok(Backend.map("data", data, "pagination", Backend.map("page", page,
                    "size", size, "totalCount", found.size(), "totalPage", (found.size() + size - 1) / size),
                    "status", 200, "errKey", null));
        });

        Backend.Handler detail = call -> {
            Order order = mine(state, call, call.params.get("orderId"));
            if (order == null) {
                return Backend.Reply.ok(notFound(call.params.get("orderId")));
            }
            progress(state);
            JsonObject answer = order.detail.deepCopy();
            answer.add("tracking", tracking(order, ZonedDateTime.now()));
            return Backend.Reply.ok(answer);
        };
        backend.route("GET", "/orders/api/v1/orders/{orderId}", detail);
        backend.route("GET", "/orders/api/v2/orders/{orderId}/checkout", detail);

        backend.route("POST", "/orders/api/v1/orders/{orderId}/cancelation", call -> {
            Order order = mine(state, call, call.params.get("orderId"));
            if (order == null) {
                return Backend.Reply.ok(Backend.map("status", 404, "errorKey", "O001",
                        "message", "no order " + call.params.get("orderId")));
            }
            progress(state);
            if (!List.of("PENDING", "CREATED").contains(order.stage())) {
                return Backend.Reply.ok(Backend.map("status", 400, "errorKey", "O002",
                        "message", "the order is " + order.stage() + " and can no longer be canceled"));
            }
            String now = ZonedDateTime.now(ZoneOffset.UTC).format(TIME);
            JsonArray cancellations = order.detail.getAsJsonArray("cancellations");
            JsonObject cancellation = new JsonObject();
            cancellation.addProperty("id", "c-" + order.id + "-" + (cancellations.size() + 1));
            cancellation.addProperty("createdAt", now);
            cancellations.add(cancellation);
            order.detail.addProperty("canceledAt", now);
            order.detail.addProperty("paymentStatus", "PAID".equals(State.text(order.detail, "paymentStatus"))
                    ? "REFUNDED" : "CANCELED");
            setStage(order, "CANCELED");
            return Backend.Reply.ok(Backend.map("status", 200, "errorKey", null, "message", "order canceled"));
        });

        backend.route("POST", "/orders/api/v1/orders/sieb-cancelation", call -> {
            JsonObject body = call.json();
            String orderNo = State.text(body, "orderNo");
            Order order = orderNo == null ? null : orders.byId.get(orderNo);
            if (order == null || State.text(body, "email") == null || State.text(body, "fullName") == null) {
                return Backend.Reply.ok(Backend.map("status", 400, "data", null));
            }
            JsonObject form = body.deepCopy();
            String caseNo = String.format("CS-%05d", orders.nextCase++);
            form.addProperty("caseNo", caseNo);
            orders.cancelForms.add(form);
            return Backend.Reply.ok(Backend.map("status", 200, "data",
                    Backend.map("caseNo", caseNo, "caseStatus", "OPEN")));
        });

        backend.route("GET", "/sse/orders/{orderId}", call -> {
            Order order = mine(state, call, call.params.get("orderId"));
            if (order == null) {
                return new Backend.Reply(404, Backend.map("status", 404, "message",
                        "no order " + call.params.get("orderId")));
            }
            progress(state);
            if (order.finished()) {
                return new Backend.Reply(410, Backend.map("status", 410, "message", "the order is " + order.stage()));
            }
            BlockingQueue<String> queue = new LinkedBlockingQueue<>();
            order.listeners.add(queue);
            return Backend.Reply.stream("text/event-stream", out -> {
                try {
                    stream(state, order, queue, out);
                } finally {
                    order.listeners.remove(queue);
                }
            });
        });
    }

    /**
     * Sends the order's position now, then on each stage change and every two seconds while it
     * is SHIPPING, until it is COMPLETED or CANCELED (the last event is sent, then the stream ends).
     */
    static void stream(State state, Order order, BlockingQueue<String> queue, OutputStream out) throws IOException {
        long idle = 0;
        while (true) {
            boolean finished;
            String data;
            synchronized (state) {
                progress(state);
                finished = order.finished();
                data = GSON.toJson(event(order, ZonedDateTime.now()));
            }
            out.write(("event: " + order.stage().toLowerCase() + "\ndata: " + data + "\n\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            if (finished) {
                return;
            }
            try {
                while (queue.poll(2, TimeUnit.SECONDS) == null && !"SHIPPING".equals(order.stage())) {
                    idle += 2;
                    if (idle % 14 == 0) {
                        out.write(": keep-alive\n\n".getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                    if (idle > 1800) {
                        return;
                    }
                    synchronized (state) {
                        progress(state);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The SseEvent the app reads: the store, and the driver once the order is on its way. */
    static Map<String, Object> event(Order order, ZonedDateTime now) {
        JsonObject tracking = tracking(order, now);
        return Backend.map("driver", tracking.get("driver"), "store", tracking.get("store"),
                "shouldReconnect", false, "status", 200, "message", order.stage());
    }

    /** OrderTrackingCoordinates: client, store and the driver between them while shipping. */
    static JsonObject tracking(Order order, ZonedDateTime now) {
        JsonObject tracking = new JsonObject();
        tracking.addProperty("status", order.stage());
        tracking.add("client", latLng(order.client));
        tracking.add("store", latLng(order.store));
        double[] driver = null;
        if ("SHIPPING".equals(order.stage()) && order.shippingSince != null && order.store != null
                && order.client != null) {
            double f = Math.min(1, Duration.between(order.shippingSince, now).toMillis() / (double) RIDE.toMillis());
            driver = new double[] {order.store[0] + (order.client[0] - order.store[0]) * f,
                    order.store[1] + (order.client[1] - order.store[1]) * f};
        } else if ("COMPLETED".equals(order.stage())) {
            driver = order.client;
        }
        tracking.add("driver", latLng(driver));
        return tracking;
    }

    static JsonElement latLng(double[] point) {
        if (point == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("latitude", point[0]);
        o.addProperty("longitude", point[1]);
        return o;
    }

    /** Moves the order to the stage (a test or the seed's clock does this) and tells its streams. */
    public static void advance(State state, String orderId, String stage) {
        synchronized (state) {
            Order order = orders(state).byId.get(orderId);
            if (order != null) {
                setStage(order, stage);
            }
        }
    }

    static void setStage(Order order, String stage) {
        order.detail.addProperty("stage", stage);
        order.detail.addProperty("flowStage", stage);
        String now = ZonedDateTime.now(ZoneOffset.UTC).format(TIME);
        order.detail.addProperty("updatedAt", now);
        if ("SHIPPING".equals(stage)) {
            order.shippingSince = ZonedDateTime.now();
        }
        if ("CANCELED".equals(stage) && order.detail.get("canceledAt").isJsonNull()) {
            order.detail.addProperty("canceledAt", now);
        }
        String shipment = "COMPLETED".equals(stage) ? "DELIVERED" : "CANCELED".equals(stage) ? "CANCELED"
                : "SHIPPING".equals(stage) ? "IN_TRANSIT" : "PENDING";
        for (JsonElement s : order.detail.getAsJsonArray("shipments")) {
            s.getAsJsonObject().addProperty("status", shipment);
        }
        for (BlockingQueue<String> queue : order.listeners) {
            queue.offer(stage);
        }
    }

    /**
     * With the seed's {@code orderStepSeconds} above 0, each paid order moves one stage on per that
     * many seconds since its last change, up to COMPLETED.
     */
    static void progress(State state) {
        JsonElement step = state.seed.get("orderStepSeconds");
        if (step == null || step.getAsInt() <= 0) {
            return;
        }
        ZonedDateTime now = ZonedDateTime.now();
        for (Order order : orders(state).byId.values()) {
            int index = STAGES.indexOf(order.stage());
            if (index < 1 || order.finished()) {
                continue;
            }
            ZonedDateTime since = ZonedDateTime.parse(State.text(order.detail, "updatedAt"), TIME);
            if (Duration.between(since, now).getSeconds() >= step.getAsInt()) {
                setStage(order, STAGES.get(index + 1));
            }
        }
    }

    /** The order, when it belongs to the user of the call's session. */
    static Order mine(State state, Backend.Call call, String orderId) {
        JsonObject user = state.userOf(call);
        Order order = orderId == null ? null : orders(state).byId.get(orderId);
        return user == null || order == null || !order.userId.equals(State.text(user, "id")) ? null : order;
    }

    static JsonObject notFound(String orderId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 404);
        answer.addProperty("errorKey", "O001");
        answer.addProperty("message", "no order " + orderId);
        return answer;
    }

    /** The list entry (Data) of an order detail. */
    static JsonObject summary(JsonObject detail) {
        JsonObject data = new JsonObject();
        for (String field : new String[] {"arrivingTimeSpan", "canceledAt", "updatedAt", "country", "customer",
                "items", "orderNumber", "originCompletedAt", "originOrderNumber", "paymentStatus", "shipments",
                "stage"}) {
            data.add(field, detail.get(field).deepCopy());
        }
        data.addProperty("companyName", "Spid");
        return data;
    }

    /**
     * A new order (PENDING) from the cart's lines, amounts and scheduled delivery, in the
     * OrderDetailResponse shape.
     */
    public static Order create(State state, JsonObject user, CartHandlers.Cart cart, String paymentSystem,
            String selectedSla, JsonObject window) {
        Orders orders = orders(state);
        String id = orders.nextId();
        CartHandlers.Totals t = CartHandlers.totals(state, cart);
        String now = ZonedDateTime.now(ZoneOffset.UTC).format(TIME);
        JsonObject store = CartHandlers.store(state, cart.seller);
        JsonObject address = cart.address == null ? new JsonObject() : cart.address;
        double shipping = shippingCost(state, cart, t);

        JsonArray items = new JsonArray();
        for (CartHandlers.Line line : cart.lines) {
            JsonObject product = CatalogHandlers.bySku(state, line.sku);
            JsonObject item = CatalogHandlers.item(product);
            JsonObject prices = item.getAsJsonObject("prices");
            JsonObject o = new JsonObject();
            o.addProperty("allocatedQuantity", line.quantity);
            o.addProperty("brokenQuantity", 0);
            for (String empty : new String[] {"classId", "className", "confirmedDeliveryOption", "departmentId",
                    "departmentName", "externalOrderLineNumber", "manufacturerSKU", "shipmentNumber",
                    "shippingMethodsOfferId", "subdepartmentId", "subdepartmentName"}) {
                o.add(empty, new JsonObject());
            }
            o.addProperty("deliverySlot", window == null ? "" : State.text(window, "startDateUtc"));
            o.addProperty("eAN", State.text(item, "ean"));
            o.addProperty("facility", store == null ? "" : State.text(store, "storeId"));
            o.addProperty("giftcard", false);
            o.addProperty("grossPrice", prices.get("listPrice").getAsDouble());
            o.addProperty("intangible", false);
            o.addProperty("isAdd", false);
            o.addProperty("isAllocated", true);
            o.addProperty("isBroken", false);
            o.addProperty("isTransitionComplete", false);
            o.addProperty("netPrice", prices.get("price").getAsDouble());
            o.addProperty("originShipmentId", "s-" + id);
            o.addProperty("priceAfterDiscounts", prices.get("price").getAsDouble());
            o.addProperty("quantity", line.quantity);
            o.addProperty("sellerId", line.seller);
            o.addProperty("sellerSku", line.sku);
            o.addProperty("sku", line.sku);
            o.addProperty("status", "NEW");
            o.addProperty("tax", 0);
            o.addProperty("taxRate", 0.0);
            o.addProperty("title", State.text(product, "name"));
            o.addProperty("type", "PRODUCT");
            o.addProperty("vtexImageUrl", CartHandlers.image(item));
            o.addProperty("itemBrand", State.text(product, "brand"));
            o.addProperty("itemId", State.text(product, "id"));
            o.addProperty("itemCategory", State.text(product, "categoryPath"));
            items.add(o);
        }

        JsonObject detail = new JsonObject();
        detail.add("arrivingTimeSpan", GSON.toJsonTree(Backend.map(
                "from", window == null ? null : State.text(window, "startDateUtc"),
                "to", window == null ? null : State.text(window, "endDateUtc"))));
        detail.add("canceledAt", null);
        detail.addProperty("updatedAt", now);
        JsonArray coordinates = address.has("geoCoordinates") ? address.getAsJsonArray("geoCoordinates") : null;
        detail.add("billingAddress", GSON.toJsonTree(Backend.map(
                "additionalInfo", State.text(address, "reference"),
                "address1", (State.text(address, "street") + " " + State.text(address, "number")).replace("null", "").trim(),
                "address2", State.text(address, "neighborhood"),
                "address3", State.text(address, "complement"),
                "city", State.text(address, "city"), "cityCode", State.text(address, "city"),
                "country", State.text(address, "country"),
                "firstName", State.text(user, "firstName"), "lastName", State.text(user, "lastName"),
                "latitude", coordinates == null ? "" : coordinates.get(1).getAsString(),
                "longitude", coordinates == null ? "" : coordinates.get(0).getAsString(),
                "phone", State.text(user, "phone"), "province", null, "provinceCode", null,
                "region", State.text(address, "state"), "regionCode", State.text(address, "state"),
                "geoCoordinates", coordinates)));
        detail.add("billingInfo", new JsonArray());
        detail.addProperty("country", State.text(address, "country"));
        detail.addProperty("createdBy", State.text(user, "email"));
        detail.add("customer", GSON.toJsonTree(Backend.map("email", State.text(user, "email"),
                "id", Math.abs(State.text(user, "id").hashCode() % 1_000_000),
                "identityDocumentNumber", State.text(user, "document"))));
        detail.addProperty("discountAmount", t.listTotal - t.total);
        detail.addProperty("flowStage", "PENDING");
        detail.addProperty("invoiceType", "BOLETA");
        detail.addProperty("isConciliated", false);
        detail.add("items", items);
        detail.addProperty("orderNumber", id);
        detail.addProperty("orderType", cart.receiver != null ? "PICKUP" : "DELIVERY");
        // The order is complete at its origin (the store's checkout) once placed; the list shows its date.
        detail.addProperty("originCompletedAt", now);
        detail.addProperty("originOrderNumber", cart.orderFormId);
        detail.addProperty("paymentStatus", "PENDING");
        detail.add("payments", GSON.toJsonTree(List.of(Backend.map("amount", t.total + shipping, "bonusGc", 0,
                "currencyCode", "CLP", "kind", paymentSystem, "originPaymentId", "tx-" + id,
                "paymentInfo", new ArrayList<>(), "paymentMetadata", Backend.map(),
                "paymentMethod", Backend.map("name", paymentSystem, "processor", "webpay"),
                "status", "PENDING"))));
        detail.addProperty("salePercent", t.listTotal <= 0 ? 0 : Math.round((t.listTotal - t.total) * 100 / t.listTotal));
        detail.add("shipments", GSON.toJsonTree(List.of(Backend.map(
                "collectOnBehalfName", cart.receiver == null ? "" : State.text(cart.receiver, "firstName"),
                "dispatchPromise", window == null ? "0" : null, "externalOrderNumber", Backend.map(),
                "originShipmentId", "s-" + id, "pickupStoreCode", store == null ? "" : State.text(store, "storeId"),
                "shippingCost", shipping,
                "shippingMethod", Backend.map("name", selectedSla, "originShippingMethodId", selectedSla,
                        "type", cart.receiver != null ? "PICKUP" : "DELIVERY"),
                "status", "PENDING"))));
        detail.addProperty("totalGrossPrice", t.listTotal);
        detail.addProperty("totalNetPrice", t.itemsTotal);
        detail.addProperty("totalPriceAfterDiscounts", t.total + shipping);
        detail.addProperty("totalTax", 0);
        detail.addProperty("stage", "PENDING");
        // The app reads status as Any: a number parses as a Double, which it takes for an error.
        detail.add("status", null);
        detail.add("errorKey", null);
        detail.add("message", null);
        detail.addProperty("coupon", cart.coupon);
        detail.addProperty("urlSacOrder", "mailto:ayuda@spid.example?subject=Pedido%20" + id);
        detail.add("cancellations", new JsonArray());
        detail.add("tracking", null);

        Order order = new Order(id, State.text(user, "id"), detail);
        order.paymentSystem = paymentSystem;
        if (store != null) {
            order.store = new double[] {store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble()};
        }
        if (coordinates != null && coordinates.size() >= 2) {
            order.client = new double[] {coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble()};
        }
        orders.byId.put(id, order);
        return order;
    }

    /** The price of the cart's scheduled delivery (its window's price; express by the settings). */
    static double shippingCost(State state, CartHandlers.Cart cart, CartHandlers.Totals t) {
        if (cart.delivery == null) {
            return 0;
        }
        JsonObject settings = CartHandlers.deliverySettings(state, cart.seller);
        if (t.total >= settings.get("freeShippingFrom").getAsDouble() || cart.receiver != null) {
            return 0;
        }
        JsonElement window = cart.delivery.get("deliveryWindow");
        if (window != null && window.isJsonObject() && window.getAsJsonObject().has("price")) {
            return window.getAsJsonObject().get("price").getAsDouble();
        }
        return settings.get("expressPrice").getAsDouble();
    }
}
