/*
 * Holds a code, a message and a list of items made of picture, code and description strings. Only
 * the item class is Serializable, so one item can be serialized alone but the outer object cannot.
 */
package com.quatatec.education.entity;

import java.io.Serializable;
import java.util.List;

public class CodeChartEntity {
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

    public static class ResultBean implements Serializable {
        private String picture;
        /**
         * A string, and separate from the outer int field of the same name.
         */
        private String code;
        private String description;

        public String getPicture() {
            return picture;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }
}
