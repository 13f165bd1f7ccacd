/*
 * Holds a code and a message, with no getters or constructor.
 */
package com.quatatec.education.entity;

public class PushInfoEntity {
    private int code;
    private String msg;
}
