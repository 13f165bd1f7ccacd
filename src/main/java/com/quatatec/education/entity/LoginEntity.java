/*
 * Holds a code, a message and a login result carrying a token string, an int user id and a photo
 * string.
 */
package com.quatatec.education.entity;

public class LoginEntity {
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
        private String token;
        /**
         * An int here, while CommonValue.UserId is a String, so copying it there needs a
         * conversion.
         */
        private int userId;
        private String photo;

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
