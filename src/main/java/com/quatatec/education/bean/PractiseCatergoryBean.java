/*
 * Holds a unitId, set only through the constructor, with no accessors.
 */
package com.quatatec.education.bean;

public class PractiseCatergoryBean {
    private int unitId;

    public PractiseCatergoryBean(int unitId){
        this.unitId=unitId;
    }
}
