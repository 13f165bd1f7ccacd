package com.quatatec.education.bean;

public class IndexPlayTimesBean {
    private int experienceCourseId;

    /**
     * The accessors are named CourseId but the field is experienceCourseId. Field-based
     * serializers such as Gson use the field name.
     */
    public IndexPlayTimesBean(int experienceCourseId){
        this.experienceCourseId=experienceCourseId;
    }

    public int getCourseId() {
        return experienceCourseId;
    }

    public void setCourseId(int experienceCourseId) {
        this.experienceCourseId = experienceCourseId;
    }
}
