/*
 * Request body for a check made before a chat message is sent: target, chat type, message type,
 * content, and a gyroscope reading. It has no getters, so its values are reachable only through
 * its fields.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.emums.ChatType;
import com.meldatra.tmyl.bean.vo.Gyroscope;
import com.meldatra.tmyl.comm.GyroscopeManager;
import com.meldatra.tmyl.message.content.MsgType;

public class BeforeSendCheckRequest {
    private String targetId; // 用户id
    private ChatType chatType; // 聊天类型
    private MsgType msgType; // 消息类型，文字消息，图片消息等
    private String content; // 消息内容
    /**
     * Field initializers run before the constructor body, so the reading is taken from
     * GyroscopeManager at the moment the request is built.
     */
    private Gyroscope gyroscope = GyroscopeManager.getInstance().getGyroscope();//陀螺仪速度

    public BeforeSendCheckRequest(String targetId, ChatType chatType, MsgType msgType, String content) {
        this.targetId = targetId;
        this.chatType = chatType;
        this.msgType = msgType;
        this.content = content;
    }
}
