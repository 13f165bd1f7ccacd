/*
 * A reply of only a status code and message; with no getters, both are readable only by
 * reflection.
 */
package com.quatatec.education.entity;

public class WechatApiLoginResponseEntity {
    private int code;
    private String msg;
}
