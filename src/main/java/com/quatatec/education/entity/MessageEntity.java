/*
 * Holds a code, a message and a list of messages, each with title, content and creation time
 * strings.
 */
package com.quatatec.education.entity;

import java.util.List;

public class MessageEntity {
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
        private String title;
        private String content;
        /**
         * Kept as a string; nothing here parses it or orders entries by it.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
