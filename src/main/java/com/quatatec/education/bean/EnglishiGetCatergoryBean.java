/*
 * Holds a subjectId, set once by its constructor and not readable back.
 */
package com.quatatec.education.bean;

public class EnglishiGetCatergoryBean {
    private int subjectId;

    public EnglishiGetCatergoryBean(int subjectId){
        this.subjectId=subjectId;
    }
}
