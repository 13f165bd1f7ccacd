package com.quatatec.education.entity;

import java.util.List;

/**
 * Holds a code, a message and a list of course entries, each with id, section, title, picture,
 * video, content, play count, creation time and an isCollect field. Only getters exist, so nothing
 * in this class changes an entry once it has been filled.
 */
public class CourseListEntity {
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
        private String section;
        private String title;
        private String picture;
        private String video;
        private String content;
        private int playTimes;
        /**
         * The creation time stays a plain string; nothing here parses it, so any date handling
         * falls to the caller.
         */
        private String createTime;
        /**
         * An int rather than a boolean, matching isCollect on CoureseInfoEntity's result.
         */
        private int isCollect;

        public int getId() {
            return id;
        }

        public String getSection() {
            return section;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public String getVideo() {
            return video;
        }

        public String getContent() {
            return content;
        }

        public int getPlayTimes() {
            return playTimes;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsCollect() {
            return isCollect;
        }
    }
}
