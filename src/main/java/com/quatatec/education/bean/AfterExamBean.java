/*
 * Holds a unitId, set only by its constructor and never read back.
 */
package com.quatatec.education.bean;

public class AfterExamBean {
    private int unitId;

    public AfterExamBean(int unitId){
        this.unitId=unitId;
    }
}
