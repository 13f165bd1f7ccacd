/*
 * Holds an int subject id and a subscribe type string, both set by the constructor and replaceable
 * through setters. Nothing is validated, so a null type or any int id is stored as given.
 */
package com.quatatec.education.bean;

public class EnglishSubscribeBean {
    private int subjectId;
    private String subscribeType; //类型

    public EnglishSubscribeBean(int subjectId,String subscribeType){
        this.subjectId=subjectId;
        this.subscribeType=subscribeType;
    }



    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(String subscribeType) {
        this.subscribeType = subscribeType;
    }
}
