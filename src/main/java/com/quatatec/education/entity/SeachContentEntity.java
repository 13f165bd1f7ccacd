/*
 * Holds a code, a message and a list of results with id, name, subject name, press name and
 * content.
 */
package com.quatatec.education.entity;

import java.io.Serializable;
import java.util.List;

public class SeachContentEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable, so one result can be serialized on its own; the outer object cannot.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private String name;
        /**
         * Subject and press are carried as names only, without ids.
         */
        private String subjectName;
        private String pressName;
        private String content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getPressName() {
            return pressName;
        }

        public String getContent() {
            return content;
        }
    }
}
