/*
 * Holds only a code and a message, with no getters to read them.
 */
package com.quatatec.education.entity;

public class PractiseCatergoryEntity {
    private int code;
    private String msg;
}
