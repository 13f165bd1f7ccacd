package com.quatatec.education.constant;

public class CommonValue {
    public static String baseUrl = System.getProperty("quatatec.baseUrl", "http://127.0.0.1:8089");
    public static String UserId;
    //筛选条件, "" = none chosen
    public static String GRADE = "";
    public static String BOOK = "";
    public static String SUBJECT = "";
    public static String VERSION = "";
    public static String SUBSCRIBE = "";
    //"1" after a filter reset
    public static String RESET = "0";
    //"english" while English chapters are listed
    public static String WHICH = "";
    //"0" while the eyes are closed in a closed-eyes round
    public static String CLOSEEYE = "1";
    //"finish_more" when the result dialog asks the game screen to close
    public static String FINISHMORE = "cancel_finish";
    public static String EXAMSCORE;
    public static String EXAMSIZE;
    public static String TOTALSCORE;
    public static String SubmitQuestion;
    public static String videoUrl;
    public static String videoTitle;
    public static String pic;
}
