/*
 * Holds a code, a message and practice items nested as result, then list, then item, each with id,
 * name, picture, press name, subscribe count and subscribe status.
 */
package com.quatatec.education.entity;

import java.util.List;

public class PractiseListEntity {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            /**
             * Named picture here rather than picUrl as in EngLishEntity's items.
             */
            private String picture;
            private String pressName;
            private int subscribeCount;
            /**
             * A string here, unlike the int status in EngLishEntity's items, so EngLishEntity's
             * setStatus cannot be reused on these items.
             */
            private String subCribeStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            public String getPressName() {
                return pressName;
            }

            public int getSubscribeCount() {
                return subscribeCount;
            }

            public String getSubCribeStatus() {
                return subCribeStatus;
            }
        }
    }
}
