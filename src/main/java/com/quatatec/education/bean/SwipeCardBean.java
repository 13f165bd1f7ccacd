package com.quatatec.education.bean;

/**
 * 卡片左右滑动的实体类
 */
public class SwipeCardBean {
    /**
     * Public fields with no constructor, so both are null until assigned.
     */
    public String resoutimage;
    public String title;
}
