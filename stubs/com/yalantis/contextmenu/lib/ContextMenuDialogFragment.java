package com.yalantis.contextmenu.lib;

// Stand-in for the Yalantis context menu library's ContextMenuDialogFragment: a plain dialog
// listing the menu objects in order, one row (icon and title) each.

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

public class ContextMenuDialogFragment extends DialogFragment {
    public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();
    // Held in a field set by newInstance; a copy re-created by the FragmentManager has none.
    private MenuParams mMenuParams;
    private OnMenuItemClickListener mItemClickListener;
    private OnMenuItemLongClickListener mItemLongClickListener;

    public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        fragment.mMenuParams = menuParams;
        return fragment;
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnMenuItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(mMenuParams.closableOutside);
        }
        // Rows are laid out as a plain list that appears at once, without the library's animated,
        // right-aligned menu items.
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        int size = mMenuParams.actionBarSize;
        for (int i = 0; i < mMenuParams.menuObjects.size(); i++) {
            final int position = i;
            MenuObject menuObject = mMenuParams.menuObjects.get(i);
            LinearLayout row = new LinearLayout(getActivity());
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(getActivity());
            icon.setImageResource(menuObject.resource);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(getActivity());
            title.setText(menuObject.title);
            title.setPadding(size / 4, 0, size / 4, 0);
            row.addView(title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onMenuItemClick(v, position);
                    }
                    dismiss();
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemLongClickListener != null) {
                        mItemLongClickListener.onMenuItemLongClick(v, position);
                    }
                    return true;
                }
            });
            list.addView(row);
        }
        return list;
    }
}
