/*
 * Shared helpers that point the API client at a freshly started ApiServer, put a user into
 * UserManager, and run RoomManager's enter and leave calls to completion. Each room call gets its
 * own Result and blocks in waitFor until that Result reports an outcome, so a test continues only
 * once the room has been entered or left.
 */
package com.meldatra.tmyl.chatroom;

import static com.meldatra.tmyl.Launch.waitFor;

import android.app.Activity;

import com.google.gson.Gson;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;

import org.robolectric.Robolectric;

import server.ApiServer;

/** Starts the backend stand-in, signs in seed users and waits for room calls. */
final class RoomTestSupport {
    private RoomTestSupport() {
    }

    static ApiServer startServer() {
        ApiServer server = ApiServer.start();
        ApiClient.setBaseUrl(server.url());
        return server;
    }

    static void signIn(String userId) {
        // The id is placed in the JSON unescaped, so callers pass plain numeric ids; the nickname
        // is "u" plus the id, so 10002 gives u10002.
        UserManager.getInstance().setUser(new Gson().fromJson("{\"id\":\"" + userId + "\",\"nickname\":\"u" + userId + "\"}", UserVO.class));
    }

    static RoomInfoResponse enter(String roomId) throws InterruptedException {
        Result<RoomInfoResponse> result = new Result<>();
        RoomManager.getInstance().enterRoom(Robolectric.setupActivity(Activity.class), roomId, result);
        waitFor(() -> result.done);
        return result.data;
    }

    static void leave() throws InterruptedException {
        Result<Object> result = new Result<>();
        RoomManager.getInstance().leaveRoom(null, result);
        waitFor(() -> result.done);
    }

    /** Records what a room call reported, in order. */
    static class Result<T> implements RoomCallback<T> {
        boolean started;
        boolean done;
        T data;
        String error;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            // done becomes true only if onStart ran first, so an outcome reported without a start
            // never ends the wait in enter or leave.
            done = started;
        }

        @Override
        public void onFailure(String msg) {
            error = msg;
            done = started;
        }
    }
}
