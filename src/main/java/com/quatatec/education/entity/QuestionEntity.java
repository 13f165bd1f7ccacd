/*
 * Holds a code, a message and a list of entries, each with id, user name, photo, content, creation
 * time and two counts.
 */
package com.quatatec.education.entity;

import java.util.List;

public class QuestionEntity {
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

    public static class ResultBean {
        private int id;
        /**
         * Only the user's name and photo are held, with no user id.
         */
        private String userName;
        private String photo;
        private String content;
        /**
         * The creation time is a string; nothing here parses it.
         */
        private String createTime;
        /**
         * pressNum and commentNum are separate int counts, and each reads 0 when the item omits
         * it.
         */
        private int pressNum;
        private int commentNum;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPressNum() {
            return pressNum;
        }

        public int getCommentNum() {
            return commentNum;
        }
    }
}
