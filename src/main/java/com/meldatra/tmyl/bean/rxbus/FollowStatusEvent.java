package com.meldatra.tmyl.bean.rxbus;

/** A follow was made. */
public class FollowStatusEvent {
}
