/*
 * Carries one study item's title, content and counts, plus its comment list under the key commons.
 * The reply is read only through getters, and nothing sets the fields but reflection. An absent
 * key leaves an int at 0 and an object or list at null.
 */
package com.quatatec.education.entity;

import java.util.List;

public class StudyInfoDetailEntity {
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
        private int id;
        private String title;
        private String content;
        /**
         * Held apart from commons; the two are not checked against each other.
         */
        private int commentNum;
        private int pressNum;
        /**
         * The field name decides the JSON key, so the reply must spell it commons, not comments as
         * in StudyAreaCommentEntity.
         */
        private List<CommonsBean> commons;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getPressNum() {
            return pressNum;
        }

        public List<CommonsBean> getCommons() {
            return commons;
        }

        /**
         * One comment, with fields like the comment beans of the other entities but as a type of
         * its own.
         */
        public static class CommonsBean {
            private String muserName;
            private String photo;
            private String createTime;
            private String content;

            public String getMuserName() {
                return muserName;
            }

            public String getPhoto() {
                return photo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
