/*
 * Gives the room message classes one JSON wire format through the shared Gson. encode serializes
 * the whole object, subclass fields and extra included. decode parses bytes into a fresh instance,
 * whose fields the subclass's byte[] constructor copies over. writeToParcel reuses encode, so the
 * parcel and the wire format stay in step.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;

import com.meldatra.tmyl.comm.helper.JsonHelper;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * Base of the app's room messages: each travels as the JSON of its fields (UTF-8) and is rebuilt by
 * its byte[] constructor; parcelled, it carries the same bytes, which its Parcel constructor hands on.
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

    /**
     * Returns a separate object; a constructor cannot become that object, so the caller must copy
     * its fields.
     */
    protected static <T> T decode(byte[] data, Class<T> type) {
        return JsonHelper.getInstance().getGson().fromJson(new String(data, StandardCharsets.UTF_8), type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
