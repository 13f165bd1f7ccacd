/*
 * Holds a code, a message and a result with two lists, videos and articles. Both item kinds share
 * id, title, introduce, picture and content. Videos add a video string, a play count and a
 * creation time, while articles add a press count instead. Neither nested class is Serializable,
 * unlike the course items in IndexBannerEntity.
 */
package com.quatatec.education.entity;

import java.util.List;

public class QuJiYiEntity {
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
         * The two lists are separate fields, and either may be null when it was not filled.
         */
        private List<VideosBean> videos;
        private List<ArticlesBean> articles;

        public List<VideosBean> getVideos() {
            return videos;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public static class VideosBean {
            private int id;
            private String title;
            /**
             * Kept as a separate string beside content; nothing here derives one from the other.
             */
            private String introduce;
            private String picture;
            private String video;
            private String content;
            private int playTimes;
            /**
             * A string, and present only on videos, not on articles.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduce() {
                return introduce;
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

        public static class ArticlesBean {
            private int id;
            private String title;
            private String introduce;
            private String picture;
            private String content;
            /**
             * An int count that reads 0 when the item had none; videos carry no such field.
             */
            private int pressNum;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getPicture() {
                return picture;
            }

            public String getContent() {
                return content;
            }

            public int getPressNum() {
                return pressNum;
            }
        }
    }
}
