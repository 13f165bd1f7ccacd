/*
 * Holds thirteen sign-up fields, all set in one constructor call, with no getters; StartStudyBean
 * extends it with an extra int id.
 */
package com.quatatec.education.bean;

public class StartStudyBean2 {
    private String address;
    private int age;
    private String cityCode;
    private String city;
    private String gradeCode;
    private String studyNum;
    private String name;
    private String psw;
    private String phone;
    private String provinceCode;
    private String province;
    private String school;
    private String sex;

    /**
     * The parameter order follows the fields, and twelve of them are Strings, so swapping two of
     * them, such as city and cityCode, still compiles.
     */
    public StartStudyBean2(String address,int age,String cityCode,String city,String gradeCode,String studyNum,String name,String psw,String phone,String provinceCode,String province,String school,String sex){
        this.address=address;
        this.age=age;
        this.cityCode=cityCode;
        this.city=city;
        this.gradeCode=gradeCode;
        this.studyNum=studyNum;
        this.name=name;
        this.psw=psw;
        this.phone=phone;
        this.provinceCode=provinceCode;
        this.province=province;
        this.school=school;
        this.sex=sex;
    }
}
