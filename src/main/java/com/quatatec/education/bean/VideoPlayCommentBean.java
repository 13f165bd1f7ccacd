/*
 * Pairs a resource id with a type string, both assigned only by the constructor.
 */
package com.quatatec.education.bean;

public class VideoPlayCommentBean {
    private int resourceId;
    private String type;

    public VideoPlayCommentBean(int resourceId,String type){
        this.resourceId=resourceId;
        this.type=type;
    }
}
