/*
 * Pairs a cid value with an autoId value, both plain strings.
 */
package com.quavator.chuanmeinews.bean;

public class UserTag {
    private String cid;
    private String autoId;

    /**
     * autoId comes first here, though cid is declared first among the fields.
     */
    public UserTag(String autoId, String cid) {
        this.autoId = autoId;
        this.cid = cid;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
