package com.ss.bottomnavigation;

// Stand-in for the BottomNavigation library: a horizontal row whose child views are the tabs.

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;

public class BottomNavigation extends LinearLayout {
    private int selectedIndex;

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Wires the tabs to the listener and reports the tab selected now (the first at start), so
     * the screen shows its first page.
     */
    public void setOnSelectedItemChangeListener(final OnSelectedItemChangeListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, listener);
                }
            });
        }
        if (getChildCount() > 0) {
            select(selectedIndex, listener);
        }
    }

    private void select(int index, OnSelectedItemChangeListener listener) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        listener.onSelectedItemChanged(getChildAt(index).getId());
    }
}
