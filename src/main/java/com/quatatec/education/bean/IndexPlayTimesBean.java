/*
 * Wraps a single int experience course id, set in the constructor and changeable through its
 * setter, with no range check on the value.
 */
package com.quatatec.education.bean;

public class IndexPlayTimesBean {
    private int experienceCourseId;

    public IndexPlayTimesBean(int experienceCourseId){
        this.experienceCourseId=experienceCourseId;
    }

    public int getExperienceCourseId() {
        return experienceCourseId;
    }

    public void setExperienceCourseId(int experienceCourseId) {
        this.experienceCourseId = experienceCourseId;
    }
}
