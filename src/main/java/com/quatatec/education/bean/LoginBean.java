/*
 * Holds psw and account; the constructor takes the password before the account.
 */
package com.quatatec.education.bean;

public class LoginBean {
    private String psw;
    private String account;

    public LoginBean(String psw,String account){
        this.psw=psw;
        this.account=account;
    }
}
