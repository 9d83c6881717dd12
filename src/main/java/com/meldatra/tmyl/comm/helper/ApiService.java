/*
 * Declares the backend endpoints as Retrofit methods; ApiClient.getApi supplies the working
 * implementation. Each call is cold: nothing is sent until the Observable is subscribed, and each
 * new subscription sends the request again. It then emits the decoded data once and completes, or
 * fails with an ApiError or a network error.
 */
package com.meldatra.tmyl.comm.helper;

import com.meldatra.tmyl.bean.request.EditRoomInfoRequest;
import com.meldatra.tmyl.bean.request.EnterRoomRequest;
import com.meldatra.tmyl.bean.request.GiftsRequest;
import com.meldatra.tmyl.bean.request.FamilyWeekStarRequest;
import com.meldatra.tmyl.bean.request.GroupMemberListRequest;
import com.meldatra.tmyl.bean.request.JoinFamilyRequest;
import com.meldatra.tmyl.bean.request.ManagerListRequest;
import com.meldatra.tmyl.bean.request.ManagerRequest;
import com.meldatra.tmyl.bean.request.MicRequest;
import com.meldatra.tmyl.bean.request.RoomRequest;
import com.meldatra.tmyl.bean.request.SendGiftRequest;
import com.meldatra.tmyl.bean.request.UserRequest;
import com.meldatra.tmyl.bean.request.RoomMembersRequest;
import com.meldatra.tmyl.bean.response.FamilyListWeekStarResponse;
import com.meldatra.tmyl.bean.request.GrabRedEnvelopeRequest;
import com.meldatra.tmyl.bean.request.SendRedEnvelopeRequest;
import com.meldatra.tmyl.bean.request.SwitchModeRequest;
import com.meldatra.tmyl.bean.request.MicApplyRequest;
import com.meldatra.tmyl.bean.response.GiftsResponse;
import com.meldatra.tmyl.bean.response.GroupMemberListResponse;
import com.meldatra.tmyl.bean.response.JoinAdminResponse;
import com.meldatra.tmyl.bean.response.JoinFamilyResponse;
import com.meldatra.tmyl.bean.response.ManagerListResponse;
import com.meldatra.tmyl.bean.response.MemberListResponse;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.bean.vo.UserVO;

import com.meldatra.tmyl.bean.response.LiveEndResponse;
import com.meldatra.tmyl.bean.response.RoomRankingResponse;
import com.meldatra.tmyl.bean.response.SingleTeamResponse;
import com.meldatra.tmyl.bean.response.WishGiftResponse;
import com.meldatra.tmyl.bean.vo.MemberVO;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls: each POSTs its request as JSON and emits the "data" part of the answer
 * (ApiClient unwraps it; a refusal arrives as an ApiError with the server's text).
 */
public interface ApiService {
    /**
     * The path and the method name differ here, so look calls up by path.
     */
    @POST("gift/list")
    Observable<GiftsResponse> giftsList2(@Body GiftsRequest request);

    @POST("family/members")
    Observable<GroupMemberListResponse> getFamilyRoomFriend(@Body GroupMemberListRequest request);

    /**
     * Room member list, decoded as a MemberListResponse.
     */
    @POST("room/members")
    Observable<MemberListResponse> roomMembers(@Body RoomMembersRequest request);

    @POST("room/managers")
    Observable<ManagerListResponse> getManagerList(@Body ManagerListRequest request);

    /**
     * enterRoom and roomInfo both emit a RoomInfoResponse, the type that
     * RoomListener.onRoomInfoResponse and LiveRoomView.handleRoomInfo take.
     */
    @POST("room/enter")
    Observable<RoomInfoResponse> enterRoom(@Body EnterRoomRequest request);

    /**
     * An Observable<Object> carries nothing worth reading: the data, or the empty object that
     * stands in for missing data, decodes to a generic Gson value, so success only means that no
     * ApiError came.
     */
    @POST("room/leave")
    Observable<Object> leaveRoom(@Body RoomRequest request);

    /** Mic calls answer with the room as it now is for the caller. */
    @POST("mic/apply")
    Observable<RoomInfoResponse> applyMic(@Body MicRequest request);

    /**
     * leaveMic posts only the room, while applyMic and controlMic post a MicRequest.
     */
    @POST("mic/leave")
    Observable<RoomInfoResponse> leaveMic(@Body RoomRequest request);

    @POST("mic/control")
    Observable<RoomInfoResponse> controlMic(@Body MicRequest request);

    @POST("room/edit")
    Observable<Object> editRoomInfo(@Body EditRoomInfoRequest request);

    @POST("room/manager")
    Observable<Object> updateManager(@Body ManagerRequest request);

    @POST("user/follow")
    Observable<Object> follow(@Body UserRequest request);

    /**
     * Emits the wallet the server returns after the gift, so a caller can show the new balance
     * without another request.
     */
    @POST("gift/send")
    Observable<UserVO.WalletVO> sendGift(@Body SendGiftRequest request);

    @POST("team/join")
    Observable<Object> joinTeam(@Body UserRequest request);

    /**
     * Posts only a RoomRequest, unlike enterRoom, which posts an EnterRoomRequest.
     */
    @POST("room/info")
    Observable<RoomInfoResponse> roomInfo(@Body RoomRequest request);

    /**
     * Its SingleTeamResponse is the type that VideoRoomContract.IView.onSingleTeam takes.
     */
    @POST("room/singleTeam")
    Observable<SingleTeamResponse> singleTeam(@Body UserRequest request);

    @POST("room/ranking")
    Observable<RoomRankingResponse> roomRanking(@Body RoomRequest request);

    @POST("room/liveEnd")
    Observable<LiveEndResponse> liveEnd(@Body RoomRequest request);

    @POST("room/wishGifts")
    Observable<WishGiftResponse> wishGifts(@Body UserRequest request);

    /**
     * One page of family week-star data, the type that FamilyPlazaView.onDataLoaded takes.
     */
    @POST("family/weekstar")
    Observable<FamilyListWeekStarResponse> getFamilyWeekStar(@Body FamilyWeekStarRequest request);

    /**
     * joinFamily and joinFamilyAdmin post the same JoinFamilyRequest but decode different answers;
     * FamilyPlazaView.onJoinResult takes either one as an Object.
     */
    @POST("family/join")
    Observable<JoinFamilyResponse> joinFamily(@Body JoinFamilyRequest request);

    @POST("family/join/admin")
    Observable<JoinAdminResponse> joinFamilyAdmin(@Body JoinFamilyRequest request);

    /**
     * Emits the pending applications, decoded from a JSON array under data.
     */
    @POST("mic/applies")
    Observable<List<MemberVO>> micApplies(@Body RoomRequest request);

    /** A manager rejects userId's application; without userId the caller cancels its own. */
    @POST("mic/reject")
    Observable<Object> rejectMic(@Body MicApplyRequest request);

    @POST("redEnvelope/send")
    Observable<Object> sendRedEnvelope(@Body SendRedEnvelopeRequest request);

    /** The coins grabbed. */
    @POST("redEnvelope/grab")
    Observable<Integer> grabRedEnvelope(@Body GrabRedEnvelopeRequest request);

    /**
     * The request type alone decides the mode; the answer carries nothing to read.
     */
    @POST("room/mode")
    Observable<Object> switchMode(@Body SwitchModeRequest request);
}
