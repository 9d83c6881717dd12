/*
 * Snapshot of a room as the current user sees it: identity, mode, notices, prices, role, counts,
 * mic seats, ranks and assorted configs. The object is changed in place afterwards by its setters,
 * by updateRoomInfo (a partial update from a room-change message) and by updateGameWindow. Some
 * getters never return null: getCreator, getGameWindow and getSwitchConfig build a new object that
 * is not stored, so edits to it are lost. getRankList instead pads the stored list and keeps it.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.emums.RoomMode;
import com.meldatra.tmyl.bean.emums.RoomRole;
import com.meldatra.tmyl.bean.other.ActivityVO;
import com.meldatra.tmyl.bean.other.GoodImpressionPopConfig;
import com.meldatra.tmyl.bean.other.HeartBeatConfig;
import com.meldatra.tmyl.bean.other.MemberCountInfo;
import com.meldatra.tmyl.bean.other.MicUser;
import com.meldatra.tmyl.bean.other.MicVO;
import com.meldatra.tmyl.bean.other.RankUserVO;
import com.meldatra.tmyl.bean.other.StreamConfig;
import com.meldatra.tmyl.bean.vo.CreatorVO;
import com.meldatra.tmyl.message.content.RoomInfoChangedMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomInfoResponse implements Serializable {
    private String id;
    private String token;
    private String title;
    private boolean birthRoom;
    /**
     * 房间模式
     */
    private RoomMode mode;

    /**
     * 房间公告
     */
    private String notice;
    /**
     * Kept apart from notice; updateRoomInfo updates each one independently.
     */
    private String roomNotice;
    /**
     * 是否私密房间
     */
    private boolean privateMode;
    /**
     * 是否上麦免费
     */
    private boolean freeMic;
    /**
     * 当前角色
     */
    private RoomRole role;
    /**
     * 上麦的价格
     */
    private Integer joinMikePrice;
    /**
     * 加好友的价格
     */
    private Integer addFriendPrice;
    /**
     * 密室的价格
     */
    private Integer privateDatePrice;

    /**
     * 当前用户是否加入了团队
     */
    private boolean hasJoinTeam;
    private boolean hasApply;
    /**
     * 房间男女人数
     */
    private MemberCountInfo memberCountInfo;

    /**
     * 约会体验卡数量
     */
    private int dateExperienceCard;
    private CreatorVO creator;
    private MicUser owner;//官方播报人，官方公告提示
    /**
     * Starts empty, but setMicList can replace it with null.
     */
    private List<MicVO> micList = new ArrayList<>();
    private List<RankUserVO> rankList;
    /**
     * Starts non-null; updateRoomInfo replaces it only when the message carries a config.
     */
    private StreamConfig streamConfig = new StreamConfig();
    private HeartBeatConfig heartBeatConfig; // 心跳相关配置
    private GoodImpressionPopConfig gipConfig;//给好感度配置
    private GameWindow gameWindow;//互动气泡数据
    private RoomSwitchConfig switchConfig;//功能配置

    private String rule; // 活动规则说明

    private int weekRanking; //周排名
    private int dayRanking; //日排名

    private boolean invisibleJoin; //限时临时游客开关

    private GetRedEnvelopeListResponse getRedEnvelopeListResponse; //抢红包数据

    private List<ActivityVO> activities;

    public List<ActivityVO> getActivities() {
        return activities;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBirthRoom() {
        return birthRoom;
    }

    public RoomMode getMode() {
        return mode;
    }

    public void setMode(RoomMode mode) {
        this.mode = mode;
    }

    public String getNotice() {
        return notice;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public boolean isPrivateMode() {
        return privateMode;
    }

    public boolean isFreeMic() {
        return freeMic;
    }

    public RoomRole getRole() {
        return role;
    }

    public Integer getJoinMikePrice() {
        return joinMikePrice;
    }

    public Integer getAddFriendPrice() {
        return addFriendPrice;
    }

    public Integer getPrivateDatePrice() {
        return privateDatePrice;
    }

    public MemberCountInfo getMemberCountInfo() {
        return memberCountInfo;
    }

    public int getDateExperienceCard() {
        return dateExperienceCard;
    }

    public boolean isHasJoinTeam() {
        return hasJoinTeam;
    }

    public boolean isHasApply() {
        return hasApply;
    }

    /**
     * Boxes the same field as isHasJoinTeam, so it is never null.
     */
    public Boolean getHasJoinTeam() {
        return hasJoinTeam;
    }

    public CreatorVO getCreator() {
        return creator == null ? new CreatorVO() : creator;
    }

    public MicUser getOwner() {
        return owner;
    }

    public List<MicVO> getMicList() {
        return micList;
    }

    /**
     * Pads the stored list with empty RankUserVO objects up to three and keeps them. Example: one
     * entry adds two blanks on the first call, and later calls add nothing. length is read before
     * the loop because the list grows inside it. Lists longer than three stay as they are.
     */
    public List<RankUserVO> getRankList() {
        if (rankList == null) {
            rankList = new ArrayList<>();
        }
        int length = rankList.size();
        for (int i = 0; i < 3 - length; i++) {
            rankList.add(new RankUserVO());
        }
        return rankList;
    }

    public StreamConfig getStreamConfig() {
        return streamConfig;
    }

    public GoodImpressionPopConfig getGipConfig() {
        return gipConfig;
    }

    public int getWeekRanking() {
        return weekRanking;
    }

    public int getDayRanking() {
        return dayRanking;
    }

    public boolean isInvisibleJoin() {
        return invisibleJoin;
    }

    public void setGipConfig(GoodImpressionPopConfig gipConfig) {
        this.gipConfig = gipConfig;
    }

    public void setMicList(List<MicVO> micList) {
        this.micList = micList;
    }

    public void setHasApply(boolean hasApply) {
        this.hasApply = hasApply;
    }

    public void setHasJoinTeam(boolean hasJoinTeam) {
        this.hasJoinTeam = hasJoinTeam;
    }

    public void setRole(RoomRole role) {
        this.role = role;
    }

    public void setMemberCountInfo(MemberCountInfo memberCountInfo) {
        this.memberCountInfo = memberCountInfo;
    }

    /**
     * Negative values are ignored and the previous count stays, e.g. -1 leaves 2 at 2.
     */
    public void setDateExperienceCard(int dateExperienceCard) {
        if (dateExperienceCard < 0) return;
        this.dateExperienceCard = dateExperienceCard;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public void setBirthRoom(boolean birthRoom) {
        this.birthRoom = birthRoom;
    }

    public HeartBeatConfig getHeartBeatConfig() {
        return heartBeatConfig;
    }

    /**
     * When unset, each call returns a new GameWindow that is not stored; updateGameWindow can set
     * the field back to null.
     */
    public GameWindow getGameWindow() {
        return gameWindow == null ? new GameWindow() : gameWindow;
    }

    public RoomSwitchConfig getSwitchConfig() {
        return switchConfig == null ? new RoomSwitchConfig() : switchConfig;
    }

    public String getRule() {
        return rule;
    }

    public GetRedEnvelopeListResponse getGetRedEnvelopeListResponse() {
        return getRedEnvelopeListResponse;
    }

    public void setGetRedEnvelopeListResponse(GetRedEnvelopeListResponse getRedEnvelopeListResponse) {
        this.getRedEnvelopeListResponse = getRedEnvelopeListResponse;
    }

    /**
     * Applies only the fields the message carries (non-null); a null message does nothing. Turning
     * freeMic on also zeroes the male and female apply counts, but only when memberCountInfo
     * exists. Turning it off leaves the counts as they are.
     */
    public void updateRoomInfo(RoomInfoChangedMessage message) {
        if (message == null) return;
        if (message.getBirthRoom() != null){
            this.birthRoom = message.getBirthRoom();
        }
        if (message.getNotice() != null){
            setNotice(message.getNotice());
        }
        if (message.getRoomNotice() != null) {
            this.roomNotice = message.getRoomNotice();
        }
        if (message.getPrivateMode() != null) {
            this.privateMode = message.getPrivateMode();
        }
        if (message.getFreeMic() != null) {
            this.freeMic = message.getFreeMic();
            if (message.getFreeMic() && memberCountInfo != null) {
                memberCountInfo.setMaleApply(0);
                memberCountInfo.setFemaleApply(0);
            }
        }
        if (message.getStreamConfig() != null) {
            streamConfig = message.getStreamConfig();
        }
    }

    /**
     * Replaces the window outright, and null is accepted.
     */
    public void updateGameWindow(GameWindow gameWindow) {
        this.gameWindow = gameWindow;
    }
}
