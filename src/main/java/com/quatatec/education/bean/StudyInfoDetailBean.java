/*
 * Wraps a single int id, assigned once in the constructor.
 */
package com.quatatec.education.bean;

public class StudyInfoDetailBean {
    private int id;

    public StudyInfoDetailBean(int id){
        this.id=id;
    }
}
