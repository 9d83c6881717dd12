// Stand-in backend's voice-room endpoints: the mic applications (list, reject, cancel), red
// envelopes (send, grab) and the switch of a voice room to another mode. Changes are told to the
// room through the IM hub, like RoomEndpoints does.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import server.ApiServer.Endpoint;
import server.ApiServer.Fail;
import server.ApiServer.Req;

public class LiveRoomEndpoints {
    private static final Map<String, Integer> SEATS = Map.of("CHAT_9P", 9, "AUCTION", 10, "BECKONING", 7,
            "CHAT_VOICE_8P", 8, "KTV", 8);
    private static int envelopes;

    static void register(Map<String, Endpoint> table) {
        table.put("mic/applies", (s, req) -> s.members(State.ids(s.room(req.str("roomId")), "applies")));
        table.put("mic/reject", LiveRoomEndpoints::reject);
        table.put("redEnvelope/send", LiveRoomEndpoints::send);
        table.put("redEnvelope/grab", LiveRoomEndpoints::grab);
        table.put("room/mode", LiveRoomEndpoints::mode);
    }

    /** A manager rejects an application, or the applicant (no userId) cancels it. */
    static Object reject(State s, Req req) {
        JsonObject room = s.room(req.str("roomId"));
        s.me(req);
        String userId = req.str("userId");
        if (userId != null && "NORMAL".equals(RoomEndpoints.role(room, req.uid))) {
            throw new Fail("没有权限");
        }
        String target = userId != null ? userId : req.uid;
        RoomEndpoints.remove(State.array(room, "applies"), target);
        RoomEndpoints.tellCounts(s, room, target, userId != null ? "REJECT_MIC" : "APPLY_CANCEL");
        return new JsonObject();
    }

    /** Takes the coins from the sender and puts an envelope of count shares into the room. */
    static Object send(State s, Req req) {
        JsonObject me = s.me(req), room = s.room(req.str("roomId"));
        int coins = req.num("coins", 0), count = req.num("count", 0);
        if (coins <= 0 || count <= 0 || count > coins) {
            throw new Fail("红包金额或个数不对");
        }
        if (State.coins(me) < coins) {
            throw new Fail("金币不足");
        }
        State.setCoins(me, State.coins(me) - coins);
        JsonObject e = new JsonObject();
        e.addProperty("redEnvelopeId", "r" + (++envelopes));
        e.add("roomId", room.get("id"));
        e.add("avatar", me.get("avatar"));
        e.add("name", me.get("nickname"));
        e.addProperty("coins", coins);
        e.addProperty("redEnvelopeType", "VOICE_PARTY");
        e.addProperty("redEnvelopeTime", "IMMEDIATELY");
        e.addProperty("redEnvelopeUser", req.uid);
        e.addProperty("title", "红包");
        e.addProperty("text", "恭喜发财");
        e.addProperty("sendTimestamp", System.currentTimeMillis());
        e.addProperty("count", count);
        State.array(room, "redEnvelopes").add(e);
        JsonObject msg = e.deepCopy();
        msg.add("senderAvatar", msg.remove("avatar"));
        msg.add("senderName", msg.remove("name"));
        msg.add("subtitle", msg.remove("text"));
        RoomEndpoints.tell(room, "app:RedEnvelopeMsg", msg);
        return new JsonObject();
    }

    /** One share of what is left (all of it for the last share); a delayed envelope opens after its seconds. */
    static Object grab(State s, Req req) {
        JsonObject me = s.me(req), room = s.room(req.str("roomId"));
        JsonArray list = State.array(room, "redEnvelopes");
        for (int i = 0; i < list.size(); i++) {
            JsonObject e = list.get(i).getAsJsonObject();
            if (!e.get("redEnvelopeId").getAsString().equals(req.str("redEnvelopeId"))) {
                continue;
            }
            if ("DELAYED".equals(e.get("redEnvelopeTime").getAsString())
                    && System.currentTimeMillis() < e.get("sendTimestamp").getAsLong() + e.get("seconds").getAsLong() * 1000) {
                throw new Fail("红包还未开始");
            }
            if (State.ids(e, "grabbed").contains(req.uid)) {
                throw new Fail("你已经抢过这个红包了");
            }
            int left = e.get("coins").getAsInt(), shares = e.get("count").getAsInt();
            int share = shares == 1 ? left : left / shares;
            e.addProperty("coins", left - share);
            e.addProperty("count", shares - 1);
            State.array(e, "grabbed").add(req.uid);
            if (shares == 1) {
                list.remove(i);
            }
            State.setCoins(me, State.coins(me) + share);
            return share;
        }
        throw new Fail("红包已被抢完");
    }

    /** The owner or a manager turns the voice room into another voice mode; seats past the new count go. */
    static Object mode(State s, Req req) {
        JsonObject room = s.room(req.str("roomId"));
        Integer seats = SEATS.get(req.str("mode"));
        if (seats == null || !SEATS.containsKey(room.get("mode").getAsString())) {
            throw new Fail("不支持该模式");
        }
        if ("NORMAL".equals(RoomEndpoints.role(room, s.me(req).get("id").getAsString()))) {
            throw new Fail("没有权限");
        }
        JsonArray mics = State.array(room, "micList");
        while (mics.size() > seats) {
            mics.remove(seats);
        }
        room.addProperty("mode", req.str("mode"));
        room.addProperty("seats", seats);
        State.fillSeats(room);
        JsonObject msg = new JsonObject();
        msg.add("roomId", room.get("id"));
        msg.add("mode", room.get("mode"));
        RoomEndpoints.tell(room, "app:RoomReloadMsg", msg);
        return new JsonObject();
    }
}
