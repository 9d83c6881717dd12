/*
 * convert hands every message to lineOf, which picks the line by the content's type: gift, join,
 * or anything else as a name-and-text line. lineOf is static and needs a Context only for the
 * string resources.
 */
package com.meldatra.tmyl.view.adapter.room;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.message.content.RoomGiftMessage;
import com.meldatra.tmyl.message.content.RoomJoinMessage;

import java.util.List;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * The room's chat lines: text as "name: text", gifts and joins as one sentence each.
 */
public class RoomChatListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public RoomChatListAdapter(List<Message> data) {
        super(R.layout.item_room_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Message item) {
        holder.setText(R.id.item_chat_text, lineOf(getContext(), item));
    }

    public static String lineOf(Context context, Message message) {
        MessageContent content = message.getContent();
        if (content instanceof RoomGiftMessage) {
            RoomGiftMessage gift = (RoomGiftMessage) content;
            // A gift "Rose" sent 3 times gives "Rose x3" as the second argument; a missing gift
            // still gives " x3".
            return context.getString(R.string.room_gift_line, gift.getSenderName(),
                    (gift.getGift() == null ? "" : gift.getGift().getName()) + " x" + gift.getCount());
        }
        if (content instanceof RoomJoinMessage) {
            return context.getString(R.string.room_enter, ((RoomJoinMessage) content).getNickname());
        }
        // The name comes from the content's user info when present, otherwise from the sender's
        // user id.
        String name = content != null && content.getUserInfo() != null ? content.getUserInfo().getName() : message.getSenderUserId();
        // Content that is not text gives "name: " with nothing after it; null content does the
        // same with the sender id as the name.
        String text = content instanceof TextMessage ? ((TextMessage) content).getContent() : "";
        return name + ": " + text;
    }
}
