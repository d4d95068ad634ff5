package com.quavator.chuanmeinews.bean;

// SKELETON: to be written
public class WebParamBean {
    public String getTitle() { return null; }
    public String getDes() { return null; }
    public String getUrl() { return null; }
    public String getColor() { return null; }
    public String getUserId() { return null; }
    public String getCallback() { return null; }
    public String getCookie() { return null; }
    public String getToken() { return null; }
    public String getImages() { return null; }
    public int getInteractionTime() { return 0; }
    public String getPagePath() { return null; }
    public String getZkwgShareUrl() { return null; }
    public String getCustomContent() { return null; }
    public boolean getTitleNotUpdate() { return false; }
}
