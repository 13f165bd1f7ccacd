/*
 * Wraps one unit id, assigned once in the constructor, with no accessor.
 */
package com.quatatec.education.bean;

public class UnitBean {
    private int unitId;

    public UnitBean(int unitId){
        this.unitId=unitId;
    }
}
