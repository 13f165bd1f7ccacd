/*
 * Holds one question id, fixed at construction, with no getter to read it back.
 */
package com.quatatec.education.bean;

public class StudyAreaQuestionBean {
    private int questionId;

    public StudyAreaQuestionBean(int questionId){
        this.questionId=questionId;
    }
}
