/*
 * Holds a code, a message and a result giving a size, a total score and groups of titles. Each
 * group has a name and a list of title strings, read through getters at three levels of nesting.
 */
package com.quatatec.education.entity;

import java.util.List;

public class PractiseTitleEntity {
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
         * Stored as sent; nothing here checks it against the number of titles in the groups.
         */
        private int size;
        /**
         * A double, so a total such as 97.5 keeps its fraction.
         */
        private double totalScore;
        private List<TitleResultsBean> titleResults;

        public int getSize() {
            return size;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public List<TitleResultsBean> getTitleResults() {
            return titleResults;
        }

        public static class TitleResultsBean {
            private String name;
            private List<TitlesBean> titles;

            public String getName() {
                return name;
            }

            public List<TitlesBean> getTitles() {
                return titles;
            }

            public static class TitlesBean {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
