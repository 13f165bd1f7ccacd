package com.quatatec.education.bean;

/**
 * StartStudyBean2 plus the id of the WeChat account to bind.
 */
public class StartStudyBean extends StartStudyBean2 {
    private int id;

    public StartStudyBean(String address,int age,String cityCode,String city,String gradeCode,String studyNum,String name,String psw,String phone,String provinceCode,String province,String school,String sex,int id){
        super(address,age,cityCode,city,gradeCode,studyNum,name,psw,phone,provinceCode,province,school,sex);
        this.id=id;
    }
}
