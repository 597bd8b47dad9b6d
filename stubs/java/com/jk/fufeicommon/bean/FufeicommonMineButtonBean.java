// Stand-in for the fufeicommon library's extra "mine" page button: its label and the tag posted on click.
package com.jk.fufeicommon.bean;

import java.io.Serializable;

public class FufeicommonMineButtonBean implements Serializable {
    private final String name;
    private final String tag;

    public FufeicommonMineButtonBean(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
