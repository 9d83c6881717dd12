// Stand-in backend's endpoints for the video rooms: a host's single team, a room's rankings, the
// summary of a finished live and a user's wish gifts.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.ApiServer.Endpoint;

public class VideoRoomEndpoints {
    /** Lives count from the server's start, where a room has no opening time of its own. */
    static final long STARTED = System.currentTimeMillis();

    static void register(Map<String, Endpoint> table) {
        table.put("room/singleTeam", (s, req) -> {
            List<String> team = State.ids(s.user(req.str("userId")), "team");
            JsonObject out = new JsonObject();
            out.addProperty("join", team.contains(req.uid));
            out.add("list", s.members(team));
            return out;
        });
        table.put("room/ranking", (s, req) -> {
            JsonObject room = s.room(req.str("roomId")), out = new JsonObject();
            out.add("weekRanking", room.get("weekRanking"));
            out.add("dayRanking", room.get("dayRanking"));
            return out;
        });
        table.put("room/liveEnd", (s, req) -> {
            JsonObject room = s.room(req.str("roomId"));
            JsonObject out = s.member(room.get("creatorId").getAsString());
            long opened = room.has("openedAt") ? room.get("openedAt").getAsLong() : STARTED;
            out.add("privateMode", room.get("privateMode"));
            out.addProperty("peopleCount", State.array(room, "members").size());
            out.addProperty("liveSeconds", (System.currentTimeMillis() - opened) / 1000);
            out.addProperty("income", room.has("income") ? room.get("income").getAsInt() : 0);
            return out;
        });
        table.put("room/wishGifts", (s, req) -> {
            JsonObject user = s.user(req.str("userId"));
            List<String> received = State.ids(user, "received");
            JsonArray list = new JsonArray();
            for (JsonElement e : State.array(user, "wishGifts")) {
                JsonObject wish = e.getAsJsonObject(), gift = s.gift(wish.get("giftId").getAsString()), item = new JsonObject();
                item.add("name", gift.get("name"));
                item.addProperty("count", Collections.frequency(received, gift.get("id").getAsString()));
                item.add("target", wish.get("target"));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
    }
}
