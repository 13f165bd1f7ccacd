/*
 * Holds a code and a list of units given as int id and name; the message has no getter.
 */
package com.quatatec.education.entity;

import java.util.List;

public class EnglishUnitEntity {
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
         * Reads 0 when the item carried no id.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
