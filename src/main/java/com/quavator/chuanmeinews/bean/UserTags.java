/*
 * Wraps a list of UserTag entries, which is set only through the constructor.
 */
package com.quavator.chuanmeinews.bean;

import java.util.List;

public class UserTags {
    private List<UserTag> userTags;

    public UserTags(List<UserTag> userTag) {
        this.userTags = userTag;
    }
}
