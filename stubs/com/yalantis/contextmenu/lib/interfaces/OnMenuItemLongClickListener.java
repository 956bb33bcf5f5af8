package com.yalantis.contextmenu.lib.interfaces;

// Stand-in for the Yalantis context menu library's OnMenuItemLongClickListener.

import android.view.View;

public interface OnMenuItemLongClickListener {
    void onMenuItemLongClick(View clickedView, int position);
}
