/*
 * Snapshots the gyroscope reading held by GyroscopeManager at construction time.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.vo.Gyroscope;
import com.meldatra.tmyl.comm.GyroscopeManager;

public class OneKeyMatchRequest {
    private Gyroscope gyroscope;

    public OneKeyMatchRequest() {
        gyroscope = GyroscopeManager.getInstance().getGyroscope();
    }
}
