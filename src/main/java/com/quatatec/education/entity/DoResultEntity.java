/*
 * Holds a code, a message and a result that carries a single int level.
 */
package com.quatatec.education.entity;

public class DoResultEntity {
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
        private int level;

        /**
         * Returns 0 when the result held no level.
         */
        public int getLevel() {
            return level;
        }
    }
}
