/*
 * Gathers eight profile fields into one object; the constructor takes them in alphabetical field
 * order, and there are no getters or setters.
 */
package com.quatatec.education.bean;

public class UpdatePersonInfoBean {
    private String address;
    private int age;
    private String gradeCode;
    private String name;
    private String nickName;
    private String photo;
    private String school;
    private String sex;

    /**
     * Seven of the eight parameters are strings, so a caller that swaps two of them, say name and
     * nickName, still compiles.
     */
    public UpdatePersonInfoBean(String address,int age,String gradeCode,String name,String nickName,String photo,String school,String sex){
        this.address=address;
        this.age=age;
        this.gradeCode=gradeCode;
        this.name=name;
        this.nickName=nickName;
        this.photo=photo;
        this.school=school;
        this.sex=sex;
    }
}
