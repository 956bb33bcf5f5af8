/*
 * Two-tab wallpaper browser: position 0 is LatestFragment titled "Latest", and position 1 is
 * EditorFragment titled "Editor's Choice". TabLayout is bound to the ViewPager. The category is
 * taken from the intent before the layout and fragments are made, so both tabs read the value for
 * this launch.
 */
package gallery.photovideo.vault.copper.wallpaper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.wallpaper.fragment.EditorFragment;
import gallery.photovideo.vault.copper.wallpaper.fragment.LatestFragment;

public class WallPaper_Main_Activity extends AppCompatActivity {

    /**
     * The category both tabs search; the fragments read it when they build their URLs.
     */
    public static String TYPE = "beautiful";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra replaces the static value on every launch; when it is missing, the null is
        // turned back into "beautiful". Being static, the value from the last opened screen holds
        // for all tabs.
        TYPE = getIntent().getStringExtra("TYPE");
        if (TYPE == null) {
            TYPE = "beautiful";
        }
        setContentView(R.layout.activity_wallpaper_main);

        ViewPager pager = (ViewPager) findViewById(R.id.wallpaper_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the editor tab; getCount of 2 means only
                // position 1 reaches that branch.
                if (position == 0) {
                    return new LatestFragment();
                }
                return new EditorFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Latest" : "Editor's Choice";
            }
        });
        TabLayout tabs = (TabLayout) findViewById(R.id.wallpaper_tabs);
        // The tab labels come from getPageTitle.
        tabs.setupWithViewPager(pager);
    }
}
