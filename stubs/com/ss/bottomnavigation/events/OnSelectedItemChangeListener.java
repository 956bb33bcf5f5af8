package com.ss.bottomnavigation.events;

// Stand-in for the BottomNavigation library's OnSelectedItemChangeListener.

public interface OnSelectedItemChangeListener {
    void onSelectedItemChanged(int itemId);
}
