/*
 * Holds an action name, a data string and a page path together, all three set through the
 * constructor and changeable later by setters.
 */
package com.quavator.chuanmeinews.bean;

public class Native2JsBean {
    String action;
    String data;
    String pagePath;

    /**
     * The order of the arguments is action, then data, then pagePath.
     */
    public Native2JsBean(String action, String data, String pagePath) {
        this.action = action;
        this.data = data;
        this.pagePath = pagePath;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }
}
