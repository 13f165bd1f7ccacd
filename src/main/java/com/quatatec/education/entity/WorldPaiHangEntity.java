/*
 * Carries a ranking list of user name, photo and time. msg has no getter, so only code and result
 * can be read.
 */
package com.quatatec.education.entity;

import java.util.List;

public class WorldPaiHangEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String userName;
        private String photo;
        /**
         * Kept as a String, so any sorting by it is by text, not by number.
         */
        private String time;

        public String getUserName() {
            return userName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTime() {
            return time;
        }
    }
}
