// Stand-in backend's family plaza calls: the families of a week star page by page with the caller's
// join state for each, a join request, and a room admin's join of a family's group chat.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import server.ApiServer.Endpoint;
import server.ApiServer.Fail;
import server.ApiServer.Req;

public class FamilyEndpoints {
    static final int PAGE = 2;

    static void register(Map<String, Endpoint> table) {
        table.put("family/weekstar", FamilyEndpoints::weekStar);
        table.put("family/join", FamilyEndpoints::join);
        table.put("family/join/admin", FamilyEndpoints::joinAdmin);
    }

    /** Page "page" (from 1) of the week star's families; state is PASS, APPLY or APPLY_JOIN. */
    static Object weekStar(State s, Req req) {
        JsonObject me = s.me(req);
        JsonObject stars = s.data.getAsJsonObject("weekStars");
        String star = req.str("weekStar");
        if (star == null || !stars.has(star)) {
            throw new Fail("榜单不存在");
        }
        List<String> ids = State.ids(stars, star);
        int from = Math.min(ids.size(), (Math.max(1, req.num("page", 1)) - 1) * PAGE);
        int to = Math.min(ids.size(), from + PAGE);
        JsonArray list = new JsonArray();
        for (String id : ids.subList(from, to)) {
            JsonObject family = s.family(id);
            JsonObject row = new JsonObject();
            row.addProperty("familyId", id);
            row.add("name", family.get("familyName"));
            row.add("cover", family.get("familyCover"));
            row.addProperty("state", state(me, family));
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("last", to >= ids.size());
        return out;
    }

    /** Files a join request; a family marked autoJoin takes the user in at once (PASS). */
    static Object join(State s, Req req) {
        JsonObject me = s.me(req);
        JsonObject family = s.family(req.str("familyId"));
        String state = state(me, family);
        if (state.equals("PASS")) {
            throw new Fail("你已在该家族中");
        }
        if (me.has("familyId") && !me.get("familyId").isJsonNull()) {
            throw new Fail("你已加入其他家族");
        }
        JsonObject out = new JsonObject();
        out.add("familyId", family.get("id"));
        if (family.has("autoJoin") && family.get("autoJoin").getAsBoolean()) {
            me.add("familyId", family.get("id"));
            out.addProperty("state", "PASS");
            out.addProperty("message", "加入成功");
        } else {
            if (state.equals("APPLY_JOIN")) {
                State.array(family, "applies").add(me.get("id"));
            }
            out.addProperty("state", "APPLY");
            out.addProperty("message", "申请已提交，请等待审核");
        }
        return out;
    }

    /** A room admin joins the family's group chat as one of its admins. */
    static Object joinAdmin(State s, Req req) {
        JsonObject me = s.me(req);
        JsonObject family = s.family(req.str("familyId"));
        if (!me.has("roomAdmin") || !me.get("roomAdmin").getAsBoolean()) {
            throw new Fail("没有权限");
        }
        if (!State.ids(family, "admins").contains(me.get("id").getAsString())) {
            State.array(family, "admins").add(me.get("id"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", "已进入家族群聊");
        return out;
    }

    private static String state(JsonObject me, JsonObject family) {
        String id = me.get("id").getAsString();
        if (me.has("familyId") && family.get("id").equals(me.get("familyId"))
                || State.ids(family, "admins").contains(id)) {
            return "PASS";
        }
        return State.ids(family, "applies").contains(id) ? "APPLY" : "APPLY_JOIN";
    }
}
