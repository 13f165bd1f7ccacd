/*
 * Holds a chapterId, fixed by the constructor, with no getter or setter.
 */
package com.quatatec.education.bean;

public class AccordChapterBean {
    private int chapterId;

    public AccordChapterBean(int chapterId){
        this.chapterId=chapterId;
    }
}
