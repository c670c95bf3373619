// Part of the backend stand-in (stubs/backend): the paths of account, help and reports.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's CMS documents (host_cms: FAQ, policies, terms and contact; contests), the help
 * centre page the FAQ document points at, and the problem reports (host_app_reports), kept in
 * {@link Reports}.
 */
public final class AccountHandlers {

    /** The reports received: each body with the user id (or null) and the call's country. */
    public static final class Reports {
        public final List<JsonObject> received = new ArrayList<>();
    }

    private AccountHandlers() {
    }

    /** Serves a document of the seed's content with {@code {base}} put for this stand-in's address. */
    public static void document(Backend backend, String path, String key) {
        backend.route("GET", path, call -> {
            JsonElement value = backend.state.seed.has("content")
                    ? backend.state.seed.getAsJsonObject("content").get(key) : null;
            if (value == null) {
                return Backend.Reply.error(404, "NOT_FOUND", "no content " + key);
            }
            return new Backend.Reply(200, backend.gson.toJson(value).replace("{base}", CheckoutHandlers.base(call)));
        });
    }

    static JsonObject content(State state, String key) {
        JsonObject all = state.seed.has("content") ? state.seed.getAsJsonObject("content") : new JsonObject();
        JsonElement value = all.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    public static Reports reports(State state) {
        return state.of(Reports.class, Reports::new);
    }

    public static void register(Backend backend) {
        State state = backend.state;

        // The help centre's address in the document is this stand-in's ("{base}").
        document(backend, "/cms/v1/cms/faq-policy-terms", "faqPolicyTerms");

        backend.content("/cms/v1/cms/contests", "contests");

        backend.route("GET", "/help-center", call -> {
            JsonObject document = content(state, "faqPolicyTerms");
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Centro de ayuda"
                    + "</title></head><body><h2>Centro de ayuda</h2>");
            if (document != null) {
                for (JsonElement c : document.getAsJsonArray("content")) {
                    JsonObject content = c.getAsJsonObject();
                    if ("faq".equals(State.text(content, "layout"))) {
                        for (JsonElement qa : content.getAsJsonArray("questionsAnswersGroup")) {
                            page.append("<h4>").append(State.text(qa.getAsJsonObject(), "question"))
                                    .append("</h4><p>").append(State.text(qa.getAsJsonObject(), "answer")).append("</p>");
                        }
                    }
                }
            }
            return new Backend.Reply(200, page.append("</body></html>").toString(), "text/html; charset=utf-8");
        });

        backend.route("POST", "/app-reports/report", call -> {
            JsonObject body = call.json();
            String message = State.text(body, "message");
            if (message == null || message.trim().isEmpty() || !body.has("type")) {
                return Backend.Reply.ok(Backend.map("status", 400, "message", "type and message are needed"));
            }
            JsonObject report = body.deepCopy();
            JsonObject user = state.userOf(call);
            report.addProperty("userId", user == null ? null : State.text(user, "id"));
            report.addProperty("country", call.header("x-country"));
            reports(state).received.add(report);
            // The app (account/remote/RemoteImpl) takes a report as stored only when the body's own
            // status is 201.
            return Backend.Reply.ok(Backend.map("status", 201, "message",
                    "report " + reports(state).received.size() + " received"));
        });
    }
}
