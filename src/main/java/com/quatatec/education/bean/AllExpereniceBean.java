/*
 * Mutable holder for a set of course-query parameters: book, course code, exercise name, grade,
 * press, subscribe type, a limit/offset pair and an optional user id. Values are set through
 * either constructor and then read or replaced through plain getters and setters. Nothing is
 * validated or defaulted anywhere, so whatever a caller passes, including null strings, is stored
 * as given.
 */
package com.quatatec.education.bean;

public class AllExpereniceBean {
    private String book; //教材
    private String courseCode; //课程code
    private String exerciseName; //分类名称（主线、专题习题等等）
    private String grade;   //年级
    /**
     * Stored exactly as given. Nothing here keeps limit or offset at zero or above, so any range
     * rule for them has to be enforced by the caller.
     */
    private int limit;
    private int offset;
    private String press; //出版社
    private String subscribe; //类型
    /**
     * Filled only by the nine-argument constructor or by setUserId.
     */
    private String userId;

    public AllExpereniceBean(String book,String courseCode,String exerciseName,String grade,int limit,int offset,String press,String subscribe,String userId){
        this.book=book;
        this.courseCode=courseCode;
        this.exerciseName=exerciseName;
        this.grade=grade;
        this.limit=limit;
        this.offset=offset;
        this.press=press;
        this.subscribe=subscribe;
        this.userId=userId;
    }
    /**
     * Same as the full constructor but without a user id, so userId stays null until setUserId is
     * called. Code reading getUserId after this constructor must expect null.
     */
    public AllExpereniceBean(String book,String courseCode,String exerciseName,String grade,int limit,int offset,String press,String subscribe){
        this.book=book;
        this.courseCode=courseCode;
        this.exerciseName=exerciseName;
        this.grade=grade;
        this.limit=limit;
        this.offset=offset;
        this.press=press;
        this.subscribe=subscribe;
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

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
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

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
