/*
 * Searches an image web service for wallpapers that match criteria from the launching Intent and
 * shows the hits in a two-column grid. onCreate sets up optional banner ads, normalizes the
 * extras, builds the query URL and calls GetData. GetData shows a progress dialog and fetches JSON
 * with AQuery. Its callback parses the response with Gson into a User, stores the hits in datalist
 * and only then attaches the CustomGrid adapter, which reads datalist for every cell. Tapping a
 * cell opens WallPaperViewActivity with that hit's webformat and preview URLs.
 */
package gallery.photovideo.vault.copper.wallpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.startapp.android.publish.ads.banner.Banner;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.activity.Constant;
import gallery.photovideo.vault.copper.ads.CopperLab_Const;
import gallery.photovideo.vault.copper.wallpaper.DataModel.User;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class WallPaper_ListActivity extends AppCompatActivity {

    String url = "";
    private int total_count;
    private String URL_NAME;
    private String oreder;
    /**
     * Hits from the last successful response. It stays null until the callback runs, and both the
     * adapter and the click handler index into it by grid position.
     */
    private ArrayList<User> datalist;
    private ProgressDialog dialog;
    private TextView tvname;
    private ImageView img_back, img_menu, ivsearch;
    private Toolbar toolbar;
    CustomGrid adapter;
    GridView grid;
    private String orientation;
    private String min_width;
    private String min_height;
    private int columnsCount;
    private AdView adView1;
    private String new_url;


    /**
     * The theme colour from onCreate replaces this starting value; changeBackgroundColor treats 0
     * as "use the default toolbar colour".
     */
    private int color_value_change = 0xa5000000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The AdMob banner is added to banner_container9. The StartApp banner is hidden straight
        // away and again when AdMob loads, so it only shows through the failure path.
        if (CopperLab_Const.isActive_ad) {
            final Banner startAppBanner = (Banner) findViewById(R.id.start_text);
            final LinearLayout mAdView = (LinearLayout) findViewById(R.id.banner_container9);
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(CopperLab_Const.ADMOB_BANNER_PUB_ID);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            mAdView.addView(adView);
            startAppBanner.hideBanner();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    startAppBanner.hideBanner();
                    mAdView.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Fall back to the StartApp banner when AdMob fails
                    if (!CopperLab_Const.START_APP_ID.isEmpty()) {
                        startAppBanner.showBanner();
                        mAdView.setVisibility(View.GONE);
                    }

                }
            });
        }
        // Without extras every query parameter becomes an empty string. With extras, a missing key
        // gives null, which is why the checks below test for null before comparing.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            URL_NAME = "";
            oreder = "";
            orientation = "";
            min_width = "";
            min_height = "";
        } else {
            URL_NAME = extras.getString("TYPE");
            oreder = extras.getString("color");
            orientation = extras.getString("orientation");
            min_width = extras.getString("min_width");
            min_height = extras.getString("min_height");

        }
        // Turns the colour label into the service's values: "All" becomes "all" and "Editor's
        // Choice " (with its trailing space) becomes "ec"; any other label passes through
        // unchanged.
        if (oreder != null) {
            if (oreder.equalsIgnoreCase("All")) {
                oreder = "all";
            }
        }
        if (oreder != null) {

            if (oreder.equalsIgnoreCase("Editor's Choice ")) {
                oreder = "ec";

            }
        }
        // Only the label "All" is lowercased; other orientation values are sent as given.
        if (orientation != null) {
            if (orientation.equalsIgnoreCase("All")) {
                orientation = "all";
            }
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar_title);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        tvname = (TextView) findViewById(R.id.tvpath);
        tvname.setText(URL_NAME);

        // Reads the saved theme colour so the toolbar matches the rest of the app.
        color_value_change = Constant.getThemeColor(WallPaper_ListActivity.this);
        changeBackgroundColor(color_value_change);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        img_menu.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);

        grid = (GridView) findViewById(R.id.grid);
        adapter = new CustomGrid(this);

        // oreder fills both the order and the colors parameters, and per_page asks for up to 200
        // hits in one request, so there is no paging.
        new_url = CopperLab_Const.IMAGE_SEARCH_URL + "?key=YOUR_PIXABAY_API_KEY&image_type=photo" + "&q=" + URL_NAME + "&order=" + oreder +
                "&pretty=true&per_page=200&min_width=" + min_width + "&min_height=" + min_height + "&colors=" + oreder + "&orientation=" + orientation;
        GetData(new_url);
        // Position i indexes datalist directly, which matches the cell the adapter drew because
        // getItem and getView use the same index.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(WallPaper_ListActivity.this, WallPaperViewActivity.class);
                intent.putExtra("img_url_high", datalist.get(i).getWebformatURL());
                intent.putExtra("img_url_low", datalist.get(i).getPreviewURL());
                startActivity(intent);
            }
        });
    }

    /**
     * A value of 0 falls back to R.color.toolbar_color; any other value is applied as is. Both
     * branches record the colour in color_value_change.
     */
    private void changeBackgroundColor(int color) {

        if (color == 0) {
            color_value_change = color;
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        } else {
            color_value_change = color;
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then requests the URL asynchronously. The
     * dialog is dismissed in both branches of the callback, so it stays up until the request
     * finishes.
     */
    public void GetData(String URL) {

        // show() is tried both before and after the custom layout is set. A BadTokenException,
        // raised when the window cannot attach, is logged and the method goes on to start the
        // request.
        dialog = new ProgressDialog(WallPaper_ListActivity.this);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

            Log.d("BadTokenException 1 : ", e.toString());
        }
        dialog.setCancelable(false);
        // A transparent window background leaves only the progress_dialog layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.progress_dialog);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

            Log.d("BadTokenException 2 : ", e.toString());
        }


        AQuery aq = new AQuery(this);

        // A null json leads to a toast and leaves the grid without an adapter, so nothing from an
        // earlier state is shown.
        aq.ajax(URL, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {

                if (json != null) {
                    dialog.dismiss();

                    // The org.json object is turned back into text and reparsed as a Gson tree, so
                    // Gson can map it onto User. User's totalHits and hits supply the count and
                    // the list.
                    JsonParser parser = new JsonParser();
                    JsonElement convertedObject = parser.parse(json.toString());
                    Type listType = new TypeToken<User>() {
                    }.getType();
                    User jsonFormate = new Gson().fromJson(convertedObject, listType);
                    total_count = jsonFormate.getTotalHits();
                    datalist = jsonFormate.getHits();

                    // The adapter is attached only after datalist is set, because getCount calls
                    // datalist.size() and would throw on null. Attaching it again on a later
                    // response makes the grid reread the new list.
                    grid.setAdapter(adapter);
                    grid.setNumColumns(2);
                } else {
                    dialog.dismiss();
                    Toast.makeText(WallPaper_ListActivity.this, "Please Try Again Latter..", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * References to one cell's views, kept in that cell's tag.
     */
    public class ViewHolder {
        private ImageView grid_image;
        private TextView tvfavorite, tvlike;

    }

    /**
     * Adapter over datalist with no copy of its own, so each call reads whatever list datalist
     * refers to at that moment.
     */
    public class CustomGrid extends BaseAdapter {
        private Context mContext;
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options;

        public CustomGrid(Context c) {
            this.mContext = c;
            // Shows the nophotos drawable while loading, for an empty URI and on failure, and
            // caches loaded images in memory and on disk.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.nophotos) // resource or drawable
                    .showImageForEmptyUri(R.drawable.nophotos) // resource or drawable
                    .showImageOnFail(R.drawable.nophotos) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .build();

            // init runs on the shared ImageLoader instance each time an adapter is built, using
            // default settings for this context.
            imageLoader.init(ImageLoaderConfiguration.createDefault(c));

        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A new cell is inflated only when child is null; recycled cells reuse their holder. The
         * three views are still looked up again on every call, so the holder works mainly as the
         * tag.
         */
        @Override
        public View getView(int position, View child, ViewGroup group) {

            ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (child == null) {
                holder = new ViewHolder();
                child = inflater.inflate(R.layout.wallet_test_layout, group, false);
                child.setTag(holder);
            } else {
                holder = (ViewHolder) child.getTag();
            }
            holder.grid_image = (ImageView) child.findViewById(R.id.album_image);
            holder.tvfavorite = (TextView) child.findViewById(R.id.tvfileinfo);
            holder.tvlike = (TextView) child.findViewById(R.id.tvlocaton);


            // The grid loads previewURL, the small image, asynchronously; the detail screen
            // receives both this URL and the webformat one.
            imageLoader.displayImage(datalist.get(position).previewURL, holder.grid_image, options);
            holder.tvfavorite.setText(datalist.get(position).favorites);
            holder.tvlike.setText(datalist.get(position).likes);

            return child;
        }

    }

}
