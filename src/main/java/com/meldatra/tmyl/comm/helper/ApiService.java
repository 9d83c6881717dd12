package com.meldatra.tmyl.comm.helper;

import com.meldatra.tmyl.bean.request.GiftsRequest;
import com.meldatra.tmyl.bean.request.GroupMemberListRequest;
import com.meldatra.tmyl.bean.request.ManagerListRequest;
import com.meldatra.tmyl.bean.request.RoomMembersRequest;
import com.meldatra.tmyl.bean.response.GiftsResponse;
import com.meldatra.tmyl.bean.response.GroupMemberListResponse;
import com.meldatra.tmyl.bean.response.ManagerListResponse;
import com.meldatra.tmyl.bean.response.MemberListResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls: each POSTs its request as JSON and emits the "data" part of the answer
 * (ApiClient unwraps it; a refusal arrives as an ApiError with the server's text).
 */
public interface ApiService {
    @POST("gift/list")
    Observable<GiftsResponse> giftsList2(@Body GiftsRequest request);

    @POST("family/members")
    Observable<GroupMemberListResponse> getFamilyRoomFriend(@Body GroupMemberListRequest request);

    @POST("room/members")
    Observable<MemberListResponse> roomMembers(@Body RoomMembersRequest request);

    @POST("room/managers")
    Observable<ManagerListResponse> getManagerList(@Body ManagerListRequest request);
}
