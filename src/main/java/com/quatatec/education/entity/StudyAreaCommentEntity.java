/*
 * Carries one study-area post with its author, text, pictures, counts and the comments under it,
 * nested as the reply is. Each field is private with only a getter and no setter or constructor,
 * so values can only be put in by reflection, as a JSON reader does. A key missing from the reply
 * leaves an int at 0 and a String or list at null.
 */
package com.quatatec.education.entity;

import java.util.List;

public class StudyAreaCommentEntity {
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
        private String userName;
        private String photo;
        private String content;
        private String createTime;
        /**
         * commentNum is a count stored apart from comments; nothing here keeps it equal to
         * comments.size().
         */
        private int commentNum;
        private int pressNum;
        /**
         * Null, not empty, when the reply has no picUrls key, so code looping over it has to check
         * for null first.
         */
        private List<String> picUrls;
        /**
         * Null when the reply carries no comments key, like picUrls.
         */
        private List<CommentsBean> comments;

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

        public int getCommentNum() {
            return commentNum;
        }

        public int getPressNum() {
            return pressNum;
        }

        public List<String> getPicUrls() {
            return picUrls;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * The same four fields as StudyInfoDetailEntity's CommonsBean and VideoPlayCommentEntity's
         * ResultBean, but a distinct class, so a list of one cannot be handed over as a list of
         * another.
         */
        public static class CommentsBean {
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
