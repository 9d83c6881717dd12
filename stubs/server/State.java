// Stand-in backend's in-memory state: the seed.json tree, changed in place by the endpoints (one at
// a time: ApiServer runs them under this object's lock). Users, rooms and families are keyed by id.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    public final JsonObject data;
    /** Paging position per "user/list" key, for lists the app pages with a refresh flag only. */
    public final Map<String, Integer> pages = new HashMap<>();

    State(JsonObject data) {
        this.data = data;
        for (String group : new String[]{"users", "rooms", "families"}) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(group).entrySet()) {
                e.getValue().getAsJsonObject().addProperty("id", e.getKey());
            }
        }
        for (JsonElement r : data.getAsJsonObject("rooms").asMap().values()) {
            fillSeats(r.getAsJsonObject());
        }
    }

    /** Adds idle seats (state 0) after the room's listed ones, up to its "seats" count. */
    static void fillSeats(JsonObject room) {
        JsonArray mics = array(room, "micList");
        for (int pos = mics.size(); pos < room.get("seats").getAsInt(); pos++) {
            JsonObject mic = new JsonObject();
            mic.addProperty("micPos", pos);
            mic.addProperty("state", RoomEndpoints.IDLE);
            mics.add(mic);
        }
    }

    public JsonObject user(String id) {
        return find("users", id, "用户不存在");
    }

    /** The signed-in user of the call. */
    public JsonObject me(ApiServer.Req req) {
        if (req.uid == null) {
            throw new ApiServer.Fail("请先登录");
        }
        return user(req.uid);
    }

    public JsonObject room(String id) {
        return find("rooms", id, "房间不存在");
    }

    public JsonObject family(String id) {
        return find("families", id, "家族不存在");
    }

    /** A gift of any category by id, or null. */
    public JsonObject gift(String id) {
        JsonObject gifts = data.getAsJsonObject("gifts");
        List<JsonElement> all = new ArrayList<>();
        for (String category : new String[]{"normal", "vip", "noble"}) {
            gifts.getAsJsonArray(category).forEach(all::add);
        }
        gifts.getAsJsonObject("activityGiftVO").getAsJsonArray("activityGift").forEach(all::add);
        for (JsonElement g : all) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user as the app's member/rank/online beans read it: id, nickname, avatar. */
    public JsonObject member(String userId) {
        JsonObject user = user(userId);
        JsonObject m = new JsonObject();
        m.add("id", user.get("id"));
        m.add("nickname", user.get("nickname"));
        m.add("avatar", user.get("avatar"));
        return m;
    }

    public JsonArray members(List<String> userIds) {
        JsonArray list = new JsonArray();
        for (String id : userIds) {
            list.add(member(id));
        }
        return list;
    }

    /** The array under key, created empty when missing. */
    public static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** A user's coins, kept in the wallet as the app reads them. */
    public static int coins(JsonObject user) {
        return user.getAsJsonObject("wallet").get("coins").getAsInt();
    }

    public static void setCoins(JsonObject user, int coins) {
        user.getAsJsonObject("wallet").addProperty("coins", coins);
    }

    /** The strings of the array under key (e.g. user ids). */
    public static List<String> ids(JsonObject o, String key) {
        List<String> ids = new ArrayList<>();
        array(o, key).forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    private JsonObject find(String group, String id, String error) {
        JsonObject all = data.getAsJsonObject(group);
        if (id == null || !all.has(id)) {
            throw new ApiServer.Fail(error);
        }
        return all.getAsJsonObject(id);
    }
}
