/*
 * Holds a provinceCode String, set once by its constructor.
 */
package com.quatatec.education.bean;

public class ProvinceCodeBean {
    private String provinceCode;

    public ProvinceCodeBean(String provinceCode){
        this.provinceCode=provinceCode;
    }
}
