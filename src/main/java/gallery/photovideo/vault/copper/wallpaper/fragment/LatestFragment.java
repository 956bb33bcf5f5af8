/*
 * Fills a two-column grid from an image search for the category in WallPaper_Main_Activity.TYPE,
 * sorted by latest, or by popular for the "beautiful" category. A tapped image opens in
 * WallPaperViewActivity. onCreateView sets up optional banner ads, chooses the URL and calls
 * GetData. GetData's asynchronous callback parses the JSON into User objects, fills datalist and
 * then attaches CustomGrid, which both the adapter and the item click handler read. Ads are wired
 * before the grid here, but the data flow is the same.
 */
package gallery.photovideo.vault.copper.wallpaper.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import gallery.photovideo.vault.copper.ads.CopperLab_Const;
import gallery.photovideo.vault.copper.wallpaper.DataModel.User;
import gallery.photovideo.vault.copper.wallpaper.WallPaperViewActivity;
import gallery.photovideo.vault.copper.wallpaper.WallPaper_Main_Activity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class LatestFragment extends Fragment {

    String url = "";
    private String TYPE1;
    private int columnsCount;
    private String new_url;
    GridView grid;
    Context context;
    CustomGrid adapter;
    private ProgressDialog dialog;
    /**
     * Null until the first successful response. It is replaced as a whole on each one, and the
     * adapter and click handler index into it.
     */
    private ArrayList<User> datalist;

    private Toolbar toolbar;
    private LinearLayout mAdView;
    private AdView adView1;
    private int total_count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_list, container, false);
        context = rootView.getContext();
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_title);
        toolbar.setVisibility(View.GONE);

        // The AdMob banner is requested first while the StartApp banner stays hidden. The listener
        // shows the AdMob container once an ad loads.
        if (CopperLab_Const.isActive_ad) {
            final Banner startAppBanner = (Banner) rootView.findViewById(R.id.start_text);
            // These final locals shadow the same-named fields so the anonymous listener below can
            // capture them.
            final LinearLayout mAdView = (LinearLayout) rootView.findViewById(R.id.banner_container9);
            final com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(getActivity());
            adView1.setAdSize(AdSize.BANNER);
            adView1.setAdUnitId(CopperLab_Const.ADMOB_BANNER_PUB_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView1.loadAd(adRequest);
            mAdView.addView(adView1);
            startAppBanner.hideBanner();
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    startAppBanner.hideBanner();
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // The StartApp banner replaces AdMob on failure only when a StartApp id is
                    // set. Otherwise a failed load leaves the views unchanged.
                    if (!CopperLab_Const.START_APP_ID.isEmpty()) {
                        startAppBanner.showBanner();
                        mAdView.setVisibility(View.GONE);
                    }
                }
            });
        }

        grid = (GridView) rootView.findViewById(R.id.grid);
        adapter = new CustomGrid(context);

        // Matching ignores case. For "beautiful" the query is a single space sorted by popular,
        // and for any other category the query is the category name sorted by latest.
        if (WallPaper_Main_Activity.TYPE.equalsIgnoreCase("beautiful")) {
            TYPE1 = " ";
            String ORDER = "popular";
            new_url = CopperLab_Const.IMAGE_SEARCH_URL + "?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=" + ORDER + "&pretty=true&per_page=200&safesearch=true&q=" + TYPE1;
        } else {
            TYPE1 = WallPaper_Main_Activity.TYPE;
            // Example: TYPE "cars" yields
            // order=latest&pretty=true&per_page=200&safesearch=true&q=cars, with the category
            // appended unchanged.
            new_url = CopperLab_Const.IMAGE_SEARCH_URL + "?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=latest&pretty=true&per_page=200&safesearch=true&q=" + TYPE1;

        }
        GetData(new_url);

        // The item listener reads datalist at the tapped position. That position is valid because
        // the grid only gets its adapter after datalist is set.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    View v, int position, long id) {
                Intent intent = new Intent(getActivity(), WallPaperViewActivity.class);
                intent.putExtra("img_url_high", datalist.get(position).getWebformatURL());
                intent.putExtra("img_url_low", datalist.get(position).getPreviewURL());
                startActivity(intent);
            }
        });
        return rootView;
    }

    /**
     * The request runs asynchronously. The progress dialog blocks the screen, since it cannot be
     * cancelled, until the callback dismisses it on success or failure.
     */
    public void GetData(String URL) {
        dialog = new ProgressDialog(context);
        try {
            // A BadTokenException, thrown when the host window is no longer usable, is only logged
            // so that setup continues.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.d("BadTokenException 1 : ", e.toString());
        }
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Setting the layout after the first show keeps the ProgressDialog's own creation from
        // overwriting it.
        dialog.setContentView(R.layout.progress_dialog);

        try {
            // This is the second attempt if the first show threw, and has no visible effect if the
            // dialog is already up.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.d("BadTokenException 2 : ", e.toString());
        }
        AQuery aq = new AQuery(getActivity());
        aq.ajax(URL, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // AQuery passes null json when the fetch or its JSON conversion failed. That case
                // shows a retry message instead of touching the grid.
                if (json != null) {
                    dialog.dismiss();
                    Gson gson = new Gson();

                    JsonParser jsonParser = new JsonParser();
                    // Gson reads the reparsed text into User. totalHits becomes total_count and
                    // the hits list becomes datalist, its entries being User objects as well.
                    JsonElement jsonElement = jsonParser.parse(json.toString());
                    Type collectionType = new TypeToken<User>() {
                    }.getType();
                    User jsonFormate = gson.fromJson(jsonElement, collectionType);
                    total_count = jsonFormate.getTotalHits();
                    datalist = jsonFormate.getHits();
                    // Attaching the adapter only now guarantees getCount never runs before
                    // datalist has a value from this response.
                    grid.setAdapter(adapter);
                    grid.setNumColumns(2);
                } else {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "Please Try Again Latter..", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Per-cell holder of the image view and the favorites and likes text views, stored as the
     * cell's tag.
     */
    public class ViewHolder {

        private TextView tvfavorite, tvlike;
        private ImageView grid_image;
    }

    public class CustomGrid extends BaseAdapter {
        private Context mContext;

        /**
         * The shared ImageLoader singleton is initialised from this adapter's context with default
         * settings on every construction.
         */
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options;

        public CustomGrid(Context c) {
            mContext = c;
            // The nophotos drawable stands in while loading, for an empty URI and on failure.
            // Images are cached in memory and on disk with EXIF rotation respected.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.nophotos).showImageForEmptyUri(R.drawable.nophotos).showImageOnFail(R.drawable.nophotos).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
            imageLoader.init(ImageLoaderConfiguration.createDefault(c));
        }

        public int getCount() {
            return datalist.size();
        }

        public Object getItem(int position) {
            return datalist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new cell is inflated only when there is no view to recycle, and the holder travels
         * with the view through its tag. The child views are found again each time before the
         * preview image and the favorites and likes fields of datalist[position] are bound.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater comes from the fragment's context field, not the adapter's mContext.
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder mViewHolder;
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.wallet_test_layout, parent, false);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            mViewHolder.tvfavorite = (TextView) convertView.findViewById(R.id.tvfileinfo);
            mViewHolder.tvlike = (TextView) convertView.findViewById(R.id.tvlocaton);
            mViewHolder.grid_image = (ImageView) convertView.findViewById(R.id.album_image);
            imageLoader.displayImage(datalist.get(position).previewURL, mViewHolder.grid_image, options);
            mViewHolder.tvfavorite.setText(datalist.get(position).favorites);
            mViewHolder.tvlike.setText(datalist.get(position).likes);
            return convertView;

        }
    }

}
