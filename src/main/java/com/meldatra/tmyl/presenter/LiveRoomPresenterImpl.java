package com.meldatra.tmyl.presenter;

import com.meldatra.tmyl.contract.LiveRoomContract;

/**
 * The host screen asks nothing of its own; room entry goes through RoomManager.
 */
public class LiveRoomPresenterImpl implements LiveRoomContract.LiveRoomPresenter {
}
