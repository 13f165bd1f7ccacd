/*
 * Holds a code and a message, with no accessors or constructor.
 */
package com.quatatec.education.entity;

public class DetailModelEntity {
    private int code;
    private String msg;
}
