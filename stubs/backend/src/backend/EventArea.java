// Stands in for the app's backend: events ("hangouts"), their tickets (OrderApiService) and the
// cities events are held in (RestaurantApiService).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Events are stored as the app's FullActivity. Joining one (a wallet payment of its fee) gives
 * the user an e-pass, which the organiser checks once by its code.
 */
class EventArea implements BackendServer.Area {

    private final State s;

    EventArea(State state) {
        this.s = state;
    }

    @Override
    public void register(BackendServer r) {
        r.on("POST", "/v1/users/{user_id}/activities", c -> {
            JsonObject user = c.user("user_id");
            JsonObject event = c.body();
            checkEvent(event);
            String id = s.newId();
            event.addProperty("_id", id);
            event.addProperty("owner_id", State.str(user, "id"));
            JsonObject owner = new JsonObject();
            owner.addProperty("user_id", State.str(user, "id"));
            owner.addProperty("user_name", State.str(user, "dispName"));
            owner.addProperty("avatar_path", State.str(user, "avatarPath"));
            event.add("user", owner);
            event.addProperty("url", State.str(s.config("app_configure"), "new_yueba_url") + "event/" + id);
            event.addProperty("forward_count", 0);
            event.add("e_passes", new JsonArray());
            s.events.put(id, event);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", id);
            answer.addProperty("url", State.str(event, "url"));
            return answer;
        });
        r.on("PUT", "/v1/users/{user_id}/activities/{activity_id}", c -> {
            JsonObject event = own(c);
            JsonObject changes = c.body();
            checkEvent(changes);
            for (String key : changes.keySet()) {
                if (!key.equals("_id") && !key.equals("user") && !key.equals("e_passes") && !changes.get(key).isJsonNull()) event.add(key, changes.get(key));
            }
            return null;
        });
        r.on("DELETE", "/v1/users/{user_id}/activities/{activity_id}", c -> {
            s.events.remove(State.str(own(c), "_id"));
            return null;
        });
        r.on("GET", "/v1/activities/{activity_id}", c -> page(c.user(), event(s, c.path("activity_id"))));
        r.on("GET", "/v1/yueba_recommend_city", c -> recommendedCities());
        r.on("GET", "/v1/yueba_city", c -> citiesByLetter());
        r.on("PUT", "/v1/activities/{activity_id}/forward_count", c -> {
            JsonObject event = event(s, c.path("activity_id"));
            event.addProperty("forward_count", event.get("forward_count").getAsInt() + 1);
            JsonObject answer = new JsonObject();
            answer.addProperty("forward_count", event.get("forward_count").getAsInt());
            return answer;
        });
        r.on("POST", "/v1/activities/{activity_id}/e_passes/{pass_code}/verification", c -> {
            JsonObject user = c.user();
            JsonObject event = event(s, c.path("activity_id"));
            JsonObject pass = null;
            for (JsonElement p : event.getAsJsonArray("e_passes")) {
                if (c.path("pass_code").equals(State.str(p.getAsJsonObject(), "code"))) pass = p.getAsJsonObject();
            }
            String en = null, cn = null;
            if (!State.str(user, "id").equals(State.str(event, "owner_id"))) {
                en = "Only the organiser can check tickets";
                cn = "只有组织者可以验票";
            } else if (pass == null) {
                en = "No such ticket for this event";
                cn = "该活动没有这张票";
            } else if ("USED".equals(State.str(pass, "status"))) {
                en = "This ticket has been checked already";
                cn = "这张票已经验过了";
            }
            JsonObject result = new JsonObject();
            result.addProperty("is_passed", en == null);
            JsonObject message = new JsonObject();
            message.addProperty("en", en == null ? "" : en);
            message.addProperty("cn", cn == null ? "" : cn);
            result.add("fail_message", message);
            JsonObject info = new JsonObject();
            if (pass != null) {
                info.addProperty("_id", State.str(pass, "_id"));
                info.addProperty("code", State.str(pass, "code"));
                info.addProperty("status", State.str(pass, "status"));
                info.add("user", s.users.get(State.str(pass, "user_id")));
                if (en == null) pass.addProperty("status", "USED");
            }
            JsonObject view = event.deepCopy();
            view.remove("e_passes");
            info.add("activity", view);
            JsonObject answer = new JsonObject();
            answer.add("verify_result", result);
            answer.add("e_pass_info", info);
            return answer;
        });
    }

