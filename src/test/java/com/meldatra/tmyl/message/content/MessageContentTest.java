/*
 * Checks that room message contents survive each way they travel: decoding from JSON bytes,
 * encoding back to bytes, and copying through an Android Parcel. The helpers build a message
 * through its byte[] constructor, turn its encoding into a JsonElement, or copy it through a
 * Parcel via its CREATOR. assertHolds compares each result with the input JSON. Further tests pin
 * the defaults and padding some message types apply and the exact Parcel layout of the invite
 * popup.
 */
package com.meldatra.tmyl.message.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meldatra.tmyl.bean.emums.RoomMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.model.MessageContent;

@RunWith(RobolectricTestRunner.class)
public class MessageContentTest {

    private static JsonElement json(MessageContent m) {
        // encode() must produce UTF-8 JSON text, because the bytes are parsed as such.
        return JsonParser.parseString(new String(m.encode(), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T roundTrip(T m) throws Exception {
        Parcel p = Parcel.obtain();
        m.writeToParcel(p, 0);
        // Rewinding is needed because writing leaves the position at the end, and reads start from
        // the current position.
        p.setDataPosition(0);
        // CREATOR is looked up by reflection so that one helper serves every Parcelable class; it
        // must be a public static field.
        T copy = ((Parcelable.Creator<T>) m.getClass().getField("CREATOR").get(null)).createFromParcel(p);
        p.recycle();
        return copy;
    }

    private static <T extends MessageContent> T decode(Class<T> cls, String json) throws Exception {
        // Every message class needs a public constructor that takes the raw bytes; the Object cast
        // passes the array as that single argument.
        return cls.getConstructor(byte[].class).newInstance((Object) json.getBytes(StandardCharsets.UTF_8));
    }

    /** Every value the JSON gives is found again under the same key (objects and lists compared member-wise). */
    private static void assertHolds(String path, JsonElement expected, JsonElement actual) {
        // Only keys in the expected JSON are checked, so extra keys a message writes are ignored.
        // A key the message drops comes back as null and fails the test.
        if (expected.isJsonObject()) {
            for (String key : expected.getAsJsonObject().keySet()) {
                assertHolds(path + "." + key, expected.getAsJsonObject().get(key), actual.getAsJsonObject().get(key));
            }
        } else if (expected.isJsonArray()) {
            // Lists must keep their length, and then each element is compared in order.
            assertEquals(path, expected.getAsJsonArray().size(), actual.getAsJsonArray().size());
            for (int i = 0; i < expected.getAsJsonArray().size(); i++) {
                assertHolds(path + "[" + i + "]", expected.getAsJsonArray().get(i), actual.getAsJsonArray().get(i));
            }
        } else {
            // Primitives are compared with JsonPrimitive equality, under which integral numbers
            // match by value, so 1234567890123 written back as a long still matches.
            assertEquals(path, expected, actual);
        }
    }

    @Test
    public void everyRoomMessageKeepsItsFieldsThroughBytesEncodeAndParcel() throws Exception {
        // The JSON is written with single quotes, which are turned into double quotes below.
        // Insertion order keeps the cases running in the order listed.
        Map<Class<? extends MessageContent>, String> cases = new LinkedHashMap<>();
        cases.put(RoomReloadMessage.class, "{'roomId':'r1','mode':'KTV'}");
        cases.put(RoomInfoChangedMessage.class, "{'birthRoom':true,'notice':'n','roomNotice':'rn','privateMode':false,'freeMic':true,"
                + "'streamConfig':{'enableStream':true,'canvasWidth':720,'canvasHeight':960,'pushStreamUrl':'rtmp://p',"
                + "'canvasUserList':[{'x':1,'y':2,'width':3,'height':4}],'infoCanvas':{'x':5,'y':6,'width':7,'height':8}},"
                + "'rankList':[{'id':'a'},{'id':'b'},{'id':'c'}]}");
        cases.put(RoomInvitePopupMessage.class, "{'id':'i','rid':'r','mode':'OPEN_3P','apply':true,'inviteType':'APPLY','gameRole':'HOST',"
                + "'priceDesc':'p','targetId':'t','guest':{'id':'g'},'owner':{'id':'o','nickname':'O'},'outerDuration':20,'innerDuration':3}");
        cases.put(RoomPrivateMessage.class, "{'senderId':'s','receiverId':'r','receiverIds':['a','b'],'filterIds':['c'],'content':'hi'}");
        cases.put(RedEnvelopeMsg.class, "{'redEnvelopeId':'e1','roomId':'r','senderName':'n','senderAvatar':'av','coins':100,"
                + "'redEnvelopeType':'VOICE_PARTY','redEnvelopeTime':'DELAYED','redEnvelopeUser':'u','seconds':30,'title':'t',"
                + "'subtitle':'s','sendTimestamp':1234567890123}");
        cases.put(RoomMemberCountInfoMessage.class, "{'memberCountInfo':{'totalPersonCount':9,'maleApply':1,'femaleApply':2,"
                + "'onlineList':[{'id':'u'}]},'targetUserId':'u','cmd':'REJECT_MIC'}");
        cases.put(RoomMicPositionControlMessage.class, "{'micPosList':[{'micPos':1,'state':4,'user':{'id':'u','gender':'FEMALE'}},"
                + "{'micPos':2,'state':2}],'targetPos':1,'targetUserId':'u','cmd':'UP_MIC'}");
        cases.put(RoomGiftMessage.class, "{'senderId':'s','senderName':'S','receiverId':'r','receiverName':'R',"
                + "'gift':{'id':'g','name':'rose','price':10,'giftType':'READ_ONLY_GIFT'},'count':3}");
        cases.put(RoomJoinMessage.class, "{'userId':'u','nickname':'n','avatar':'a'}");
        cases.put(RoomLuckRedPacketMessage.class, "{'userId':'u','coins':5}");
        cases.put(RoomKtvChangeSongMessage.class, "{'songName':'s','userId':'u'}");
        cases.put(RoomBeAngelMessage.class, "{'userId':'u','nickname':'n'}");
        cases.put(RoomBecomeGuardMessage.class, "{'userId':'u','nickname':'n'}");
        cases.put(RoomGameAnimationMsg.class, "{'userId':'u','animation':'a'}");
        cases.put(RoomGameWindowChangeMsg.class, "{'gameWindow':{}}");
        for (Map.Entry<Class<? extends MessageContent>, String> c : cases.entrySet()) {
            // Besides the quote change, an "extra" key is added before the last brace, so every
            // type must also carry extra: {'userId':'u','coins':5} becomes
            // {"userId":"u","coins":5,"extra":"x"}. A value holding an apostrophe would be changed
            // as well.
            String in = c.getValue().replace('\'', '"').replaceFirst("}$", ",\"extra\":\"x\"}");
            JsonElement expected = JsonParser.parseString(in);
            MessageContent m = decode(c.getKey(), in);
            String name = c.getKey().getSimpleName();
            // The direct encoding, a Parcel copy and a second decode of the encoded bytes are each
            // compared against the input.
            assertHolds(name, expected, json(m));
            assertHolds(name + " parcel", expected, json(roundTrip(m)));
            assertHolds(name + " re-decoded", expected, json(decode(c.getKey(), new String(m.encode(), StandardCharsets.UTF_8))));
        }
    }

    @Test
    public void roomInfoChangedPadsRanksToThreeAndKeepsUnsentFlagsNull() throws Exception {
        RoomInfoChangedMessage m = decode(RoomInfoChangedMessage.class, "{\"rankList\":[{\"id\":\"a\"}]}");
        // A single rank that was sent still yields a list of three, with the sent rank first.
        assertEquals(3, m.getRankList().size());
        assertEquals("a", json(m).getAsJsonObject().getAsJsonArray("rankList").get(0).getAsJsonObject().get("id").getAsString());
        RoomInfoChangedMessage copy = roundTrip(m);
        assertEquals(3, copy.getRankList().size());
        // Booleans missing from the JSON stay null through the Parcel, so the parcel format must
        // tell null apart from false.
        assertNull(copy.getPrivateMode());
        assertNull(copy.getFreeMic());
        assertNull(copy.getBirthRoom());
    }

    @Test
    public void invitePopupKeepsDefaultDurationsAndWritesEnumsAsOrdinals() throws Exception {
        RoomInvitePopupMessage m = decode(RoomInvitePopupMessage.class, "{\"id\":\"i\",\"mode\":\"KTV\"}");
        // Durations missing from the JSON fall back to 10 and 5.
        assertEquals(10, m.getOuterDuration());
        assertEquals(5, m.getInnerDuration());
        Parcel p = Parcel.obtain();
        m.writeToParcel(p, 0);
        p.setDataPosition(0);
        assertEquals("i", p.readString());
        // Reads follow the order writeToParcel uses: id, then rid, null because it was not sent,
        // the mode's ordinal, apply as a byte 0, and then -1 twice, while inviteType and gameRole
        // read back as null below.
        assertNull(p.readString());
        assertEquals(RoomMode.KTV.ordinal(), p.readInt());
        assertEquals(0, p.readByte());
        assertEquals(-1, p.readInt());
        assertEquals(-1, p.readInt());
        // Reading again from the start lets CREATOR rebuild the whole message.
        p.setDataPosition(0);
        RoomInvitePopupMessage copy = RoomInvitePopupMessage.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals(RoomMode.KTV, copy.getMode());
        assertNull(copy.getInviteType());
        assertNull(copy.getGameRole());
        assertEquals(10, copy.getOuterDuration());
        assertEquals(5, copy.getInnerDuration());
    }

    @Test
    public void videoMessageReadsSenderFromUserAndKeepsItThroughParcel() throws Exception {
        VideoMessage m = decode(VideoMessage.class,
                "{\"thumbUrl\":\"//cdn/t.jpg\",\"videoUrl\":\"v.mp4\",\"second\":7,\"user\":{\"id\":\"u1\",\"name\":\"Ann\"}}");
        assertEquals("u1", m.getUserInfo().getUserId());
        assertEquals("Ann", m.getUserInfo().getName());
        // A thumb URL starting with // is given the https scheme when read.
        assertEquals("https://cdn/t.jpg", m.getThumbUrl());
        // Encoding writes the sender back under the same user key it was read from.
        assertEquals("u1", json(m).getAsJsonObject().getAsJsonObject("user").get("id").getAsString());
        VideoMessage copy = roundTrip(m);
        assertEquals("u1", copy.getUserInfo().getUserId());
        assertEquals("v.mp4", copy.getVideoUrl());
        assertEquals(7, copy.getSecond());
        assertEquals("https://cdn/t.jpg", copy.getThumbUrl());

        VideoMessage anonymous = decode(VideoMessage.class, "{\"videoUrl\":\"v.mp4\"}");
        // Without a user object there is no sender, and a missing thumb URL stays null instead of
        // gaining a scheme.
        assertNull(anonymous.getUserInfo());
        assertNull(roundTrip(anonymous).getThumbUrl());
    }
}
