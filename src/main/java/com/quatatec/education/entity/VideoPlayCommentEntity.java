/*
 * Carries a list of comments on a video, each with a name, photo, time and text. result is null
 * when the reply has no result key.
 */
package com.quatatec.education.entity;

import java.util.List;

public class VideoPlayCommentEntity {
    private int code;
    private String msg;
    /**
     * A list here, where the other entities hold a single ResultBean.
     */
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
