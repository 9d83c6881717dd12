package com.meldatra.tmyl.bean.rxbus;

/** The signed-in user applied for a seat. */
public class ApplyMicUpEvent {
}
