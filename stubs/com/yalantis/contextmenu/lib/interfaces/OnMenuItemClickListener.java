package com.yalantis.contextmenu.lib.interfaces;

// Stand-in for the Yalantis context menu library's OnMenuItemClickListener.

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
