/*
 * Holds a code and a result of level, time and score; the message field has no getter.
 */
package com.quatatec.education.entity;

public class AfterExameEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int level;
        private int time;
        private double score;

        public int getLevel() {
            return level;
        }

        public int getTime() {
            return time;
        }

        /**
         * A double, so a fractional mark such as 87.5 survives, while level and time stay whole
         * numbers.
         */
        public double getScore() {
            return score;
        }
    }
}
