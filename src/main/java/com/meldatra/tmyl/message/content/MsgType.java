package com.meldatra.tmyl.message.content;

/** The kind of a chat message. */
public enum MsgType {
}
