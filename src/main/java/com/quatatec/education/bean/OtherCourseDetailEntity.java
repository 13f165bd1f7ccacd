/*
 * Describes a reply with a numeric code, a message and a result. The result holds a name, content,
 * a picture address and a list of infos, each with its own name, type, content and keywords. No
 * constructor or setter assigns any field, so the fields are filled only by reflection, such as a
 * JSON library's.
 */
package com.quatatec.education.bean;

import java.util.List;

public class OtherCourseDetailEntity {
    /**
     * msg has no getter, so callers can read only code and result.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String content;
        private String picUrl;
        private List<InfosBean> infos;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        public static class InfosBean {
            private String name;
            private String type;
            private String content;
            private List<String> keywords;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public List<String> getKeywords() {
                return keywords;
            }
        }
    }
}
