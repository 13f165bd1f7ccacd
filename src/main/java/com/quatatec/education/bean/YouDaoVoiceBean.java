/*
 * Holds a word and a type string, each set once at construction.
 */
package com.quatatec.education.bean;

public class YouDaoVoiceBean {
    private String word;
    private String type;

    public YouDaoVoiceBean(String word,String type){
        this.word=word;
        this.type=type;
    }
}
