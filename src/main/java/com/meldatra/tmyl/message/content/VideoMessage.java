/*
 * Represents a short video message: thumbnail URL, video URL, length in seconds, and the sender's
 * user info. Unlike the room messages, it extends the IM library's MessageContent directly and
 * handles its own JSON. encode serializes the fields with Gson and adds a user object, and the
 * byte constructor reads that user object and each field present. The Parcel form writes the three
 * fields and then the user info through ParcelUtils.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.utils.UrlUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短视频消息
 */
@MessageTag(value = "app:videoMsg", flag = 3)
public class VideoMessage extends MessageContent {

    private String thumbUrl;       //视频缩略图
    private String videoUrl;        //视频地址
    /**
     * Stays 0 when the decoded JSON has no second key.
     */
    private int second;                  //视频的时长，单位秒

    public String getThumbUrl() {
        // The URL passes through UrlUtils.fixUrl on every read, in addition to the same call made
        // when decoding.
        return UrlUtils.fixUrl(thumbUrl);
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }


    public VideoMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
            // The first parse only pulls out the user object. A bad or missing user therefore does
            // not stop the fields below from being read in their own block.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is read only if present, so missing keys leave the URLs null and the length
            // at zero.
            if (jsonObject.has("thumbUrl")) {
                thumbUrl = UrlUtils.fixUrl(jsonObject.optString("thumbUrl"));
            }
            if (jsonObject.has("videoUrl")) {
                videoUrl = jsonObject.optString("videoUrl");
            }
            if (jsonObject.has("second")) {
                second = jsonObject.optInt("second");
            }
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // The Gson output becomes the base JSON object, and user is added beside the video fields.
        // On an encoding or JSON error, the method returns null.
        String data = new Gson().toJson(this);
        try {
            JSONObject jsonObj = new JSONObject(data);
            jsonObj.put("user", this.getJSONUserInfo());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, thumbUrl);
        ParcelUtils.writeToParcel(dest, videoUrl);
        ParcelUtils.writeToParcel(dest, second);

        // User info goes last, matching the Parcel constructor, which reads thumbUrl, videoUrl,
        // second and then a UserInfo.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static final Parcelable.Creator<VideoMessage> CREATOR = new Parcelable.Creator<VideoMessage>() {
        @Override
        public VideoMessage createFromParcel(Parcel source) {
            return new VideoMessage(source);
        }

        @Override
        public VideoMessage[] newArray(int size) {
            return new VideoMessage[size];
        }
    };

    public VideoMessage(Parcel in) {
        thumbUrl = ParcelUtils.readFromParcel(in);
        videoUrl = ParcelUtils.readFromParcel(in);
        second = ParcelUtils.readIntFromParcel(in);

        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

}
