/*
 * Holds a code and a list of word entries, each with an id, a name, a picture url, content and
 * several more strings read only through getters. The fields come in Ying and Mei pairs:
 * yinbiaoYing with yinbiaoMei, and fayinYingUrl with fayinMeiUrl.
 */
package com.quatatec.education.entity;

import java.util.List;

public class EnglishSubUnitEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Every field except id is a string, so absent values read as null and a missing id reads as
     * 0.
     */
    public static class ResultBean {
        private int id;
        private String name;
        private String yinbiaoYing;
        private String yinbiaoMei;
        private String picUrl;
        private String content;
        private String chaifen;
        private String lianxiang;
        /**
         * Only these two fields and picUrl are named as urls, and the class does not check their
         * form.
         */
        private String fayinYingUrl;
        private String fayinMeiUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getYinbiaoYing() {
            return yinbiaoYing;
        }

        public String getYinbiaoMei() {
            return yinbiaoMei;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getContent() {
            return content;
        }

        public String getChaifen() {
            return chaifen;
        }

        public String getLianxiang() {
            return lianxiang;
        }

        public String getFayinYingUrl() {
            return fayinYingUrl;
        }

        public String getFayinMeiUrl() {
            return fayinMeiUrl;
        }
    }
}
