/*
 * Pairs a resource id with a type string, both set only by the constructor.
 */
package com.quatatec.education.bean;

public class StudyDianZanBean {
    private int resourceId;
    private String type;

    public StudyDianZanBean(int resourceId,String type){
        this.resourceId=resourceId;
        this.type=type;
    }
}
