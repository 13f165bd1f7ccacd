/*
 * Holds courses nested as result, then list, then item. Items are read through getters, and
 * ListBean.setStatus rewrites matching items in place.
 */
package com.quatatec.education.entity;

import java.util.List;

public class EngLishEntity {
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
            private String picUrl;
            private String pressName;
            private int price;
            private int subscribeCount;
            private int subCribeStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getPressName() {
                return pressName;
            }

            public int getPrice() {
                return price;
            }

            public int getSubscribeCount() {
                return subscribeCount;
            }

            public int getSubCribeStatus() {
                return subCribeStatus;
            }

            /** Keeps a course's new status and count in its item, so a redrawn row shows them. */
            public static void setStatus(List<ListBean> items, int subjectId, int status) {
                // Updates every item whose id matches, not only the first; an empty list changes
                // nothing.
                for (ListBean item : items) if (item.id == subjectId) {
                    // Shifts the count by the change in status: going from status 0 to 1, a count
                    // of 12 becomes 13, and setting the same status again adds 0.
                    item.subscribeCount += status - item.subCribeStatus;
                    // Must follow the count update, which reads the old status to get the
                    // difference.
                    item.subCribeStatus = status;
                }
            }
        }
    }
}
