/*
 * A grid cell view that inflates item_grid into itself and keeps its image view. It shows
 * selection by swapping that image's background drawable: the done icon when selected and the
 * launcher icon otherwise. The text overload ignores its text and only forwards the flag.
 */
package gallery.photovideo.vault.copper.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import gallery.photovideo.vault.copper.R;

class CustomView extends FrameLayout {

    private ImageView imageView;

    public CustomView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid, this);
        imageView = (ImageView) findViewById(R.id.item_image);
    }

    public void display(String text, boolean isSelected) {
        display(isSelected);
    }

    public void display(boolean isSelected) {
        int backgroundResource = isSelected ? R.drawable.ic_done : R.drawable.ic_launcher;
        imageView.setBackgroundResource(backgroundResource);
    }
}
