// Stand-in backend's endpoints: the table maps each call path (as the app's API interface names it)
// to one small handler working on the shared State.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer.Endpoint;
import server.ApiServer.Req;

public class Endpoints {
    static final int PAGE = 5;
    public static final Map<String, Endpoint> TABLE = new HashMap<>();

    static {
        TABLE.put("gift/list", Endpoints::giftList);
        TABLE.put("family/members", Endpoints::familyMembers);
        TABLE.put("room/members", Endpoints::roomMembers);
        TABLE.put("room/managers", Endpoints::roomManagers);
        RoomEndpoints.register(TABLE);
        VideoRoomEndpoints.register(TABLE);
        FamilyEndpoints.register(TABLE);
        LiveRoomEndpoints.register(TABLE);
    }

    /** Gifts per category, the signed-in user's backpack and the receiver (none for a group send). */
    static Object giftList(State s, Req req) {
        String userId = req.str("userId");
        JsonObject user = userId == null || userId.isEmpty() ? null : s.member(userId);
        JsonObject gifts = s.data.getAsJsonObject("gifts");
        JsonObject out = new JsonObject();
        for (String category : new String[]{"normal", "vip", "noble", "activityGiftVO"}) {
            out.add(category, gifts.get(category));
        }
        JsonArray backpack = new JsonArray();
        for (String id : State.ids(s.me(req), "backpack")) {
            backpack.add(s.gift(id));
        }
        out.add("backpackGifts", backpack);
        if (user != null) {
            out.add("user", user);
        }
        return out;
    }

    /** The members of a family's group chat. */
    static Object familyMembers(State s, Req req) {
        String familyId = s.family(req.str("groupId")).get("id").getAsString();
        JsonArray members = new JsonArray();
        for (JsonElement e : s.data.getAsJsonObject("users").asMap().values()) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("familyId") && user.get("familyId").getAsString().equals(familyId)) {
                JsonObject m = new JsonObject();
                m.add("userId", user.get("id"));
                m.add("nickName", user.get("nickname"));
                m.add("avatar", user.get("avatar"));
                members.add(m);
            }
        }
        JsonObject out = new JsonObject();
        out.add("members", members);
        return out;
    }

    /** The users in a room, a page per call: refresh starts again from the first page. */
    static Object roomMembers(State s, Req req) {
        JsonObject room = s.room(req.str("roomId"));
        List<String> ids = State.ids(room, "members");
        String key = req.uid + "/members/" + room.get("id").getAsString();
        int from = req.bool("refresh") ? 0 : s.pages.getOrDefault(key, 0);
        int to = Math.min(ids.size(), from + PAGE);
        s.pages.put(key, to);
        JsonObject out = new JsonObject();
        out.add("list", s.members(ids.subList(from, to)));
        out.addProperty("last", to >= ids.size());
        return out;
    }

    static Object roomManagers(State s, Req req) {
        JsonObject out = new JsonObject();
        out.add("list", s.members(State.ids(s.room(req.str("roomId")), "managers")));
        return out;
    }
}
