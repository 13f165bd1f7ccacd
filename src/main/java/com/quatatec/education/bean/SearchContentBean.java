/*
 * Holds one content String, fixed by its constructor.
 */
package com.quatatec.education.bean;

public class SearchContentBean {
    private String content;

    public SearchContentBean(String content){
        this.content=content;
    }
}
