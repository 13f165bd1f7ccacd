/*
 * Holds a type String, fixed by its constructor, with no getter.
 */
package com.quatatec.education.bean;

public class PaiHangBean {
    private String type;

    public PaiHangBean(String type){
        this.type=type;
    }
}
