// Part of the backend stand-in (stubs/backend): the paths of start and shell.
package backend;

import com.google.gson.JsonObject;

/** The shell's paths: the session's user, the session events and the push device registration. */
public final class ShellHandlers {

    private ShellHandlers() {
    }

    public static void register(Backend backend) {
        State state = backend.state;

        backend.route("GET", "/user/v1/user", call -> {
            JsonObject user = state.userOf(call);
            if (user == null) {
                return Backend.Reply.error(401, "UNAUTHORIZED", "no session for this token");
            }
            JsonObject answer = user.deepCopy();
            answer.remove("password");
            String phone = State.text(user, "phone");
            if (phone != null) {
                // The phone in the digits the app keeps (PhoneUtils.clean): no "+", spaces or separators.
                answer.addProperty("phone", phone.replaceAll("[^0-9]", ""));
            }
            String document = State.text(user, "document");
            if (document == null || document.isEmpty()) {
                // A user whose data lacks the document: the app asks for it (U002 with the user).
                answer.addProperty("status", 409);
                answer.addProperty("errorKey", "U002");
            }
            answer.add("data", answer.deepCopy());
            return Backend.Reply.ok(answer);
        });

        backend.route("POST", "/cart-v3/cart/events", call -> {
            state.events.add(call.json());
            return Backend.Reply.ok(Backend.map("status", 200,
                    "message", "event " + State.text(call.json(), "event") + " received"));
        });

        backend.route("POST", "/notifications/notifications/device", call -> {
            JsonObject user = state.userOf(call);
            String token = State.text(call.json(), "token");
            if (user == null || token == null) {
                return Backend.Reply.error(user == null ? 401 : 400, "DEVICE_NOT_REGISTERED",
                        user == null ? "no session for this token" : "token missing");
            }
            state.devices.put(token, State.text(user, "id"));
            return Backend.Reply.ok(Backend.map("registered", true));
        });

        backend.route("DELETE", "/notifications/notifications/device", call -> {
            String token = State.text(call.json(), "token");
            boolean removed = token != null && state.devices.remove(token) != null;
            if (!removed && state.userOf(call) != null) {
                String userId = State.text(state.userOf(call), "id");
                removed = state.devices.values().removeIf(userId::equals);
            }
            return Backend.Reply.ok(Backend.map("deleted", removed));
        });
    }
}
