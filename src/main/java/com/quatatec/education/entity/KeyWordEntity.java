/*
 * Holds a code and a list of entries made of int id, name and content; the message has no getter.
 */
package com.quatatec.education.entity;

import java.util.List;

public class KeyWordEntity {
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
        private int id;
        private String name;
        /**
         * Kept as given; nothing here trims or parses it.
         */
        private String content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
