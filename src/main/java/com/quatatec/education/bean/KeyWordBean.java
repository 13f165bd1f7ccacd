/*
 * Holds one keyword String, set only by the constructor.
 */
package com.quatatec.education.bean;

public class KeyWordBean {
    private String keyword;

    public KeyWordBean(String keyword){
        this.keyword=keyword;
    }
}
