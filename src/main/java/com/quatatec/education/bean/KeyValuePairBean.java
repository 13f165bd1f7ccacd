/*
 * Pairs two public strings, Jian and Zhi, set by the constructor.
 */
package com.quatatec.education.bean;

public class KeyValuePairBean {
   public String Jian;
   public String Zhi;

   public KeyValuePairBean(String jian,String zhi){
       Jian=jian;
       Zhi=zhi;
   }
}
