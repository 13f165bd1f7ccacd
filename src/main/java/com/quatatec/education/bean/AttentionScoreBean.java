/*
 * Holds grade, time and type Strings, set together by the constructor, with no getters.
 */
package com.quatatec.education.bean;

public class AttentionScoreBean {
    private String grade;
    private String time;
    private String type;

    public AttentionScoreBean(String grade,String time,String type){
        this.grade=grade;
        this.time=time;
        this.type=type;
    }
}