    /**
     * What the event page (the events web app) shows: the event, who joined and whether their
     * ticket was checked, and the viewer's own ticket with the code to show at the door.
     */
    private JsonObject page(JsonObject viewer, JsonObject event) {
        JsonObject page = event.deepCopy();
        page.remove("e_passes");
        JsonArray attendees = new JsonArray();
        for (JsonElement p : event.getAsJsonArray("e_passes")) {
            JsonObject pass = p.getAsJsonObject();
            JsonObject guest = s.users.get(State.str(pass, "user_id"));
            JsonObject attendee = new JsonObject();
            attendee.addProperty("user_name", State.str(guest, "dispName"));
            attendee.addProperty("ticket_status", State.str(pass, "status"));
            attendees.add(attendee);
            if (State.str(viewer, "id").equals(State.str(pass, "user_id"))) {
                JsonObject mine = new JsonObject();
                mine.addProperty("code", State.str(pass, "code"));
                mine.addProperty("status", State.str(pass, "status"));
                page.add("e_pass", mine);
            }
        }
        page.add("attendees", attendees);
        return page;
    }

    /** The cities events are held in, most events first (in data order when even). */
    private JsonArray recommendedCities() {
        List<JsonObject> cities = new ArrayList<>();
        for (JsonElement c : s.list("event_cities")) cities.add(c.getAsJsonObject());
        cities.sort(Comparator.comparingInt(c -> -eventsIn(State.str(c, "city"))));
        JsonArray answer = new JsonArray();
        for (JsonObject c : cities) {
            JsonObject area = new JsonObject();
            for (String key : new String[]{"city", "region", "country_code", "location"}) area.add(key, c.get(key));
            answer.add(area);
        }
        return answer;
    }

    private int eventsIn(String city) {
        int n = 0;
        for (JsonObject e : s.events.values()) {
            if (e.has("address") && e.get("address").isJsonObject() && city.equals(State.str(e.getAsJsonObject("address"), "city"))) n++;
        }
        return n;
    }

    /** All event cities by the first letter of their spelling: {"cities": [{"B": [...]}, ...]}. */
    private JsonObject citiesByLetter() {
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonElement c : s.list("event_cities")) {
            JsonObject city = new JsonObject();
            for (String key : new String[]{"city", "spell", "spell_head", "first"}) city.add(key, c.getAsJsonObject().get(key));
            byLetter.computeIfAbsent(State.str(city, "first"), k -> new JsonArray()).add(city);
        }
        JsonArray groups = new JsonArray();
        byLetter.forEach((letter, list) -> {
            JsonObject group = new JsonObject();
            group.add(letter, list);
            groups.add(group);
        });
        JsonObject answer = new JsonObject();
        answer.add("cities", groups);
        return answer;
    }

    private static void checkEvent(JsonObject event) {
        if (event.has("topic") && (event.get("topic").isJsonNull() || event.get("topic").getAsString().isBlank())) {
            throw new ApiError(400, "invalid_request", "the event needs a topic");
        }
        String begin = State.str(event, "begin_time");
        String end = State.str(event, "end_time");
        if (begin != null && end != null && end.compareTo(begin) < 0) throw new ApiError(400, "invalid_request", "the event ends before it begins");
    }

    private JsonObject own(Call c) {
        JsonObject user = c.user("user_id");
        JsonObject event = event(s, c.path("activity_id"));
        if (!State.str(user, "id").equals(State.str(event, "owner_id"))) throw new ApiError(403, "forbidden", "not your event");
        return event;
    }

    static JsonObject event(State s, String id) {
        JsonObject event = s.events.get(id);
        if (event == null) throw new ApiError(404, "not_found", "no such event");
        return event;
    }

    /** The user joins the event and gets an e-pass with a code to show at the door. */
    static void join(State s, JsonObject event, JsonObject user) {
        JsonArray passes = event.getAsJsonArray("e_passes");
        if (State.num(event, "num") > 0 && passes.size() >= State.num(event, "num")) throw new ApiError(400, "event_full", "the event is full");
        JsonObject pass = new JsonObject();
        pass.addProperty("_id", s.newId());
        pass.addProperty("code", s.randomCode("0123456789", 8));
        pass.addProperty("status", "VALID");
        pass.addProperty("user_id", State.str(user, "id"));
        passes.add(pass);
        s.log("e-pass " + State.str(pass, "code") + " for event " + State.str(event, "_id"));
        s.message(State.str(user, "id"), "You joined " + State.str(event, "topic") + ". Your ticket: " + State.str(pass, "code"),
                "你已报名" + State.str(event, "topic") + "。票号：" + State.str(pass, "code"), State.str(event, "url"));
    }
}
