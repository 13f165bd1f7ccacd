/*
 * Holds a code and a list of rows made of grade, selfTime and wordTime, all kept as strings.
 */
package com.quatatec.education.entity;

import java.util.List;

public class PaiHangEntity {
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
        private String grade;
        /**
         * Both times are strings, so any arithmetic or ordering on them needs parsing first.
         */
        private String selfTime;
        private String wordTime;

        public String getGrade() {
            return grade;
        }

        public String getSelfTime() {
            return selfTime;
        }

        public String getWordTime() {
            return wordTime;
        }
    }
}
