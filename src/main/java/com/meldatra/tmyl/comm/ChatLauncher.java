/*
 * Builds an in-app deep link for a conversation and starts whichever activity of this app handles
 * it.
 */
package com.meldatra.tmyl.comm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.model.ChatSource;
import io.rong.imlib.model.Conversation;

/** Opens a conversation screen through its rong:// route; without a screen for it, a toast says so. */
public class ChatLauncher {
    private static final ChatLauncher INSTANCE = new ChatLauncher();

    public static ChatLauncher getInstance() {
        return INSTANCE;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, ChatSource source) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.name().toLowerCase()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("source", source.name()).build();
        try {
            // setPackage keeps the intent from reaching other apps.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
        } catch (ActivityNotFoundException e) {
            ToastHelper.getInstance().showToast(context, "暂不支持聊天");
        }
    }
}
