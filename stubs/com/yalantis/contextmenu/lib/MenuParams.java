package com.yalantis.contextmenu.lib;

// Stand-in for the Yalantis context menu library's MenuParams.

import java.util.List;

/**
 * Holds only three settings; the library's animation duration and delay have no counterpart here.
 */
public class MenuParams {
    int actionBarSize;
    List<MenuObject> menuObjects;
    boolean closableOutside;

    public void setActionBarSize(int actionBarSize) {
        this.actionBarSize = actionBarSize;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        this.menuObjects = menuObjects;
    }

    public void setClosableOutside(boolean closableOutside) {
        this.closableOutside = closableOutside;
    }
}
