package com.meldatra.tmyl.bean.response;

import java.io.Serializable;

/** The room's game bubble; this version shows none, so it holds no state. */
public class GameWindow implements Serializable {
}
