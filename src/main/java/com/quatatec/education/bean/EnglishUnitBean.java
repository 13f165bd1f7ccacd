/*
 * Holds a categoryId and a type String, both fixed by the constructor.
 */
package com.quatatec.education.bean;

public class EnglishUnitBean {
    private int categoryId;
    private String type;

    public EnglishUnitBean(int categoryId,String type){
        this.categoryId=categoryId;
        this.type=type;
    }
}
