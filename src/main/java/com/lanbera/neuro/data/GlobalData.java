package com.lanbera.neuro.data;

/**
 * App-wide state shared between screens.
 */
public class GlobalData {

    private static final GlobalData INSTANCE = new GlobalData();

    /** True while a published blog is still uploading. */
    private volatile boolean publishBlogSuccess;

    private GlobalData() {
    }

    public static GlobalData getInstance() {
        return INSTANCE;
    }

    public boolean isPublishBlogSuccess() {
        return publishBlogSuccess;
    }

    public void setPublishBlogSuccess(boolean publishBlogSuccess) {
        this.publishBlogSuccess = publishBlogSuccess;
    }
}
