/*
 * Holds a subjectId and a type String, both fixed at construction.
 */
package com.quatatec.education.bean;

public class OtherCatergoryBean {
    private int subjectId;
    private String type;

    public OtherCatergoryBean(int subjectId,String type){
        this.subjectId=subjectId;
        this.type=type;
    }
}
