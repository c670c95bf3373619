// Part of the backend stand-in (stubs/backend): the paths of login, registration and password recovery.
// The app seals each password with the real server's RSA public key; this stand-in holds no private
// key, so at login it takes a sealed password (Base64 of one 512-byte RSA block) as the known user's
// password, and compares a readable one (plain, or the tests' readable cipher) with the user's.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The user and authentication paths (host_user and the root {@code /api/...} paths): login, the
 * one-time access keys sent by e-mail, password change, registration and the user's data. Login,
 * registration and recovery use them, and so do the account screens.
 */
public final class LoginHandlers {

    /** What the authentication paths remember between calls. */
    public static final class Auth {
        /** Authentication tokens handed out by {@code GET v1/auth/token}. */
        public final Map<String, String> authTokens = new HashMap<>();
        /** The last access key sent to each e-mail address (what the user reads in the e-mail). */
        public final Map<String, String> accessKeys = new HashMap<>();
        final Random random = new Random();
    }

    private LoginHandlers() {
    }

    public static Auth auth(State state) {
        return state.of(Auth.class, Auth::new);
    }

    public static void register(Backend backend) {
        State state = backend.state;
        Auth auth = auth(state);

        backend.route("POST", "/user/v2/auth/login", call -> {
            JsonObject body = call.json();
            String login = State.text(body, "email");
            JsonObject user = login == null ? null : state.userByLogin(login);
            if (user == null) {
                return Backend.Reply.ok(loginError("err_key_login_not_existing_account"));
            }
            if (!sentPassword(State.text(user, "password"), State.text(body, "password"))) {
                return Backend.Reply.ok(loginError("err_key_login_wrong_credentials"));
            }
            // A Brazilian account of the seed that still needs the migration (a new password).
            if (user.has("migrationPending") && user.get("migrationPending").getAsBoolean()) {
                return Backend.Reply.ok(loginError("U001"));
            }
            return Backend.Reply.ok(session(state, user));
        });

        backend.route("POST", "/user/v1/user/refresh-token", call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.ok(Backend.map("session", null, "status", 401, "message", "no session"));
            }
            state.sessions.remove(call.token());
            return Backend.Reply.ok(Backend.map("session", state.openSession(State.text(user, "id")),
                    "status", 200, "message", "ok"));
        });

        backend.route("GET", "/user/v1/auth/token", call -> {
            String token = UUID.randomUUID().toString();
            auth.authTokens.put(token, call.header("x-consumer"));
            return Backend.Reply.ok(Backend.map("authenticationToken", token, "status", 200,
                    "errKey", null, "message", "ok"));
        });

        backend.route("POST", "/user/v1/auth/access-key/send", call -> {
            String email = State.text(call.json(), "email");
            if (email == null || email.isEmpty()) {
                return Backend.Reply.ok(Backend.map("status", 400, "message", "email missing"));
            }
            String key = String.format("%06d", auth.random.nextInt(1_000_000));
            auth.accessKeys.put(email.toLowerCase(), key);
            return Backend.Reply.ok(Backend.map("status", 200, "message", "access key sent to " + email));
        });

        backend.route("POST", "/user/v2/auth/change-password", call -> {
            JsonObject body = call.json();
            String email = String.valueOf(State.text(body, "email"));
            JsonObject user = state.userByLogin(email);
            if (user == null) {
                return Backend.Reply.ok(passwordError("err_key_login_not_existing_account"));
            }
            if (!accessKeyMatches(auth, email, State.text(body, "accessKey"))) {
                // The app reads a wrong code by this message (CommonRemoteImpl.changePassword).
                return Backend.Reply.ok(passwordError("Wrong Credentials"));
            }
            user.addProperty("password", State.text(body, "password"));
            user.remove("migrationPending");
            auth.accessKeys.remove(email.toLowerCase());
            return Backend.Reply.ok(session(state, user));
        });

        backend.route("POST", "/user/v1/user/exists", call -> {
            JsonObject body = call.json();
            String login = State.text(body, "email");
            if (login == null) {
                login = State.text(body, "document");
            }
            return Backend.Reply.ok(Backend.map("exists", login != null && state.userByLogin(login) != null));
        });

        backend.route("POST", "/user/v2/cpf/validate", call -> {
            String cpf = String.valueOf(State.text(call.json(), "cpf"));
            boolean valid = cpfValid(cpf);
            // The app reads a "status" in this answer as a failed call (its error key): a checked
            // CPF answers cpfValid alone.
            return Backend.Reply.ok(Backend.map("cpfValid", valid,
                    "message", valid ? "ok" : "invalid cpf"));
        });

        backend.route("POST", "/user/v1/auth/refresh-cookies", call -> {
            if (state.userOf(call) == null) {
                return Backend.Reply.ok(Backend.map("refreshAfter", null, "cookies", new JsonArray(),
                        "status", 401, "message", "no session"));
            }
            JsonArray cookies = new JsonArray();
            cookies.add(loginCookie(call.token()));
            return Backend.Reply.ok(Backend.map("refreshAfter", "3600", "cookies", cookies,
                    "status", 200, "message", "ok"));
        });

        Backend.Handler updateUser = call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.ok(updateAnswer(401, "U004", "no session"));
            }
            JsonObject body = call.json();
            String newEmail = State.text(body, "email");
            String accessKey = State.text(body, "accessKey");
            if (accessKey != null && !accessKey.isEmpty() && !accessKeyMatches(auth,
                    newEmail != null ? newEmail : State.text(user, "email"), accessKey)) {
                return Backend.Reply.ok(updateAnswer(400, "U006", "the access key does not match"));
            }
            for (String field : new String[] {"email", "firstName", "lastName", "document",
                    "documentType", "phone", "birthDate", "isNewsletterOptIn", "rejectedContactability",
                    "isAdult"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    user.add(field, body.get(field).deepCopy());
                }
            }
            if ("true".equals(call.query.get("acceptTerms"))) {
                user.addProperty("termsAccepted", true);
            }
            if ("true".equals(call.query.get("acceptPrivacyPolicies"))) {
                user.addProperty("policyAccepted", true);
            }
            return Backend.Reply.ok(updateAnswer(200, null, "updated"));
        };
        backend.route("PATCH", "/user/v1/user", updateUser);
        backend.route("PATCH", "/user/v2/user", updateUser);

        backend.route("POST", "/api/v2/user", call -> {
            JsonObject user = newUser(state, auth, call.json());
            if (user == null) {
                return Backend.Reply.ok(loginError("err_key_register_rejected"));
            }
            JsonObject answer = session(state, user);
            answer.addProperty("message", "created");
            return Backend.Reply.ok(answer);
        });

        // The countries of the seed the app may be used in (status 1), in their order.
        backend.route("GET", "/api/v1/user/countries", call -> {
            List<JsonObject> countries = new ArrayList<>();
            for (JsonElement e : state.seedArray("countries")) {
                if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                    countries.add(e.getAsJsonObject());
                }
            }
            countries.sort(Comparator.comparingInt(c -> c.get("order").getAsInt()));
            return Backend.Reply.ok(countries);
        });

        backend.route("POST", "/api/v2/document/exists", call -> {
            String document = State.text(call.json(), "document");
            return Backend.Reply.ok(Backend.map("exists", document != null && state.userByLogin(document) != null));
        });

        // Whether the document is valid: a RUT (check digit) or a CPF (check digits).
        backend.route("POST", "/api/v2/user/validate", call -> {
            String dni = String.valueOf(State.text(call.json(), "dni"));
            boolean valid = dni.replaceAll("\\D", "").length() == 11 ? cpfValid(dni) : rutValid(dni);
            return Backend.Reply.ok(Backend.map("data", Backend.map("isValid", valid)));
        });

        backend.route("DELETE", "/user/v2/user", call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.ok(Backend.map("status", 401, "message", "no session"));
            }
            String id = State.text(user, "id");
            state.users.remove(id);
            state.sessions.values().removeIf(id::equals);
            state.devices.values().removeIf(id::equals);
            return Backend.Reply.ok(Backend.map("status", null, "message",
                    "account deleted: " + State.text(call.json(), "reason")));
        });
    }

    /** A user registered through {@code POST /api/v2/user}, if its access key matches. */
    static JsonObject newUser(State state, Auth auth, JsonObject body) {
        String email = State.text(body, "email");
        if (email == null || state.userByLogin(email) != null
                || !accessKeyMatches(auth, email, State.text(body, "accessKey"))) {
            return null;
        }
        JsonObject user = body.deepCopy();
        String id = "u-" + (state.users.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8);
        user.addProperty("id", id);
        user.addProperty("userId", id);
        user.remove("accessKey");
        user.remove("authenticationToken");
        state.users.put(id, user);
        auth.accessKeys.remove(email.toLowerCase());
        return user;
    }

    static boolean accessKeyMatches(Auth auth, String email, String key) {
        return email != null && key != null && key.equals(auth.accessKeys.get(email.toLowerCase()));
    }

    static JsonObject session(State state, JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("message", "ok");
        String session = state.openSession(State.text(user, "id"));
        answer.addProperty("session", session);
        answer.addProperty("firstName", State.text(user, "firstName"));
        answer.addProperty("lastName", State.text(user, "lastName"));
        answer.addProperty("email", State.text(user, "email"));
        answer.addProperty("accountName", State.text(user, "accountName"));
        answer.add("errorKey", null);
        // The app keeps the first cookie's domain and the cookies for the checkout: a session
        // always comes with its login cookie, good for a day (the web checkout goes on with an
        // unexpired VtexIdclientAutCookie).
        JsonArray cookies = new JsonArray();
        JsonObject cookie = loginCookie(session);
        cookie.addProperty("domain", "localhost");
        cookie.addProperty("path", "/");
        cookies.add(cookie);
        answer.add("cookies", cookies);
        return answer;
    }

    private static JsonObject loginCookie(String session) {
        JsonObject cookie = new JsonObject();
        cookie.addProperty("name", "VtexIdclientAutCookie_spid");
        cookie.addProperty("value", session);
        cookie.addProperty("expirationdate", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now().plus(java.time.Duration.ofDays(1))));
        return cookie;
    }

    /**
     * Whether the login's password is the user's: sent as it is, as the Base64 that the tests'
     * readable cipher (testsupport.ReadableRsa) leaves in place of the cipher text, or as the app
     * sends it, sealed for the real server (Base64 of one 512-byte RSA block), which the stand-in
     * cannot open and takes as the known user's password.
     */
    private static boolean sentPassword(String password, String sent) {
        if (password == null || sent == null) {
            return false;
        }
        if (password.equals(sent)) {
            return true;
        }
        try {
            byte[] decoded = java.util.Base64.getMimeDecoder().decode(sent.trim());
            return decoded.length == RSA_BLOCK_BYTES
                    || password.equals(new String(decoded, java.nio.charset.StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** One block of the app's 4096-bit RSA key (RsaEncryptor). */
    private static final int RSA_BLOCK_BYTES = 512;

    private static JsonObject loginError(String key) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 400);
        answer.addProperty("message", key);
        answer.addProperty("errorKey", key);
        answer.add("cookies", new JsonArray());
        return answer;
    }

    private static JsonObject passwordError(String key) {
        JsonObject answer = loginError(key);
        answer.remove("cookies");
        return answer;
    }

    private static Map<String, Object> updateAnswer(int status, String errorKey, String message) {
        return Backend.map("status", status, "message", message, "errorKey", errorKey,
                "visualError", errorKey == null ? null : message);
    }

    /** The RUT check digit (Chile's national id), e.g. 12345678-5. */
    static boolean rutValid(String rut) {
        String clean = rut.replaceAll("[.\\s-]", "").toUpperCase();
        if (!clean.matches("\\d{7,8}[0-9K]")) {
            return false;
        }
        int sum = 0;
        int factor = 2;
        for (int i = clean.length() - 2; i >= 0; i--) {
            sum += (clean.charAt(i) - '0') * factor;
            factor = factor == 7 ? 2 : factor + 1;
        }
        int digit = 11 - sum % 11;
        char expected = digit == 11 ? '0' : digit == 10 ? 'K' : (char) ('0' + digit);
        return clean.charAt(clean.length() - 1) == expected;
    }

    /** The CPF check digits (Brazil's individual taxpayer number). */
    static boolean cpfValid(String cpf) {
        String digits = cpf.replaceAll("\\D", "");
        if (digits.length() != 11 || digits.chars().distinct().count() == 1) {
            return false;
        }
        for (int check = 9; check <= 10; check++) {
            int sum = 0;
            for (int i = 0; i < check; i++) {
                sum += (digits.charAt(i) - '0') * (check + 1 - i);
            }
            int digit = (sum * 10) % 11 % 10;
            if (digit != digits.charAt(check) - '0') {
                return false;
            }
        }
        return true;
    }
}
