/*
 * Shows an image given as low and high resolution URL extras in a GestureImageView and lets the
 * user make the shown image the system wallpaper. Universal Image Loader loads both URLs into the
 * same view, caching them in memory and on disk. The high resolution request is made from the low
 * request's completion or failure callback. The set button reads the bitmap from the view's
 * current drawable, so the wallpaper is whichever image was showing at the moment of the tap.
 */
package gallery.photovideo.vault.copper.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.ui.helpercomponent.GestureImageView;

import java.io.IOException;

public class WallPaperViewActivity extends AppCompatActivity {

    private GestureImageView image;
    /**
     * Process-wide loader instance; it is initialised below before any display call.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_view);
        image = (GestureImageView) findViewById(R.id.wallpaper_image);
        Button btn_set = (Button) findViewById(R.id.wallpaper_set);

        // Declared final because the loading listener below reads it.
        final String img_url_high = getIntent().getStringExtra("img_url_high");
        String img_url_low = getIntent().getStringExtra("img_url_low");
        // A null or empty URL, or a failed load, shows the nophotos drawable instead.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.nophotos)
                .showImageOnFail(R.drawable.nophotos)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // The small image shows first; the large one follows when the small one is done, so it
        // cannot be covered by a late small one.
        imageLoader.displayImage(img_url_low, image, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageLoader.displayImage(img_url_high, image, options);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed small image still leads on to the large one.
                imageLoader.displayImage(img_url_high, image, options);
            }
        });

        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any load finishes the drawable may be null, which also fails this check.
                if (!(image.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(WallPaperViewActivity.this, "Image is still loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // WallpaperManager.setBitmap can throw IOException, which is answered with a
                    // toast instead of a crash.
                    WallpaperManager.getInstance(WallPaperViewActivity.this).setBitmap(((BitmapDrawable) image.getDrawable()).getBitmap());
                    Toast.makeText(WallPaperViewActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(WallPaperViewActivity.this, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
