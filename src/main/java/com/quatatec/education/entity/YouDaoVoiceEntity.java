/*
 * Carries the address of a sound file in result. msg has no getter.
 */
package com.quatatec.education.entity;

public class YouDaoVoiceEntity {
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
        /**
         * Null when result is absent or has no wavUrl key.
         */
        private String wavUrl;

        public String getWavUrl() {
            return wavUrl;
        }
    }
}
