/*
 * Holds a code, a message and a nested result; only the result and its url can be read through
 * getters.
 */
package com.quatatec.education.entity;

public class AddProblemEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
