package gallery.photovideo.vault.copper.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import gallery.photovideo.vault.copper.activity.Constant;

public class CustomTextViewGallery extends TextView {

    public CustomTextViewGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public CustomTextViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);

    }

    public CustomTextViewGallery(Context context) {
        super(context);
        setType(context);
    }

    /**
     * Every constructor ends here, so the asset font in Constant.FONT_NAME1 applies however the
     * view is created. A new Typeface is loaded per view.
     */
    private void setType(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), Constant.FONT_NAME1);
        setTypeface(typeface, Typeface.NORMAL);
    }
}
