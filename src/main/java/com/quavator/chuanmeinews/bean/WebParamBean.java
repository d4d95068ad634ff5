/*
 * Plain holder for the JSON argument of openVolunteer: Gson fills the private fields by name, so
 * each JSON key must match a field name exactly, and the getters only read the values back.
 * Missing keys leave strings null, interactionTime 0 and titleNotUpdate false, and keys with no
 * matching field are ignored.
 */
package com.quavator.chuanmeinews.bean;

/**
 * openVolunteer(json) 的参数，由 Gson 填充
 */
public class WebParamBean {
    private String title;
    private String des;
    private String url;
    private String color;
    private String userId;
    private String callback;
    private String cookie;
    private String token;
    private String images;
    private String pagePath;
    private String zkwgShareUrl;
    private String customContent;
    private int interactionTime;
    private boolean titleNotUpdate;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }

    public String getUserId() {
        return userId;
    }

    public String getCallback() {
        return callback;
    }

    public String getCookie() {
        return cookie;
    }

    public String getToken() {
        return token;
    }

    public String getImages() {
        return images;
    }

    public int getInteractionTime() {
        return interactionTime;
    }

    public String getPagePath() {
        return pagePath;
    }

    public String getZkwgShareUrl() {
        return zkwgShareUrl;
    }

    public String getCustomContent() {
        return customContent;
    }

    public boolean getTitleNotUpdate() {
        return titleNotUpdate;
    }
}
