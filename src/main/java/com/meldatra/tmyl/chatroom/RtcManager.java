/*
 * Wraps an Agora RtcEngine for the room that RoomManager holds. initEngine creates the engine with
 * the event dispatcher as its handler, and it must run before any method that uses rtcEngine.
 * joinChannel sets up the encoder and the local video source, registers this object with the
 * dispatcher and joins; for the host it also loads sound effects and starts RTMP push with
 * transcoding. The user-joined and user-offline callbacks rebuild the transcoding layout from the
 * mic list, and push failures restart the stream a limited number of times. createVideoView and
 * removeVideoView attach local capture or remote renderers, and destroy leaves the channel and
 * releases capture and room resources.
 */
package com.meldatra.tmyl.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

import com.comm.lib.prefs.PreferenceManager;
import com.comm.lib.util.MainThreadHandler;
import com.meldatra.tmyl.bean.emums.RoomMode;
import com.meldatra.tmyl.bean.other.CanvasUser;
import com.meldatra.tmyl.bean.other.MicVO;
import com.meldatra.tmyl.bean.other.Song;
import com.meldatra.tmyl.bean.other.StreamConfig;
import com.meldatra.tmyl.chatroom.resource.ChatroomResourceManager;
import com.meldatra.tmyl.chatroom.role.ClientRoleChecker;
import com.meldatra.tmyl.chatroom.role.HostRole;
import com.meldatra.tmyl.chatroom.rtc.RtcEventDispatcher;
import com.meldatra.tmyl.chatroom.rtc.RtcEventListener;
import com.meldatra.tmyl.chatroom.rtc.VideoProfileConfig;
import com.meldatra.tmyl.comm.AppConfigManager;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.comm.VideoResolutionTable;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.video.LocalVideoSource;
import com.meldatra.tmyl.video.VideoCaptureManager;

import io.agora.rtc.IAudioEffectManager;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;
import java.util.List;

public class RtcManager implements RtcEventListener {
    private RoomManager roomManager;
    private RtcEngine rtcEngine;
    /**
     * Set only after creation, the channel profile, video enabling and initConfig have all
     * succeeded; a failed attempt leaves it false, so the next call tries again.
     */
    private volatile boolean engineInitialized;//引擎初始化标识
    private IAudioEffectManager audioEffectManager;
    /**
     * Holds the last role sent to the engine; refreshClientRole calls setClientRole only when the
     * newly computed role differs from it.
     */
    private int clientRole;
    private LocalVideoSource videoSource;
    private VideoProfileConfig videoProfileConfig = new VideoProfileConfig();
    private RtcEventDispatcher eventDispatcher = new RtcEventDispatcher();
    /**
     * Built by startTranscoding and then changed in place by the update methods before it is sent
     * to the engine again.
     */
    private LiveTranscoding transcodingConfig;
    /**
     * Counts push failures since the last time the state callback reported 2; handleStreamError
     * stops restarting once it passes 3.
     */
    private int streamErrorCount = 0;
    /**
     * The song's status is 1 while it plays and 0 while paused; the field becomes null after
     * stopMusic.
     */
    private Song currentSong;
    private boolean joinedChannel;//是否加入声网的频道

    public RtcManager(RoomManager roomManager) {
        this.roomManager = roomManager;
    }

    /**
     * 初始化引擎
     */
    public boolean initEngine(Context context) {
        if(!engineInitialized){
            try {
                String appId = AppConfigManager.getInstance().getAgoraAppId();
                // When the app id is empty, no engine is created and the flag stays false.
                if (TextUtils.isEmpty(appId)) {
                    return false;
                }
                // Because the dispatcher is the handler, engine callbacks reach every listener
                // added through addEventListener, including this object once joinChannel has run.
                rtcEngine = RtcEngine.create(context, appId, eventDispatcher);

                rtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                rtcEngine.enableVideo();

                initConfig();

                engineInitialized = true;
                return engineInitialized;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }


        }
        return engineInitialized;

    }

