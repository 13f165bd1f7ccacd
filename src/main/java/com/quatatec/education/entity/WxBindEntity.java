/*
 * Only a status code and message, and no getters to read them.
 */
package com.quatatec.education.entity;

public class WxBindEntity {
    private int code;
    private String msg;
}
