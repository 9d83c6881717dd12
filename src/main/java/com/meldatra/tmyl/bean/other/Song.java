/*
 * A local song with name and path, a status that can change while it plays, and a volume.
 */
package com.meldatra.tmyl.bean.other;

import java.io.Serializable;

/** A local music file; status 1 = playing, 0 = paused or stopped. */
public class Song implements Serializable {
    private String name;
    private String path;
    private int status;
    private int volum;

    /**
     * status is not set here, so it starts at 0 and a new song counts as not playing.
     */
    public Song(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only the values 1 and 0 have meaning under the class comment.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setVolum(int volum) {
        this.volum = volum;
    }
}
