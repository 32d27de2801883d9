// Stands in for the app's backend: the user's delivery addresses (OrderApiService).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Addresses are stored per user and listed back; one of them may be the default.
 */
class AddressArea implements BackendServer.Area {

    private static final String[] FIELDS = {"receiver", "address", "is_default_address", "id_card"};
    private final State s;

    AddressArea(State state) {
        this.s = state;
    }

    @Override
    public void register(BackendServer r) {
        r.on("POST", "/v1/delivery_addresses", c -> {
            JsonObject user = c.user();
            JsonObject body = c.body();
            if (!body.has("receiver") || !body.has("address")) throw new ApiError(400, "invalid_request", "receiver and address are required");
            JsonObject a = new JsonObject();
            a.addProperty("_id", s.newId());
            a.addProperty("user_id", State.str(user, "id"));
            a.addProperty("create_time", State.now());
            JsonObject owner = new JsonObject();
            owner.addProperty("user_id", State.str(user, "id"));
            owner.addProperty("user_name", State.str(user, "dispName"));
            owner.addProperty("avatar_path", State.str(user, "avatarPath"));
            a.add("user", owner);
            s.addresses.put(State.str(a, "_id"), a);
            update(a, body);
            return null;
        });
        r.on("GET", "/v1/users/{user_id}/delivery_addresses", c -> {
            String me = State.str(c.user("user_id"), "id");
            JsonArray list = new JsonArray();
            for (JsonObject a : s.addresses.values()) if (me.equals(State.str(a, "user_id"))) list.add(a);
            return list;
        });
        r.on("PUT", "/v1/delivery_addresses/{address_id}", c -> {
            update(own(c), c.body());
            return null;
        });
        r.on("DELETE", "/v1/delivery_addresses/{address_id}", c -> {
            s.addresses.remove(State.str(own(c), "_id"));
            return null;
        });
    }

    private JsonObject own(Call c) {
        JsonObject a = s.addresses.get(c.path("address_id"));
        if (a == null || !State.str(c.user(), "id").equals(State.str(a, "user_id"))) throw new ApiError(404, "not_found", "no such address");
        return a;
    }

    private void update(JsonObject a, JsonObject body) {
        for (String key : FIELDS) {
            if (body.has(key) && !body.get(key).isJsonNull()) a.add(key, body.get(key));
        }
        a.addProperty("update_time", State.now());
        if (State.bool(a, "is_default_address")) {
            for (JsonObject other : s.addresses.values()) {
                if (other != a && State.str(a, "user_id").equals(State.str(other, "user_id"))) other.addProperty("is_default_address", false);
            }
        }
    }
}
