/*
 * Sends a start, next or end command for a room game; each command carries a title and a
 * confirmation text for the prompt.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.emums.RoomMode;
import com.meldatra.tmyl.chatroom.RoomManager;

public class RoomGameOperateRequest extends RoomRequest {
    private OpCmd cmd;

    public RoomGameOperateRequest(String roomId, OpCmd cmd) {
        super(roomId);
        this.cmd = cmd;
    }

    public enum OpCmd {
        START("开始游戏", "确定开始游戏吗？"),
        NEXT("下一环节", "确定进入下一环节？"),
        END("结束游戏", "确定结束游戏吗?");

        String title;
        String desc;

        OpCmd(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        /**
         * For END the text depends on the current room: when RoomManager's room info reports mode
         * BECKONING, a longer warning replaces the stored desc.
         */
        public String getDesc() {
            if (this == END && RoomManager.getInstance().getRoomInfo().getMode() == RoomMode.BECKONING) {
                return "结束游戏将回到准备阶段并将玩家的心动值清零，是否确认";
            }
            return desc;
        }
    }
}
