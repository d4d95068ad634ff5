/*
 * Stand-in for the push service's tag (com.igexin.sdk.Tag): a name.
 */
package com.igexin.sdk;

public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
