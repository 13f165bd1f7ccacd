/*
 * Carries the signed-in user's profile: account, names, sex, age, address, school, grade and coin
 * balance. Only getters exist, so a change cannot be made on this object. An absent key leaves age
 * or coin at 0 and any String at null.
 */
package com.quatatec.education.entity;

public class UserInfoEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String account;
        private String nickName;
        private String name;
        private String sex;
        /**
         * An int, so a missing age and an age of 0 read the same.
         */
        private int age;
        private String address;
        private String school;
        /**
         * grade holds the text and gradeCode a separate String, both read as sent with no check
         * that they agree.
         */
        private String grade;
        private String gradeCode;
        private String photo;
        /**
         * The coin balance as an int, 0 when the key is absent.
         */
        private int coin;

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getAddress() {
            return address;
        }

        public String getSchool() {
            return school;
        }

        public String getGrade() {
            return grade;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getPhoto() {
            return photo;
        }

        public int getCoin() {
            return coin;
        }
    }
}
