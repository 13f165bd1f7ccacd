/*
 * Holds psw and phone; the constructor takes psw first, then phone.
 */
package com.quatatec.education.bean;

public class ForgetPswBean {
    private String psw;
    private String phone;

    public ForgetPswBean(String psw,String phone){
        this.psw=psw;
        this.phone=phone;
    }
}
