/*
 * Bundles comment text with a resource id and a type string; all three are fixed once the
 * constructor runs.
 */
package com.quatatec.education.bean;

public class VideoCommentBean {
    private String content;
    private int resourceId;
    private String type;

    public VideoCommentBean(String content,int resourceId,String type){
        this.content=content;
        this.resourceId=resourceId;
        this.type=type;
    }
}
