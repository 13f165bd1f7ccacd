/*
 * Holds a bare outcome: an int code plus a message string.
 */
package com.quatatec.education.entity;

public class AuthenMessageEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
