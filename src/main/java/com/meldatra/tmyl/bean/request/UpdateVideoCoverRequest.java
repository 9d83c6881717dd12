/*
 * Pairs a local cover file with its Media entry; both start null and are only read and written
 * through the plain getters and setters.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.response.Media;

import java.io.File;

public class UpdateVideoCoverRequest {
    private File file;
    private Media videoCover;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Media getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(Media videoCover) {
        this.videoCover = videoCover;
    }
}
