/*
 * Holds a courseId, set once by its constructor, with no getter.
 */
package com.quatatec.education.bean;

public class CourseInfoBean {
    private int courseId;

    public CourseInfoBean(int courseId){
        this.courseId=courseId;
    }
}
