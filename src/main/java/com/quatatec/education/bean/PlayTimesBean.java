/*
 * Holds a courseId, set once by the constructor and never exposed.
 */
package com.quatatec.education.bean;

public class PlayTimesBean {
    private int courseId;

    public PlayTimesBean(int courseId){
        this.courseId=courseId;
    }
}
