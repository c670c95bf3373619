// Part of the backend stand-in (stubs/backend): the in-memory state its handlers read and change.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * What the backend stand-in keeps in memory: users and their sessions, registered devices, the
 * events it was sent, the seed data ({@code seed.json}), and one state object per part that needs
 * more ({@link #of}).
 */
public final class State {

    /** Users by id, each the JSON the user endpoints answer with, plus "password". */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Bearer token -> user id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Push devices registered: token -> user id. */
    public final Map<String, String> devices = new LinkedHashMap<>();
    /** Bodies of the cart/session events received. */
    public final List<JsonObject> events = new ArrayList<>();
    public final JsonObject seed;
    private final Map<Class<?>, Object> parts = new HashMap<>();

    private State(JsonObject seed) {
        this.seed = seed;
        JsonElement seedUsers = seed.get("users");
        if (seedUsers != null) {
            for (JsonElement user : seedUsers.getAsJsonArray()) {
                JsonObject copy = user.getAsJsonObject().deepCopy();
                users.put(copy.get("id").getAsString(), copy);
            }
        }
    }

    static State seeded() {
        JsonElement seed = Backend.readSeed();
        return new State(seed.isJsonObject() ? seed.getAsJsonObject() : new JsonObject());
    }

    /** The state object of one part, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T of(Class<T> type, Supplier<T> create) {
        return (T) parts.computeIfAbsent(type, t -> create.get());
    }

    public JsonArray seedArray(String name) {
        JsonElement value = seed.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** Opens a session for the user and returns its token. */
    public String openSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    /** The user of the call's bearer token, or null. */
    public JsonObject userOf(Backend.Call call) {
        String token = call.token();
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    public JsonObject userByLogin(String login) {
        for (JsonObject user : users.values()) {
            if (login.equalsIgnoreCase(text(user, "email")) || login.equalsIgnoreCase(text(user, "document"))) {
                return user;
            }
        }
        return null;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
