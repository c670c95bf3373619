// Part of the backend stand-in (stubs/backend): the paths of catalog: categories, products and search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The catalogue (host_catalog): product lists by collection, category and text, a product by SKU,
 * similar products, autocomplete and the segment; the categories of the CMS; and the product
 * images (one plain colour per product). Products come from the seed ({@code seed-Catalog.json}).
 */
public final class CatalogHandlers {

    private CatalogHandlers() {
    }

    public static void register(Backend backend) {
        State state = backend.state;

        backend.content("/cms/v2/cms/categories", "categories");

        backend.route("GET", "/catalog/v2/products/{seller}/", call -> {
            String text = call.query.get("ws");
            String fq = call.query.getOrDefault("fq", "");
            Predicate<JsonObject> filter = product -> true;
            if (text != null) {
                filter = product -> matches(product, text);
            } else if (fq.startsWith("productClusterIds:") || fq.startsWith("H:")) {
                String cluster = fq.substring(fq.indexOf(':') + 1);
                filter = product -> product.getAsJsonObject("productClusters").has(cluster);
            } else if (fq.startsWith("C:")) {
                String path = fq.substring(2);
                filter = product -> State.text(product, "categoryPath").startsWith(path);
            }
            return Backend.Reply.ok(page(state, call, filter));
        });

        backend.route("GET", "/catalog/v2/products/{seller}/{category*}", call -> {
            String path = "/" + call.params.get("category").replaceAll("^/|/$", "") + "/";
            return Backend.Reply.ok(page(state, call,
                    product -> State.text(product, "categoryPath").startsWith(path)
                            || idPath(product).contains(path)));
        });

        Backend.Handler bySku = call -> {
            JsonObject product = bySku(state, call.query.get("sku"));
            JsonArray products = new JsonArray();
            if (product != null) {
                products.add(product);
            }
            return Backend.Reply.ok(Backend.map("products", products, "status", product == null ? 404 : 200,
                    "errorKey", product == null ? "PRODUCT_NOT_FOUND" : null, "errKey",
                    product == null ? "PRODUCT_NOT_FOUND" : null, "message", null, "page", 1,
                    "pageSize", 1, "pages", 1, "recordsFiltered", products.size()));
        };
        backend.route("GET", "/catalog/v2/catalog/{seller}/sku", bySku);
        backend.route("GET", "/catalog/v2/catalog/{seller}/sku/", bySku);

        backend.route("GET", "/catalog/v1/products/{seller}/similar", call -> {
            JsonObject item = bySku(state, call.query.get("itemId"));
            String category = item == null ? call.query.get("subCategoryId") : State.text(item, "categoryId");
            List<JsonObject> similar = new ArrayList<>();
            for (JsonObject product : products(state)) {
                if (product != item && category != null && category.equals(State.text(product, "categoryId"))) {
                    similar.add(product);
                }
            }
            return Backend.Reply.ok(Backend.map("products", similar, "status", 200, "errKey", null,
                    "message", null, "page", 1, "pageSize", similar.size(), "pages", 1,
                    "recordsFiltered", similar.size()));
        });

        backend.route("GET", "/catalog/v1/catalog/{seller}/autocomplete", call -> {
            String text = call.query.getOrDefault("s", "");
            List<Object> items = new ArrayList<>();
            for (JsonObject product : products(state)) {
                if (!text.isEmpty() && matches(product, text) && available(product, call)) {
                    items.add(Backend.map("name", State.text(product, "name"),
                            "slug", State.text(product, "linkText"), "productId", State.text(product, "id")));
                }
            }
            return Backend.Reply.ok(Backend.map("status", 200, "message", null, "errKey", null,
                    "items", items));
        });

        backend.route("GET", "/images/{id}", call ->
                new Backend.Reply(200, image(call.params.get("id")), "image/png"));
    }

    public static List<JsonObject> products(State state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.seedArray("products")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public static JsonObject bySku(State state, String sku) {
        for (JsonObject product : products(state)) {
            for (JsonElement item : product.getAsJsonArray("items")) {
                if (sku != null && (sku.equals(State.text(item.getAsJsonObject(), "itemId"))
                        || sku.equals(State.text(product, "id")))) {
                    return product;
                }
            }
        }
        return null;
    }

    /** The first item's selling price. */
    public static double price(JsonObject product) {
        return item(product).getAsJsonObject("prices").get("price").getAsDouble();
    }

    public static JsonObject item(JsonObject product) {
        return product.getAsJsonArray("items").get(0).getAsJsonObject();
    }

    static boolean matches(JsonObject product, String text) {
        String needle = text.toLowerCase(Locale.ROOT).trim();
        return State.text(product, "name").toLowerCase(Locale.ROOT).contains(needle)
                || State.text(product, "brand").toLowerCase(Locale.ROOT).contains(needle);
    }

    static boolean available(JsonObject product, Backend.Call call) {
        return !"true".equals(call.query.get("onlyAvailable"))
                || item(product).get("availableQuantity").getAsInt() > 0;
    }

    /** One page of the products that pass the filter, sorted as orderBy asks. */
    /**
     * The product's category ids down its tree's first branch, as "/10/11/" (the app asks by id:
     * a category's path, or a subcategory's id alone).
     */
    static String idPath(JsonObject product) {
        StringBuilder path = new StringBuilder("/");
        JsonElement node = product.get("categoryTree");
        while (node != null && node.isJsonObject()) {
            JsonObject tree = node.getAsJsonObject();
            path.append(tree.get("id").getAsString()).append('/');
            JsonArray children = tree.getAsJsonArray("children");
            node = children != null && children.size() > 0 ? children.get(0) : null;
        }
        return path.toString();
    }

    static JsonObject page(State state, Backend.Call call, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products(state)) {
            if (filter.test(product) && available(product, call)) {
                found.add(product);
            }
        }
        String orderBy = call.query.getOrDefault("orderBy", "");
        Comparator<JsonObject> order = null;
        if (orderBy.contains("Price")) {
            order = Comparator.comparingDouble(CatalogHandlers::price);
        } else if (orderBy.contains("Name")) {
            order = Comparator.comparing(p -> State.text(p, "name"));
        }
        if (order != null) {
            found.sort(orderBy.endsWith("DESC") ? order.reversed() : order);
        }
        int pageSize = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageSize", "20")));
        int page = Math.max(1, Integer.parseInt(call.query.getOrDefault("page", "1")));
        int pages = Math.max(1, (found.size() + pageSize - 1) / pageSize);
        JsonArray products = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            JsonObject product = found.get(i).deepCopy();
            product.addProperty("position", i);
            products.add(product);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("pages", pages);
        answer.addProperty("recordsFiltered", found.size());
        answer.addProperty("orderBy", orderBy);
        answer.add("products", products);
        answer.addProperty("status", 200);
        answer.add("errKey", null);
        return answer;
    }

    /** A plain square PNG whose colour follows the id, so each product's picture shows. */
    static byte[] image(String id) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        float hue = (Math.abs(id.hashCode()) % 360) / 360f;
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
