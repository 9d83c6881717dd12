/*
 * Holds three float axis readings set by the constructor; the class offers no way to read them
 * back.
 */
package com.meldatra.tmyl.bean.vo;

public class Gyroscope {
    private float x;
    private float y;
    private float z;

    public Gyroscope(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
