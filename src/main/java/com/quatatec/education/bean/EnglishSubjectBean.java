/*
 * Mutable holder for query parameters: book, course code, grade, press, a subject name, a
 * subscribe type and a limit/offset pair. The single constructor fills every field except
 * subscribe, which starts null and can only be set later through setSubscribe. All other access
 * goes through plain getters and setters with no validation.
 */
package com.quatatec.education.bean;

public class EnglishSubjectBean {
    private String book; //教材
    private String courseCode; //课程code
    private String grade;   //年级
    /**
     * Passed through unchanged; nothing here rejects zero or negative values for limit or offset.
     */
    private int limit;
    private int offset;
    private String press; //出版社
    private String subjeceName; //学科（英语）
    /**
     * Not taken by the constructor, so it stays null unless setSubscribe is called after
     * construction.
     */
    private String subscribe; //类型

    public EnglishSubjectBean(String book,String courseCode,String grade,int limit,int offset,String press,String subjeceName){
        this.book=book;
        this.courseCode=courseCode;
        this.grade=grade;
        this.limit=limit;
        this.offset=offset;
        this.press=press;
        this.subjeceName=subjeceName;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public String getSubjeceName() {
        return subjeceName;
    }

    public void setSubjeceName(String subjeceName) {
        this.subjeceName = subjeceName;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }
}
