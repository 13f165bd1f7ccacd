/*
 * Holds a code, a message and a result with two lists. Banners each carry type, title, image url,
 * link and content. Experience courses each carry id, title, picture, video, content, play count
 * and creation time.
 */
package com.quatatec.education.entity;

import java.io.Serializable;
import java.util.List;

public class IndexBannerEntity {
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
        /**
         * Each list may be null on its own when it was not filled, so check them separately.
         */
        private List<BannersBean> banners;
        private List<ExperienceCoursesBean> experienceCourses;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<ExperienceCoursesBean> getExperienceCourses() {
            return experienceCourses;
        }

        public static class BannersBean {
            /**
             * A free string; nothing in this class limits its values or ties it to link or
             * content.
             */
            private String type;
            private String title;
            private String imgUrl;
            private String link;
            private String content;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLink() {
                return link;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Only this nested class is Serializable, so a single course can be serialized alone, but
         * neither a banner nor the outer object can.
         */
        public static class ExperienceCoursesBean implements Serializable {
            private int id;
            private String title;
            private String picture;
            private String video;
            private String content;
            private int playTimes;
            /**
             * Creation time stays a string and play count an int, as in CourseListEntity's
             * entries.
             */
            private String createTime;

            public int getId() {
                return id;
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
        }
    }
}
