/*
 * Holds a code, a message and a result with five option lists. Grades come as int id and name.
 * Terms, courses, editions and subscribe options come as code and value strings. The last three
 * classes add nothing to TermBean, so only the declared type of each list tells them apart.
 */
package com.quatatec.education.entity;

import java.util.List;

public class ShaiXuanEntity {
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
        private List<GradeBean> grade;
        private List<TermBean> term;
        private List<CourseBean> course;
        private List<EditionBean> edition;
        private List<SubscribeBean> subscribe;

        public List<GradeBean> getGrade() {
            return grade;
        }

        public List<TermBean> getTerm() {
            return term;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public List<EditionBean> getEdition() {
            return edition;
        }

        public List<SubscribeBean> getSubscribe() {
            return subscribe;
        }

        /**
         * Uses an int id and a name, unlike the other four, so code that handles options in one
         * way must treat grades separately.
         */
        public static class GradeBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /** An option given as code and value; the course, edition and subscribe options share its form. */
        public static class TermBean {
            private String code;
            private String value;

            public String getCode() {
                return code;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * An empty subclass; a field added here changes only the course options.
         */
        public static class CourseBean extends TermBean {
        }

        public static class EditionBean extends TermBean {
        }

        public static class SubscribeBean extends TermBean {
        }
    }
}
