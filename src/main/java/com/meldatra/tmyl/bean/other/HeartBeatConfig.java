/*
 * Serializable but with no fields or methods, so each instance holds no state.
 */
package com.meldatra.tmyl.bean.other;

import java.io.Serializable;

public class HeartBeatConfig implements Serializable {
}
