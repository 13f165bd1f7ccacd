/*
 * Holds a code, a message and a list of exam questions. Each question carries its own answer,
 * score and four keys. It may also hold a list of choices that repeat that answer, score and key
 * shape one level down. ChoicesBean being Serializable is needed for a question that has choices
 * to be serialized along with them.
 */
package com.quatatec.education.entity;

import java.io.Serializable;
import java.util.List;

public class ExameEntity {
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

    public static class ResultBean implements Serializable {
        private String name;
        private String content;
        private String type;
        private String answer;
        /**
         * A double per question, so a half mark such as 2.5 is kept.
         */
        private double score;
        private String keyA;
        private String keyB;
        private String keyC;
        private String keyD;
        /**
         * Null when the question came without choices; nothing here supplies an empty list in its
         * place.
         */
        private List<ChoicesBean> choices;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getAnswer() {
            return answer;
        }

        public double getScore() {
            return score;
        }

        public String getKeyA() {
            return keyA;
        }

        public String getKeyB() {
            return keyB;
        }

        public String getKeyC() {
            return keyC;
        }

        public String getKeyD() {
            return keyD;
        }

        public List<ChoicesBean> getChoices() {
            return choices;
        }

        /**
         * Shares its parent's answer, score and key fields, but has no name, content, type or
         * nested choices.
         */
        public static class ChoicesBean implements Serializable {
            private String answer;
            private double score;
            private String keyA;
            private String keyB;
            private String keyC;
            private String keyD;

            public String getAnswer() {
                return answer;
            }

            public double getScore() {
                return score;
            }

            public String getKeyA() {
                return keyA;
            }

            public String getKeyB() {
                return keyB;
            }

            public String getKeyC() {
                return keyC;
            }

            public String getKeyD() {
                return keyD;
            }
        }
    }
}
