package com.meldatra.tmyl.message.content;

import com.meldatra.tmyl.comm.helper.JsonHelper;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * Base of the app's room messages: each travels as the JSON of its fields (UTF-8) and is rebuilt by
 * its byte[] constructor.
 */
public abstract class BaseMessageContent extends MessageContent {
    protected String extra;

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        return JsonHelper.getInstance().getGson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
