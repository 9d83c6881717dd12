// Stand-in backend's room endpoints: enter and leave a room, its info, the mic seats (apply, take,
// leave, mute, kick, lock), room settings, room managers, follows, gifts and hosts' teams. Each
// change is also told to the room through the IM hub, as the server would, with the app's room
// messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.rong.imlib.RongIMClient;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.ApiServer.Endpoint;
import server.ApiServer.Fail;
import server.ApiServer.Req;

public class RoomEndpoints {
    static final int IDLE = 0, LOCKED = 1, FORBID = 2, CLOSE = 3, HOLD = 4;
    static final List<String> VIDEO_MODES = Arrays.asList("LIVE_1P", "OPEN_3P", "LOCK_3P", "CHAT_7P");

    static void register(Map<String, Endpoint> table) {
        table.put("room/enter", RoomEndpoints::enter);
        table.put("room/info", (s, req) -> info(s, s.room(req.str("roomId")), s.me(req)));
        table.put("room/leave", RoomEndpoints::leave);
        table.put("mic/apply", RoomEndpoints::applyMic);
        table.put("mic/leave", RoomEndpoints::leaveMic);
        table.put("mic/control", RoomEndpoints::controlMic);
        table.put("room/edit", RoomEndpoints::edit);
        table.put("room/manager", RoomEndpoints::manager);
        table.put("user/follow", RoomEndpoints::follow);
        table.put("gift/send", RoomEndpoints::sendGift);
        table.put("team/join", RoomEndpoints::joinTeam);
    }

