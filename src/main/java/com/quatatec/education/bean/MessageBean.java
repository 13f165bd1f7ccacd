/*
 * Holds phone and type Strings, both set by the constructor.
 */
package com.quatatec.education.bean;

public class MessageBean {
    private String phone;
    private String type;

    public MessageBean(String phone,String type){
        this.phone=phone;
        this.type=type;
    }
}
