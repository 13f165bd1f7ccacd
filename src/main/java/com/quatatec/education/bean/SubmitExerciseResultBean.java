/*
 * Carries an exercise result as three ints: the score obtained, the total score and a unit id, all
 * settable after construction.
 */
package com.quatatec.education.bean;

public class SubmitExerciseResultBean {
    /**
     * Because the field is named getScore, its accessor becomes getGetScore. Nothing ties it to
     * totalScore, so a score above the total, or a negative one, is stored as given.
     */
    private int getScore;  //得分
    private int totalScore; //总分
    private int unitId;

    public SubmitExerciseResultBean(int getScore,int totalScore,int unitId){
        this.getScore=getScore;
        this.totalScore=totalScore;
        this.unitId=unitId;

    }

    public int getGetScore() {
        return getScore;
    }

    public void setGetScore(int getScore) {
        this.getScore = getScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}