    /** The room as the user sees it (the app's RoomInfoResponse). */
    static JsonObject info(State s, JsonObject room, JsonObject me) {
        String id = room.get("id").getAsString(), uid = me.get("id").getAsString();
        String creatorId = room.get("creatorId").getAsString();
        JsonObject creator = s.user(creatorId);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"title", "mode", "notice", "roomNotice", "freeMic", "privateMode", "birthRoom",
                "streamConfig", "switchConfig", "activities", "weekRanking", "dayRanking"}) {
            if (room.has(key)) {
                out.add(key, room.get(key));
            }
        }
        out.addProperty("id", id);
        out.addProperty("token", "rtc-" + id + "-" + uid);
        out.addProperty("role", role(room, uid));
        out.addProperty("hasApply", State.ids(room, "applies").contains(uid));
        out.addProperty("hasJoinTeam", State.ids(creator, "team").contains(uid));
        out.add("memberCountInfo", counts(s, room));
        JsonObject c = s.member(creatorId);
        c.addProperty("follow", State.ids(me, "follows").contains(creatorId));
        if (creator.has("familyId")) {
            JsonObject family = s.family(creator.get("familyId").getAsString());
            c.add("familyId", family.get("id"));
            c.add("familyName", family.get("familyName"));
            c.add("familyCover", family.get("familyCover"));
        }
        out.add("creator", c);
        out.add("owner", micUser(s, creatorId));
        out.add("micList", mics(s, room));
        out.add("rankList", s.members(State.ids(room, "rankList")));
        JsonObject envelopes = new JsonObject();
        envelopes.add("redEnvelopeResponses", State.array(room, "redEnvelopes"));
        out.add("getRedEnvelopeListResponse", envelopes);
        return out;
    }

    static String role(JsonObject room, String uid) {
        if (room.get("creatorId").getAsString().equals(uid)) {
            return "OWNER";
        }
        return State.ids(room, "managers").contains(uid) ? "ADMIN" : "NORMAL";
    }

    static JsonObject micUser(State s, String userId) {
        JsonObject u = s.member(userId);
        u.add("gender", s.user(userId).get("gender"));
        return u;
    }

    static JsonArray mics(State s, JsonObject room) {
        JsonArray list = new JsonArray();
        for (JsonElement e : State.array(room, "micList")) {
            JsonObject seat = e.getAsJsonObject(), mic = new JsonObject();
            mic.add("micPos", seat.get("micPos"));
            mic.add("state", seat.get("state"));
            if (seat.has("userId")) {
                mic.add("user", micUser(s, seat.get("userId").getAsString()));
            }
            list.add(mic);
        }
        return list;
    }

    static JsonObject counts(State s, JsonObject room) {
        int male = 0, female = 0;
        for (String id : State.ids(room, "applies")) {
            if ("MALE".equals(s.user(id).get("gender").getAsString())) {
                male++;
            } else {
                female++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalPersonCount", State.array(room, "members").size());
        out.addProperty("maleApply", male);
        out.addProperty("femaleApply", female);
        out.add("onlineList", s.members(State.ids(room, "members")));
        return out;
    }

    static Object enter(State s, Req req) {
        JsonObject me = s.me(req), room = s.room(req.str("roomId"));
        if (!State.ids(room, "members").contains(req.uid)) {
            State.array(room, "members").add(req.uid);
        }
        JsonObject join = s.member(req.uid);
        join.add("userId", join.remove("id"));
        tell(room, "app:RoomJoinMsg", join);
        tellCounts(s, room, req.uid, "JOIN");
        return info(s, room, me);
    }

    /** The owner leaving a video room ends the live for everyone. */
    static Object leave(State s, Req req) {
        JsonObject room = s.room(req.str("roomId"));
        s.me(req);
        remove(State.array(room, "members"), req.uid);
        remove(State.array(room, "applies"), req.uid);
        JsonObject seat = seatOf(room, req.uid);
        if (seat != null) {
            clear(seat);
            tellMics(s, room, seat, req.uid, "DOWN_MIC");
        }
        boolean close = "OWNER".equals(role(room, req.uid)) && VIDEO_MODES.contains(room.get("mode").getAsString());
        tellCounts(s, room, req.uid, close ? "CLOSE" : "LEAVE");
        return new JsonObject();
    }

    /** Seats the user in a free-mic room or for its owner or a manager; files an application elsewhere. */
    static Object applyMic(State s, Req req) {
        JsonObject me = s.me(req), room = s.room(req.str("roomId"));
        if (seatOf(room, req.uid) != null) {
            throw new Fail("你已在麦上");
        }
        if (room.get("freeMic").getAsBoolean() || !"NORMAL".equals(role(room, req.uid))) {
            JsonObject seat = freeSeat(room, req.num("micPos", -1));
            seat.addProperty("userId", req.uid);
            seat.addProperty("state", HOLD);
            remove(State.array(room, "applies"), req.uid);
            tellMics(s, room, seat, req.uid, "UP_MIC");
        } else if (!State.ids(room, "applies").contains(req.uid)) {
            State.array(room, "applies").add(req.uid);
            tellCounts(s, room, req.uid, "APPLY_MIC");
        }
        return info(s, room, me);
    }

    static Object leaveMic(State s, Req req) {
        JsonObject me = s.me(req), room = s.room(req.str("roomId"));
        JsonObject seat = seatOf(room, req.uid);
        if (seat == null) {
            throw new Fail("你不在麦上");
        }
        clear(seat);
        tellMics(s, room, seat, req.uid, "DOWN_MIC");
        return info(s, room, me);
    }

    /**
     * A command on a seat. Its holder may mute (ending CLOSE) and unmute; the owner and managers may
     * also forbid (FORBID, which only they lift), kick, lock, unlock and seat or remove a user.
     */
    static Object controlMic(State s, Req req) {
        JsonObject me = s.me(req), room = s.room(req.str("roomId"));
        JsonObject seat = seatAt(room, req.num("micPos", -1));
        String cmd = req.str("cmd"), target = req.str("userId");
        boolean manager = !"NORMAL".equals(role(room, req.uid));
        boolean self = seat.has("userId") && seat.get("userId").getAsString().equals(req.uid);
        boolean mute = "FORBID".equals(cmd) || "UN_FORBID".equals(cmd);
        if (!manager && !(self && mute)) {
            throw new Fail("没有权限");
        }
        int state = seat.get("state").getAsInt();
        switch (cmd) {
            case "FORBID":
                seat.addProperty("state", self ? CLOSE : FORBID);
                break;
            case "UN_FORBID":
                if (state == FORBID && !manager) {
                    throw new Fail("你已被禁麦");
                }
                seat.addProperty("state", seat.has("userId") ? HOLD : IDLE);
                break;
            case "UP_MIC":
                if (seat.has("userId") || state == LOCKED || target == null || seatOf(room, target) != null) {
                    throw new Fail("无法上麦");
                }
                seat.addProperty("userId", target);
                seat.addProperty("state", HOLD);
                remove(State.array(room, "applies"), target);
                tellCounts(s, room, target, null);
                break;
            case "LOCK":
                clear(seat);
                seat.addProperty("state", LOCKED);
                break;
            default: // DOWN_MIC, KICK_MIC, UN_LOCK
                clear(seat);
        }
        tellMics(s, room, seat, target, cmd);
        return info(s, room, me);
    }

    /** Room settings by its owner or a manager; free mic on also drops the applications; the notice edited is the one shown. */
    static Object edit(State s, Req req) {
        JsonObject room = s.room(req.str("roomId"));
        if ("NORMAL".equals(role(room, s.me(req).get("id").getAsString()))) {
            throw new Fail("没有权限");
        }
        JsonObject changed = new JsonObject();
        for (String key : new String[]{"title", "notice", "privateMode", "freeMic"}) {
            if (req.body.has(key) && !req.body.get(key).isJsonNull()) {
                room.add(key, req.body.get(key));
                changed.add(key, req.body.get(key));
            }
        }
        if (req.bool("freeMic")) {
            room.add("applies", new JsonArray());
        }
        if (changed.has("notice")) {
            room.add("roomNotice", changed.get("notice"));
            changed.add("roomNotice", changed.get("notice"));
        }
        changed.add("rankList", s.members(State.ids(room, "rankList")));
        tell(room, "app:RoomInfoChangedMsg", changed);
        return new JsonObject();
    }

    /** The owner names (type 1) or removes (type 2) a room manager. */
    static Object manager(State s, Req req) {
        JsonObject room = s.room(req.str("roomId"));
        if (!"OWNER".equals(role(room, s.me(req).get("id").getAsString()))) {
            throw new Fail("只有房主可以设置管理员");
        }
        String userId = s.user(req.str("userId")).get("id").getAsString();
        JsonArray managers = State.array(room, "managers");
        remove(managers, userId);
        if (req.num("type", 0) == 1) {
            managers.add(userId);
        }
        return new JsonObject();
    }

    static Object follow(State s, Req req) {
        String userId = s.user(req.str("userId")).get("id").getAsString();
        JsonArray follows = State.array(s.me(req), "follows");
        remove(follows, userId);
        follows.add(userId);
        return new JsonObject();
    }

    /** Pays the gift from the sender's coins and, in a room, tells the room. Answers the coins left. */
    static Object sendGift(State s, Req req) {
        JsonObject me = s.me(req), to = s.user(req.str("userId")), gift = s.gift(req.str("giftId"));
        if (gift == null) {
            throw new Fail("礼物不存在");
        }
        int coins = State.coins(me), price = gift.get("price").getAsInt();
        if (coins < price) {
            throw new Fail("金币不足，请充值");
        }
        State.setCoins(me, coins - price);
        State.array(to, "received").add(gift.get("id"));
        if (req.str("roomId") != null) {
            JsonObject room = s.room(req.str("roomId"));
            room.addProperty("income", (room.has("income") ? room.get("income").getAsInt() : 0) + price);
            JsonObject msg = new JsonObject();
            msg.add("senderId", me.get("id"));
            msg.add("senderName", me.get("nickname"));
            msg.add("senderAvatar", me.get("avatar"));
            msg.add("receiverId", to.get("id"));
            msg.add("receiverName", to.get("nickname"));
            msg.add("gift", gift);
            msg.addProperty("count", 1);
            tell(room, "app:RoomGiftMsg", msg);
        }
        JsonObject out = new JsonObject();
        out.addProperty("coins", State.coins(me));
        return out;
    }

    /** Joins the host's team (the user's "team" list), or leaves it when already in. */
    static Object joinTeam(State s, Req req) {
        s.me(req);
        JsonArray team = State.array(s.user(req.str("userId")), "team");
        int before = team.size();
        remove(team, req.uid);
        if (team.size() == before) {
            team.add(req.uid);
        }
        return new JsonObject();
    }

    static JsonObject seatAt(JsonObject room, int pos) {
        for (JsonElement e : State.array(room, "micList")) {
            if (e.getAsJsonObject().get("micPos").getAsInt() == pos) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("麦位不存在");
    }

    static JsonObject seatOf(JsonObject room, String userId) {
        for (JsonElement e : State.array(room, "micList")) {
            JsonObject seat = e.getAsJsonObject();
            if (seat.has("userId") && seat.get("userId").getAsString().equals(userId)) {
                return seat;
            }
        }
        return null;
    }

    /** The asked seat when it is free, else the first free one. */
    static JsonObject freeSeat(JsonObject room, int pos) {
        JsonObject first = null;
        for (JsonElement e : State.array(room, "micList")) {
            JsonObject seat = e.getAsJsonObject();
            if (!seat.has("userId") && seat.get("state").getAsInt() == IDLE) {
                if (seat.get("micPos").getAsInt() == pos) {
                    return seat;
                }
                if (first == null) {
                    first = seat;
                }
            }
        }
        if (first == null) {
            throw new Fail("麦位已满");
        }
        return first;
    }

    static void clear(JsonObject seat) {
        seat.remove("userId");
        seat.addProperty("state", IDLE);
    }

    static void remove(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) {
                array.remove(i);
            }
        }
    }

    static void tellMics(State s, JsonObject room, JsonObject seat, String userId, String cmd) {
        JsonObject msg = new JsonObject();
        msg.add("micPosList", mics(s, room));
        msg.add("targetPos", seat.get("micPos"));
        msg.addProperty("targetUserId", userId);
        msg.addProperty("cmd", cmd);
        tell(room, "app:RoomMicPositionControlMsg", msg);
    }

    static void tellCounts(State s, JsonObject room, String userId, String cmd) {
        JsonObject msg = new JsonObject();
        msg.add("memberCountInfo", counts(s, room));
        msg.addProperty("targetUserId", userId);
        msg.addProperty("cmd", cmd);
        tell(room, "app:RoomMemberCountInfoMsg", msg);
    }

    /** Tells every member of the room in the IM chat room of the same id. */
    static void tell(JsonObject room, String tag, JsonObject msg) {
        RongIMClient.sendToChatRoom(room.get("id").getAsString(), null, tag, msg.toString().getBytes(StandardCharsets.UTF_8));
    }
}
