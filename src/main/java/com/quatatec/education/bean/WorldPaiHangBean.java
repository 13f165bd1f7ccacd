/*
 * Holds two strings, grade and type, both set only through the constructor.
 */
package com.quatatec.education.bean;

public class WorldPaiHangBean {
    private String grade;
    private String type;

    public WorldPaiHangBean(String grade,String type){
        this.grade=grade;
        this.type=type;
    }
}
