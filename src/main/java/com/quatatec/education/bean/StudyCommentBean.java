/*
 * Bundles comment text with a resource id and a type string; all three are set once in the
 * constructor and have no getters.
 */
package com.quatatec.education.bean;

public class StudyCommentBean {
    private String content;
    private int resourceId;
    private String type;

    public StudyCommentBean(String content,int resourceId,String type){
        this.content=content;
        this.resourceId=resourceId;
        this.type=type;
    }
}
