/*
 * Holds a code, a message and a list of entries with id, title, picture, creation time and comment
 * count, read only through getters.
 */
package com.quatatec.education.entity;

import java.util.List;

public class MemberStudyInfoEntity {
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
     * Has no setters, so an entry's values stay as they were filled.
     */
    public static class ResultBean {
        private int id;
        private String title;
        private String picture;
        /**
         * The creation time is a string and is not parsed here.
         */
        private String createTime;
        /**
         * An int count that reads 0 when the item carried none.
         */
        private int commentNum;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCommentNum() {
            return commentNum;
        }
    }
}
