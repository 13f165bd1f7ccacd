/*
 * Holds a courseId, fixed by the constructor, with no accessors at all.
 */
package com.quatatec.education.bean;

public class AddCollectionBean {
    private int courseId;

    public AddCollectionBean(int courseId){
        this.courseId=courseId;
    }
}
