/*
 * Holds a unitId set by the constructor; no method reads it.
 */
package com.quatatec.education.bean;

public class ExamBean {
    private int unitId;

    public ExamBean(int unitId){
        this.unitId=unitId;
    }
}
