/*
 * Holds code, phone and type Strings, set only through the constructor, in that order.
 */
package com.quatatec.education.bean;

public class AuthCodeBean {
    private String code;
    private String phone;
    private String type;

    public AuthCodeBean(String code,String phone,String type){
        this.code=code;
        this.phone=phone;
        this.type=type;
    }
}
