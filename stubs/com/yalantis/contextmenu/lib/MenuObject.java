package com.yalantis.contextmenu.lib;

// Stand-in for the Yalantis context menu library's MenuObject: one row's title and icon.

public class MenuObject {
    String title = "";
    int resource;

    public MenuObject() {
    }

    public MenuObject(String title) {
        this.title = title;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