    private void initConfig() {
        // The stored profile index defaults to 0 when no preference has been saved.
        videoProfileConfig.setProfileIndex(PreferenceManager.getInstance().getInt("pref_profile_index", 0));
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public void addEventListener(RtcEventListener eventListener) {
        eventDispatcher.addListener(eventListener);
    }

    public void removeEventListener(RtcEventListener eventListener) {
        eventDispatcher.removeListener(eventListener);
    }

    /**
     * 加载音效
     */
    public void initAudioEffect() {
        //加载音效
        audioEffectManager = rtcEngine.getAudioEffectManager();
        // Preloads the effect under id 0 and then raises the effects volume to at least 80: a
        // current 50 becomes 80, and 95 stays 95.
        audioEffectManager.preloadEffect(0,"/assets/sound/effect_laughter.mp3");
        double currEffectVolum = audioEffectManager.getEffectsVolume();
        if (currEffectVolum < 80) {
            currEffectVolum = 80;
        }
        audioEffectManager.setEffectsVolume(currEffectVolum);

        Logger.i("initAudio");
    }

    /**
     * 禁言逻辑
     */
    public void muteLocalAudio(String uid,boolean isMute) {

        // Only the local user's own uid mutes or unmutes the local stream; calls for any other uid
        // are ignored.
        if (!TextUtils.equals(uid, UserManager.getInstance().getUser().getId())) {
            return;
        }
        rtcEngine.muteLocalAudioStream(isMute);

        Logger.i("muteMic,uid---" + uid + ",isMute---" + isMute);
    }

    /**
     * 播放音乐
     */
    public void playMusic(Song song) {
        currentSong = song;
        // The status is set before mixing starts, so getCurrentSong reports the song as playing
        // even if the engine call fails.
        currentSong.setStatus(1);
        rtcEngine.startAudioMixing(song.getPath(), false, false, -1);

        Logger.i("playMusic---" + song.getPath());
    }

    /**
     * 调节音乐和伴奏音量
     */
    public void setMusicVolume(int volum){

        if (currentSong != null) {
            // The volume is kept on the song so the UI can read it back through getCurrentSong.
            currentSong.setVolum(volum);
        }
        rtcEngine.adjustAudioMixingVolume(volum);
        Logger.i("setMusicVolum---" + volum);
    }

    /**
     * 暂停播放音乐
     */
    public void pauseMusic() {
        if (currentSong != null) {
            currentSong.setStatus(0);
        }
        rtcEngine.pauseAudioMixing();
        Logger.i("pauseMusic");
    }

    /**
     * 恢复播放音乐
     */
    public void resumeMusic() {
        if (currentSong != null) {
            currentSong.setStatus(1);
        }
        rtcEngine.resumeAudioMixing();

        Logger.i("resumeMusic");
    }

    /**
     * 停止播放音乐
     */
    public void stopMusic() {
        // With no song recorded, the engine is not asked to stop mixing.
        if (currentSong != null) {
            currentSong = null;
            rtcEngine.stopAudioMixing();

            Logger.i("stopMusic");
        }
    }

    public Song getCurrentSong() {
        return currentSong;
    }

    /**
     * 重置加入频道状态
     */
    public void resetJoinChannelState(){
        joinedChannel = false;
        Logger.i("resetJoinChannelState");
    }

    /**
     * 加入频道
     */
    public void joinChannel() {
        if(joinedChannel){
            return;
        }
        setupVideoEncoder();
        addEventListener(this);
        // The room id is the channel name, and the user id must parse as an int because it becomes
        // the numeric uid that updateTranscoding later matches.
        int code = rtcEngine.joinChannel(roomManager.getRoomInfo().getToken(), roomManager.getRoomInfo().getId(), "", Integer.parseInt(UserManager.getInstance().getUser().getId()));
        if (roomManager.getCurrentRole() instanceof HostRole) {
            initAudioEffect();
            startTranscoding();
        }
        // The flag is set only on a zero result, so a failed join can be attempted again by the
        // next call. Effects and transcoding above start for the host whatever the code was.
        joinedChannel = (code == 0);
        Logger.i("joinChannel---->" + code);
    }

    /**
     * 启动推流
     */
    private void startTranscoding() {
        StreamConfig config = roomManager.getRoomInfo().getStreamConfig();
        // With streaming disabled, transcodingConfig stays unset and no push is started.
        if (!config.isEnableStream()) {
            return;
        }
        transcodingConfig = new LiveTranscoding();
        transcodingConfig.width = config.getCanvasWidth();
        transcodingConfig.height = config.getCanvasHeight();
        transcodingConfig.videoBitrate = config.getVideoBitrate();

        transcodingConfig.videoFramerate = config.getVideoFramerate();

        AgoraImage agoraImage = new AgoraImage();
        // The background image covers the whole canvas from its origin.
        agoraImage.x = 0;
        agoraImage.y = 0;
        agoraImage.width = config.getCanvasWidth();
        agoraImage.height = config.getCanvasHeight();
        agoraImage.url = roomManager.getRoomInfo().getStreamConfig().getPushStreamBgUrl();
        transcodingConfig.backgroundImage = agoraImage;

        rtcEngine.startRtmpStreamWithTranscoding(roomManager.getRoomInfo().getStreamConfig().getPushStreamUrl(), transcodingConfig);

        Logger.i("initTranscoding");
    }

    public void updateTranscodingBackground() {
        // Does nothing until startTranscoding has built a config.
        if (transcodingConfig == null) {
            return;
        }
        if (roomManager.getCurrentRole() instanceof HostRole) {

            StreamConfig config = roomManager.getRoomInfo().getStreamConfig();
            if (!config.isEnableStream()) {
                return;
            }
            AgoraImage agoraImage = new AgoraImage();
            agoraImage.x = 0;
            agoraImage.y = 0;
            agoraImage.width = config.getCanvasWidth();
            agoraImage.height = config.getCanvasHeight();
            agoraImage.url = roomManager.getRoomInfo().getStreamConfig().getPushStreamBgUrl();
            transcodingConfig.backgroundImage = agoraImage;
            rtcEngine.updateRtmpTranscoding(transcodingConfig);

            Logger.i("updateTranscodeingBg");
        }
    }

    public void updateTranscoding() {
        // Runs from the user-joined and user-offline callbacks, and returns at once once the room
        // has been left.
        if (!roomManager.isInRoom()) return;

        StreamConfig config = roomManager.getRoomInfo().getStreamConfig();
        List<CanvasUser> canvasUserList = config.getCanvasUserList();
        List<MicVO> micList = roomManager.getRoomInfo().getMicList();


        if ((roomManager.getCurrentRole() instanceof HostRole) && config.isEnableStream()) {
            AgoraImage agoraImage = new AgoraImage();
            agoraImage.x = 0;
            agoraImage.y = 0;
            agoraImage.width = config.getCanvasWidth();
            agoraImage.height = config.getCanvasHeight();
            agoraImage.url = roomManager.getRoomInfo().getStreamConfig().getPushStreamBgUrl();
            transcodingConfig.backgroundImage = agoraImage;//设置背景

            ArrayList<LiveTranscoding.TranscodingUser> tcUsers = new ArrayList<>();
            // Mic index i pairs with canvas slot i, and empty seats are skipped without shifting
            // the pairing. Example: if only seat 2 is taken and the canvas list has 2 entries,
            // that user is added without a position set from the canvas list.
            for (int i = 0; i < micList.size(); i++) {
                if (micList.get(i).getUser() != null) {
                    LiveTranscoding.TranscodingUser tcUser = new LiveTranscoding.TranscodingUser();
                    tcUser.uid = Integer.parseInt(micList.get(i).getUser().getId());

                    //与画面对应
                    if (i < canvasUserList.size() && canvasUserList.get(i) != null) {
                        tcUser.x = canvasUserList.get(i).getX();
                        tcUser.y = canvasUserList.get(i).getY();
                        tcUser.width = canvasUserList.get(i).getWidth();
                        tcUser.height = canvasUserList.get(i).getHeight();
                    }
                    tcUsers.add(tcUser);
                }

            }
            // The new list replaces the previous users, so anyone who left the mics disappears
            // from the mix.
            transcodingConfig.setUsers(tcUsers);
            // The watermark is set on the config before the single update call below sends it.
            setWatermark(micList,config);

            int code = rtcEngine.updateRtmpTranscoding(transcodingConfig);
            Logger.i("updateRtmpTranscoding---" + code);
        }
    }

    /**
     * 给推流设置水印
     */
    private void setWatermark(List<MicVO> micList,StreamConfig config){
        RoomMode roomMode = RoomManager.getInstance().getRoomInfo().getMode();
        // Watermarks apply only in the LOCK_3P and OPEN_3P modes; in any other mode the config
        // keeps whatever watermark it already had.
        if(roomMode!=RoomMode.LOCK_3P && roomMode!=RoomMode.OPEN_3P){
            return;
        }

        String maleGuestId = "";
        String femaleGuestId = "";
        String hostId = "";
        for(int i=0;i<micList.size();i++){
            if(micList.get(i).getUser()==null){
                continue;
            }
            String userId = micList.get(i).getUser().getId();
            // Seat 0 fills hostId, seat 1 maleGuestId and seat 2 femaleGuestId; other seats are
            // ignored, and a seat left empty leaves its id as an empty string.
            switch (micList.get(i).getMicPos()){
                case 0:
                    hostId=userId;
                    break;
                case 1:
                    maleGuestId=userId;
                    break;
                case 2:
                    femaleGuestId=userId;
                    break;
                default:
                    break;
            }
        }
        AgoraImage agoraImage = new AgoraImage();
        agoraImage.x = 0;
        agoraImage.y = 0;
        agoraImage.width = config.getCanvasWidth();
        agoraImage.height = config.getCanvasHeight();

        agoraImage.zOrder = 100;
        // The watermark image request carries the three ids as query parameters, so any empty seat
        // gives an empty value.
        agoraImage.url = String.format("https://media.example:8443/web/getImage?host=%s&guestMale=%s&guestFemale=%s", hostId, maleGuestId, femaleGuestId);
        transcodingConfig.watermark = agoraImage;
    }

    /**
     * 设置视频编码器
     */
    private void setupVideoEncoder() {
        // LIVE_1P rooms use entry 3 of the dimension table, and every other mode, or being outside
        // a room, uses entry 0.
        boolean isLive1P = RoomManager.getInstance().isInRoom() && RoomManager.getInstance().getRoomInfo().getMode() == RoomMode.LIVE_1P;

        io.agora.rtc.video.VideoEncoderConfiguration cfg = new io.agora.rtc.video.VideoEncoderConfiguration(
                VideoResolutionTable.VIDEO_DIMENSIONS[isLive1P ? 3 : 0],
                io.agora.rtc.video.VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                io.agora.rtc.video.VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        rtcEngine.setVideoEncoderConfiguration(cfg);

        // One video source is created and then reused on every join; leaveChannel detaches it from
        // the engine but keeps the object.
        if (videoSource == null) {
            videoSource = new LocalVideoSource();
        }
        rtcEngine.setVideoSource(videoSource);

        if (roomManager.isEnableVolumeCallback()) {
            // With callbacks on, volume reports arrive every 1000 ms with smoothing 3; an interval
            // of 0 turns them off.
            int code = rtcEngine.enableAudioVolumeIndication(1000, 3, false);
            Logger.i("enableAudioVolumeIndication--->" + code);
        } else {
            rtcEngine.enableAudioVolumeIndication(0, 3, false);
            Logger.i("disableAudioVolumeIndication");
        }
    }

    public void refreshClientRole(boolean isOnMic, ClientRoleChecker clientRoleChecker) {
        int role = io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER;
        // Broadcaster only when the user is on a mic and the checker allows broadcasting; for
        // example, being on a mic with a checker that returns false gives the audience role.
        if (!isOnMic || !clientRoleChecker.canBroadcast()) {
            role = io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE;
        }
        if (clientRole != role) {
            clientRole = role;
            Logger.i("refreshRtcClientRole---" + clientRole);
            rtcEngine.setClientRole(clientRole);
        }
    }

    public int getClientRole() {
        return clientRole;
    }

    private void leaveChannel() {
        Logger.i("leaveChannel");
        //下麦，退出房间时，退出频道
        stopMusic();
        // Push is stopped only under the same host-and-streaming condition that startTranscoding
        // needed.
        if ((roomManager.getCurrentRole() instanceof HostRole) && roomManager.getRoomInfo().getStreamConfig().isEnableStream()) {
            rtcEngine.stopRtmpStream(roomManager.getRoomInfo().getStreamConfig().getPushStreamUrl());
        }
        // Cleared before leaving so that the next joinChannel goes through its guard and joins
        // again.
        joinedChannel = false;
        rtcEngine.leaveChannel();
        rtcEngine.setVideoSource(null);
        // Once this object is unregistered, user-join, volume and streaming callbacks stop
        // reaching it.
        removeEventListener(this);
    }

    /**
     * 退出房间
     */
    public void destroy() {

        leaveChannel();

        VideoCaptureManager.getInstance().release();
        ChatroomResourceManager.getInstance().destroy();

        Logger.i("leaveRtcRoom");
    }


    public View createVideoView(Context context, int uid, int micPos, int role, boolean isLocalUser) {
        // Every view request makes sure the channel is joined; the call returns at once when it
        // already is.
        joinChannel();

        if (isLocalUser) {
            Logger.i("prepareRtcVideo local,uid = " + uid);
            roomManager.setLocalVideoEnabled(true);
            RCRTCVideoView renderView = new RCRTCVideoView(context);
            renderView.setMirror(true);
            // Capture feeds the video source that joinChannel gave to the engine, and renderView
            // shows the mirrored local preview.
            VideoCaptureManager.getInstance().startCapture(videoSource, renderView, false);
            rtcEngine.enableLocalAudio(true);

            return renderView;
        } else {
            Logger.i("prepareRtcVideo remote,uid = " + uid);
            //远程视频
            AgoraTextureView renderView = new AgoraTextureView(context);
            // Remote frames are delivered to the texture view as I420 byte arrays.
            renderView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
            renderView.setPixelFormat(MediaIO.PixelFormat.I420);
            rtcEngine.setRemoteVideoRenderer(uid, renderView);
            return renderView;
        }
    }

    public void removeVideoView(int uid, boolean isLocalUser) {
        // Nothing is attached while the channel is not joined, so there is nothing to remove.
        if(!joinedChannel){
            return;
        }
        if (isLocalUser) {
            // In a room with streaming enabled, removing the local view leaves the whole channel
            // before local audio is turned off and capture is stopped.
            if(roomManager.isStreamEnabled()){
                leaveChannel();
            }
            Logger.i("removeRtcVideo local,uid = " + uid);
            rtcEngine.enableLocalAudio(false);
            VideoCaptureManager.getInstance().stopCapture();
        } else {
            Logger.i("removeRtcVideo remote,uid = " + uid);
            //移除远程的视频
            rtcEngine.setRemoteVideoRenderer(uid, null);
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        Logger.i("agora onLeaveChannel");
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.i("agora onJoinChannelSuccess,uid = " + uid);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Logger.i("agora onUserJoined,uid = " + uid);
        // Both join and offline events rebuild the transcoding users, so the pushed layout follows
        // who is in the channel.
        updateTranscoding();
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logger.i("agora onUserOffline,uid = " + uid + ";resason = " + reason);
        updateTranscoding();
    }

    @Override
    public void onError(int err) {
        Logger.i("agora event handle error,error code = " + err);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Volume reports are moved to the main thread before the room's listener receives them;
        // when the room has no listener, they are dropped.
        MainThreadHandler.getInstance().post(() -> dispatchVolumeIndication(speakers, totalVolume));
    }

    private void dispatchVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (roomManager.getAudioVolumeListener() != null) {
            roomManager.getAudioVolumeListener().onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errorCode) {
        Logger.i("onRtmpStreamingStateChanged" + "，url = " + url + "，state = " + state + "，errCode = " + errorCode);
        MainThreadHandler.getInstance().post(() -> handleStreamError(state, errorCode));
    }

    private void handleStreamError(int state, int errCode) {
        // Stream events that arrive after the room has been left are ignored.
        if (!roomManager.isInRoom()) return;
        // 推流失败时停止并重试，最多重试3次
        if (state == 4 && (errCode == 3 || errCode == 4 || errCode == 5)) {
            // For state 4 with error 3, 4 or 5, the push is stopped and counted, and the host
            // restarts it while the count is at most 3. Example: the fourth failure makes the
            // count 4, so the stream is stopped but not restarted.
            rtcEngine.stopRtmpStream(roomManager.getRoomInfo().getStreamConfig().getPushStreamUrl());
            ++streamErrorCount;
            Logger.e("publish stream error, code = " + errCode);
            if (streamErrorCount <= 3) {
                if (roomManager.getCurrentRole() instanceof HostRole) {
                    startTranscoding();
                }
            }
        } else if (state == 2) {
            // State 2 resets the count, so each later run of failures gets three fresh restarts.
            streamErrorCount = 0;
        }
    }

    /**
     * The listener interface requires these callbacks; this class ignores them.
     */
    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {

    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {

    }

    /**
     * 远端视频发送质量的报告回调
     */
    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {


    }

    /**
     * 远端音频发送质量的报告回调
     */
    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {




    }
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }
}
