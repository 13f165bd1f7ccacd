/*
 * Holds a type String, set once by the constructor.
 */
package com.quatatec.education.bean;

public class NumberPicTypeBean {
    private String type;

    public NumberPicTypeBean(String type){
        this.type=type;
    }
}
