/*
 * Runs the gallery's main screen. It has a full-screen toolbar with a navigation drawer, and a
 * radio group and a bottom navigation bar that both swap fragments into one container. It also has
 * a slide-in context menu that opens the camera or dialogs for sort order, list or grid view, grid
 * column count and theme colour. onCreate asks for storage and camera permissions, wires these
 * controls and, when ads are active, builds two interstitials. A drawer choice stores its target
 * in Ad_id and shows whichever ad is loaded, and that ad's close callback then starts the screen
 * Ad_id names. Most settings are written through Constant and take effect by finishing the
 * activity and restarting it with its own intent.
 */
package gallery.photovideo.vault.copper.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ss.bottomnavigation.BottomNavigation;
import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

import gallery.photovideo.vault.copper.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import gallery.photovideo.vault.copper.Pattern.UnlockPatternActivity;
import gallery.photovideo.vault.copper.Pattern.UnlockPinEntryView;
import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.SavePhoto.SmarteyeListActivity;
import gallery.photovideo.vault.copper.ads.ActivityPrivacyPolicy;
import gallery.photovideo.vault.copper.ads.CopperLab_Const;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements the drawer listener and the context-menu click and long-click interfaces. The
 * drawer's real item handling is the anonymous listener set in onCreate, not this class's own
 * onNavigationItemSelected.
 */
public class MainActivity_New extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnMenuItemClickListener, OnMenuItemLongClickListener {
    /**
     * Held statically and assigned in onCreate. It must be set before findId and changethem run,
     * because changethem colours it directly.
     */
    public static Toolbar toolbar;
    /**
     * Grid column count picked in the Feed dialog, from 2 to 5. It is static, so every instance
     * shares it. It is also set when the dialog only shows the list-view alert.
     */
    public static int COLUMN_NO = 0;
    public static String LIST_VALUE = "list";
    /**
     * Starting colour handed to the theme colour picker; white unless something else assigns it.
     */
    public static int currentBackgroundColor = Color.WHITE;
    private String list_value;
    private BottomNavigation bottom_navigation;
    /**
     * Text flag holding "true" or "false", compared case-insensitively in onCreate rather than
     * held as a boolean.
     */
    public static String ACTION_VIEW1 = "false";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    Context Mcontext;
    /**
     * Copied from the launching intent's "EXIT" string extra; stays null when the intent carries
     * no extras.
     */
    private String EXIT;
    /**
     * Interstitial from the com.facebook.ads library. It stays null when
     * CopperLab_Const.isActive_ad is false, which is why every show site tests for null before
     * isAdLoaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * Interstitial from the Google Mobile Ads library. Like the other one, it is only created
     * inside the active-ads block of onCreate.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Target to open once an interstitial closes: 0 AdvanceSettingActivity, 1
     * SmarteyeListActivity, 2 PhotoVault_Home_Activity, 4 the privacy-policy URL. The drawer
     * writes it just before showing an ad, and both close callbacks read it.
     */
    private int Ad_id;
    private ImageView img_back, img_menu, ivsearch, img_gif;
    private TextView tvname;
    /**
     * Same view as R.id.drawer_layout; onBackPressed looks it up again as a plain DrawerLayout.
     */
    private FullDrawerLayout drawer;
    /**
     * Back presses counted since the last fragment switch. A press that only closes the drawer
     * still counts, so it is one of the two presses needed to exit.
     */
    private int backPressCounter = 0;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Current theme colour. 0 means none was chosen, which changethem draws as a black toolbar
     * with a white bottom bar.
     */
    private int color_value;
    /**
     * List or grid setting, read again each time a column option in the Feed dialog is picked.
     */
    private String view_type;

    /**
     * Returns true only when write storage, camera and read storage are all granted. A single
     * missing grant makes onCreate request all three again.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(MainActivity_New.this, WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(MainActivity_New.this, CAMERA);
        int result2 = ContextCompat.checkSelfPermission(MainActivity_New.this, READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for all three permissions in one system dialog. The array order here (write, camera,
     * read) is the order of grantResults that onRequestPermissionsResult indexes 0, 1 and 2.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // All three results must be granted; an empty result array falls to the denial
                // toast. On success the activity finishes and restarts with the same intent, so
                // onCreate runs again with access in place. A partial grant only shows the toast,
                // and the current screen keeps running.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity_New.this, "Permission Granted, Now you can access Write External Storage.", Toast.LENGTH_SHORT).show();
                    finish();
                    startActivity(getIntent());
                } else {
                    Toast.makeText(MainActivity_New.this, "Permission Denied, You have to grant Permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Fullscreen is set on the window after the layout is inflated and hides the status bar
        // for this activity.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Mcontext = getApplicationContext();
        // The prompt is only issued for SDK levels above LOLLIPOP. Setup below does not wait for
        // the answer, so the rest of onCreate runs while the dialog is still open.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !checkPermission()) {
            requestPermission();
        }
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.d("EXIT FALSE", "");
        } else {
            EXIT = extras.getString("EXIT");
        }
        // The toolbar must become the action bar before the drawer toggle is built on it and
        // before findId sets its title view.
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        findId();

        drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer. syncState sets the icon to
        // match whether the drawer is currently open.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer);
        drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // When the toggle shows an up arrow instead of the drawer icon, a tap goes to
        // onBackPressed, so it counts toward the double-press exit.
        mDrawerToggle.setToolbarNavigationClickListener(new BackPressClickListener());
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view123);
        // The settings, SmarteyeListActivity and photo-vault items first try to show a loaded
        // interstitial. If one is shown, the screen opens later from that ad's close callback
        // through Ad_id. If none is loaded, the screen opens at once and a StartAppAd follows. The
        // privacy-policy item opens ActivityPrivacyPolicy directly with no ad and leaves the
        // drawer open.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) { int id = item.getItemId();
                switch (id) {
                    case R.id.nav_setting:
                        // Ad_id must be written before show(), because the close callback is the
                        // only place that opens the screen when an ad is displayed.
                        Ad_id = 0;
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent intent = new Intent(MainActivity_New.this, AdvanceSettingActivity.class);
                            startActivity(intent);
                            drawer.closeDrawers();
                            StartAppAd.showAd(MainActivity_New.this);
                        }
                        break;
                    case R.id.nav_smart_eye:
                        Ad_id = 1;
                        // This item tries the facebook-ads interstitial before the gms one, the
                        // reverse order of the settings and photo-vault items.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Intent intent2 = new Intent(MainActivity_New.this, SmarteyeListActivity.class);
                            startActivity(intent2);
                            StartAppAd.showAd(MainActivity_New.this);
                            drawer.closeDrawers();
                        }
                        break;
                    case R.id.nav_photo_valut:
                        Ad_id = 2;
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent intent1 = new Intent(MainActivity_New.this, PhotoVault_Home_Activity.class);
                            startActivity(intent1);
                            drawer.closeDrawers();
                            StartAppAd.showAd(MainActivity_New.this);
                        }
                        break;
                    case R.id.nav_privacypolicy:
                        Intent intent3 = new Intent(MainActivity_New.this, ActivityPrivacyPolicy.class);
                        startActivity(intent3);
                        break;
                }
                // Returning true marks the tapped item as selected in the drawer, including ids
                // that match no case.
                return true;
            }
        });
        // Must be assigned before the toolbar's context_menu action can run, since
        // onOptionsItemSelected shows the menu dialog through it.
        fragmentManager = getSupportFragmentManager();
        initMenuFragment();
        // Both interstitials are built only when ads are active. Otherwise both fields stay null
        // and every drawer item takes its no-ad branch.
        if (CopperLab_Const.isActive_ad)
        {
            interstitialAd = new InterstitialAd(this, CopperLab_Const.FB_INTRESTITIAL_AD_PUB_ID_2_NEW);
            if (CopperLab_Const.isActive_ad) {
                // Loading starts before the listener is attached. Any exception from attaching the
                // listener is caught and dropped, and setup carries on.
                interstitialAd.loadAd();
                try {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (Ad_id == 0) {
                                Intent intent = new Intent(MainActivity_New.this, AdvanceSettingActivity.class);
                                startActivity(intent);
                                drawer.closeDrawers();
                            } else if (Ad_id == 1) {
                                Intent intent2 = new Intent(MainActivity_New.this, SmarteyeListActivity.class);
                                startActivity(intent2);
                                drawer.closeDrawers();
                            } else if (Ad_id == 2) {
                                Intent intent1 = new Intent(MainActivity_New.this, PhotoVault_Home_Activity.class);
                                startActivity(intent1);
                                drawer.closeDrawers();
                            } else if (Ad_id == 4) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(CopperLab_Const.PRIVACY_POLICY));
                                startActivity(i);
                                drawer.closeDrawers();
                            }
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } catch (Exception e) {
                }
            }

            // The gms interstitial object is created whenever ads are active. Its ad unit id and
            // listener are set inside the try, and requestNewInterstitial starts the first load.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            if (CopperLab_Const.isActive_ad) {
                try {
                    mInterstitialAd.setAdUnitId(CopperLab_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1);
                    mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {
                            if (Ad_id == 0) {
                                Intent intent = new Intent(MainActivity_New.this, AdvanceSettingActivity.class);
                                startActivity(intent);
                                drawer.closeDrawers();
                            } else if (Ad_id == 1) {
                                Intent intent2 = new Intent(MainActivity_New.this, SmarteyeListActivity.class);
                                startActivity(intent2);
                                drawer.closeDrawers();
                            } else if (Ad_id == 2) {
                                Intent intent1 = new Intent(MainActivity_New.this, PhotoVault_Home_Activity.class);
                                startActivity(intent1);
                                drawer.closeDrawers();
                            } else if (Ad_id == 4) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(CopperLab_Const.PRIVACY_POLICY));
                                startActivity(i);
                                drawer.closeDrawers();
                            }
                            requestNewInterstitial();
                        }
                    });
                    requestNewInterstitial();
                } catch (Exception e) {
                }
            }
        }
        RadioGroup rgViews = (RadioGroup) findViewById(R.id.rg_views);
        // Maps each radio button to a setFragments position: album 3, camera 4, video 5, setting
        // 6. A checkedId matching none of them shows nothing new.
        RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, @IdRes int checkedId) {
                if (checkedId == R.id.rb_album) {
                    setFragments(3);
                } else if (checkedId == R.id.rb_camera) {
                    setFragments(4);
                } else if (checkedId == R.id.rb_video) {
                    setFragments(5);
                } else if (checkedId == R.id.rb_setting) {
                    setFragments(6);
                }
            }
        };
        rgViews.setOnCheckedChangeListener(checkedChangeListener);

        bottom_navigation = (BottomNavigation) findViewById(R.id.bottom_navigation);
        // changethem runs with the stored value even when it is 0. For 0 it paints a black toolbar
        // and a white bottom bar, and color_value is then set to the black resource colour. For a
        // non-zero value the same colour is applied a second time.
        color_value = Constant.getThemeColor(this);
        changethem(color_value);
        if (color_value == 0) {
            color_value = getResources().getColor(R.color.black);
        } else {
            changethem(color_value);
        }
        // The bottom tabs reuse positions 3, 4 and 5. There is no tab for position 6, which only
        // the radio group reaches.
        bottom_navigation.setOnSelectedItemChangeListener(new OnSelectedItemChangeListener() {
            @Override
            public void onSelectedItemChanged(int itemId) {
                switch (itemId) {
                    case R.id.tab_home:
                        setFragments(3);

                        break;
                    case R.id.tab_camera:
                        setFragments(4);

                        break;
                    case R.id.tab_video:
                        setFragments(5);

                        break;
                }
            }
        });
        // Must run before the ACTION_VIEW1 check below, because this call is where the flag is
        // raised for an incoming image.
        handleReceivedIntent();
        // ACTION_VIEW1 is static and is set to "true" only by handleReceivedIntent. It is set
        // back here, so only the instance that received the image starts the next screen.
        if (ACTION_VIEW1.equalsIgnoreCase("true")) {
            ACTION_VIEW1 = "false";
            // With the app lock off, another MainActivity_New is started on top. With it on, the
            // unlock screen for the stored password type opens. Only "pin" (any case) picks
            // UnlockPinEntryView; every other type gets UnlockPatternActivity.
            boolean lock_value = Constant.getApplicationLocvalue(this);
            if (lock_value == false) {
                Intent mIntent = new Intent(MainActivity_New.this, MainActivity_New.class);
                startActivity(mIntent);
            } else {
                if (Constant.getPasswordType(this).equalsIgnoreCase("pin")) {
                    Intent intent = new Intent(this, UnlockPinEntryView.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, UnlockPatternActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Raises ACTION_VIEW1 only for an ACTION_VIEW intent whose MIME type starts with "image/". Any
     * other action, a null type or a non-image type leaves the flag as it was.
     */
    private void handleReceivedIntent() {
        Intent intent = getIntent();
        final String action = intent.getAction();
        final String type = intent.getType();

        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            // Grab the EXTRA_STREAM from the received Intent
            if (type.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                Uri uri = intent.getData();
                String URI = uri.toString();
                // Uri.decode turns percent escapes into characters, and the replace then removes
                // any "%20" still left. For example, "a%2520b" decodes to "a%20b" and then becomes
                // "a b".
                URI = Uri.decode(URI);
                URI = URI.replace("%20", " ");
                ACTION_VIEW1 = "true";
            }
        }
    }

    /**
     * Builds an AdRequest with a test device id and loads the gms interstitial into the same
     * object. It is called once at setup and again after each close. mInterstitialAd must be
     * non-null, which holds only inside the active-ads block.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Adjusts the shared toolbar layout for this screen: the back, menu and search icons are
     * hidden and the title reads "Gallery" at size 17, which setTextSize measures in sp.
     */
    private void findId() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        tvname = (TextView) findViewById(R.id.tvname);

        img_back.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);
        img_menu.setVisibility(View.GONE);
        tvname.setTextSize(17);
        tvname.setText("Gallery");

    }

    /**
     * A value of 0 means no colour was picked, giving a black toolbar and a white bottom bar; any
     * other value colours both bars alike. toolbar and bottom_navigation must already be set, so
     * the call must follow their lookups in onCreate.
     */
    private void changethem(int selectedColor) {
        if (selectedColor == 0) {
            color_value = selectedColor;
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            bottom_navigation.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            color_value = selectedColor;
            toolbar.setBackgroundColor(selectedColor);
            bottom_navigation.setBackgroundColor(selectedColor);
        }
    }

    /**
     * Saves the picked colour through Constant.setThemeColor and reads it back into color_value.
     * No view is recoloured here; the restart after the picker's OK applies it through onCreate.
     */
    private void changeBackgroundColor(int selectedColor) {
        Constant.setThemeColor(this, selectedColor);
        color_value = Constant.getThemeColor(this);
    }

    private void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the toolbar's navigation icon behave like the system back key, counter included.
     */
    class BackPressClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Closes the drawer on the start edge; calling it when the drawer is already closed changes
     * nothing visible.
     */
    private void closeDrawer() {
        drawer.closeDrawer(Gravity.START);
    }

    /**
     * Uses a press counter rather than a time window, so exit happens on exactly the second
     * counted press at any interval. For example, with the drawer open, press 1 closes it (count
     * 1) and press 2 exits. When exiting with the app lock on, UnlockPatternActivity is started
     * with CLEAR_TOP and a boolean EXIT extra set to true.
     */
    @Override
    public void onBackPressed() {
        backPressCounter++;
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The counter goes back to 0 before exiting, so this instance, if kept, starts a new
            // count.
            if (backPressCounter == 2) {
                backPressCounter = 0;
                super.onBackPressed();
                if (Constant.getApplicationLocvalue(this)) {
                    Intent intent = new Intent(this, UnlockPatternActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("EXIT", true);
                    startActivity(intent);
                } else {
                    super.onBackPressed();
                }
            } else {
                Toast.makeText(MainActivity_New.this, "Press again to exit", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Required by the interface but only returns true; the drawer's item taps go to the listener
     * set in onCreate.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Positions 3 and 5 choose a list or grid fragment from Constant.getlist: "list" in any case
     * gives the list variant, and any other stored value gives the grid variant. Only positions 3
     * to 6 create a fragment.
     */
    private void setFragments(int position) {
        Fragment fragment = null;
        switch (position) {
            case 3:
                list_value = Constant.getlist(this);
                if (list_value.equalsIgnoreCase("list")) {
                    fragment = new ListFragment();
                } else {
                    fragment = new GalleryFragment();
                }
                break;
            case 4:
                fragment = new CameraFragment();
                break;
            case 5:
                list_value = Constant.getlist(this);
                if (list_value.equalsIgnoreCase("list")) {
                    fragment = new VideoAllbumFragment();
                } else {
                    fragment = new VideoAllbumGridViewFragment();
                }
                break;
            case 6:
                fragment = new Setting_Fragment();
                break;
        }
        // Replacing the container removes whichever fragment was shown before. The transaction is
        // not added to the back stack, so the back key never returns to an earlier fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_fragment_containers, fragment);
        transaction.commit();
        // Every fragment switch restarts the double-press count and closes the drawer, whether the
        // switch came from the drawer, the radio group or the bottom bar.
        backPressCounter = 0;
        closeDrawer();
    }

    //Show menu
    private FragmentManager fragmentManager;
    /**
     * Built once in initMenuFragment and reused each time the toolbar's menu action is tapped.
     */
    private ContextMenuDialogFragment mMenuDialogFragment;

    /**
     * Builds the context-menu dialog once, with its height offset from the toolbar height
     * dimension. The order of getMenuObjects fixes the position numbers onMenuItemClick switches
     * on. Tapping outside does not close it.
     */
    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        menuParams.setClosableOutside(false);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
        mMenuDialogFragment.setItemLongClickListener(this);
    }

    /**
     * The list order sets the click positions: 0 close, 1 camera, 2 sort, 3 change view, 4 feed, 5
     * theme. Reordering or adding items here changes what each click does in onMenuItemClick.
     */
    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();

        MenuObject close = new MenuObject();
        close.setResource(R.drawable.ctx_menu_close);

        MenuObject camera = new MenuObject("Open Camera");
        camera.setResource(R.drawable.ctx_menu_camera);

        MenuObject sort = new MenuObject("Sort by");
        sort.setResource(R.drawable.ctx_menu_sort);

        MenuObject view = new MenuObject("Change View");
        view.setResource(R.drawable.ctx_menu_application_theam);

        MenuObject Feed = new MenuObject("Feed");
        Feed.setResource(R.drawable.ctx_menu_feed);

        MenuObject theme = new MenuObject("Theme");
        theme.setResource(R.drawable.ctx_menu_theme);

        menuObjects.add(close);
        menuObjects.add(camera);
        menuObjects.add(sort);
        menuObjects.add(view);
        menuObjects.add(Feed);
        menuObjects.add(theme);


        return menuObjects;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.context_menu: {
                // The tag lookup stops a second menu dialog from being shown while one is already
                // attached to the fragment manager.
                if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                    mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
                }
                break;
            }
        }
        // Every item, including the context menu, still passes to the superclass, which also sees
        // the drawer toggle's home button.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Position 0 is the close item and does nothing beyond the menu closing itself. Position 1
     * fires the image-capture intent, 2 opens the sort dialog, 3 the view dialog, 4 the Feed
     * dialog and 5 the colour picker. Any other position does nothing.
     */
    @Override
    public void onMenuItemClick(View clickedView, int position) {
        if (position == 0) {

        } else if (position == 1) {
            // Started with startActivity rather than for a result, so the captured photo is never
            // returned to this activity.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivity(intent);
        } else if (position == 2) {
            // Neither back nor an outside tap closes this dialog; only Cancel or OK ends it.
            final Dialog introDialog = new Dialog(this);
            introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            introDialog.setContentView(R.layout.custom_dialog_change_short);
            introDialog.setCancelable(false);
            introDialog.setCanceledOnTouchOutside(false);
            Window window = introDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            TextView tvname = (TextView) window.findViewById(R.id.tvname);
            TextView choose_order_tv = (TextView) window.findViewById(R.id.choose_order_tv);
            TextView choose_type_tv = (TextView) window.findViewById(R.id.choose_type_tv);

            final Button cancleButton = (Button) window.findViewById(R.id.buttonCancel);
            final Button buttonOk = (Button) window.findViewById(R.id.buttonOk);
            RadioGroup grpnamebutton = (RadioGroup) window.findViewById(R.id.grpnamebutton);
            RadioGroup groupascendingbutton = (RadioGroup) window.findViewById(R.id.groupascendingbutton);


            cancleButton.setText("CANCEl");
            tvname.setText("Change View");

            // Titles take the stored theme colour only when one is set. For 0 the layout's own
            // colours stay.
            color_value = Constant.getThemeColor(this);
            if (color_value != 0) {
                tvname.setTextColor(color_value);
                choose_order_tv.setTextColor(color_value);
                choose_type_tv.setTextColor(color_value);
            }
            // Each choice writes its MediaStore column name at once, before OK is pressed. Cancel
            // only dismisses the dialog, so a choice made and then cancelled stays stored.
            grpnamebutton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radioname) {
                        Constant.setordername(MainActivity_New.this, MediaStore.MediaColumns.DISPLAY_NAME);
                    } else if (checkedId == R.id.radiodate_added) {
                        Constant.setordername(MainActivity_New.this, MediaStore.MediaColumns.DATE_ADDED);
                    } else if (checkedId == R.id.radiodate_mofidied) {
                        Constant.setordername(MainActivity_New.this, MediaStore.MediaColumns.DATE_MODIFIED);
                    } else if (checkedId == R.id.radiosize) {
                        Constant.setordername(MainActivity_New.this, MediaStore.MediaColumns.SIZE);
                    }
                }
            });
            groupascendingbutton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The values carry a leading space, so placed after a column name such as
                    // "date_added" they read "date_added DESC".
                    if (checkedId == R.id.radioascending) {
                        Constant.setordervalue(MainActivity_New.this, " ASC");
                    } else if (checkedId == R.id.radiodecending) {
                        Constant.setordervalue(MainActivity_New.this, " DESC");
                    }
                }
            });
            cancleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    introDialog.dismiss();
                }
            });
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK stores nothing itself, since the radio groups already did. It finishes
                    // and restarts the activity with the same intent, so the whole screen is
                    // rebuilt.
                    finish();
                    startActivity(getIntent());
                }
            });
            introDialog.show();
        } else if (position == 3) {
            final Dialog introDialog = new Dialog(this);
            introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            introDialog.setContentView(R.layout.custom_dialog_change_view);
            introDialog.setCancelable(false);
            introDialog.setCanceledOnTouchOutside(false);
            Window window = introDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            TextView tvname = (TextView) window.findViewById(R.id.tvname);
            final Button cancleButton = (Button) window.findViewById(R.id.buttonCancel);
            RadioGroup grpchangeviewbutton = (RadioGroup) window.findViewById(R.id.grpchangeviewbutton);
            cancleButton.setText("CANCEl");
            tvname.setText("Change View");
            color_value = Constant.getThemeColor(this);
            if (color_value != 0) {
                tvname.setTextColor(color_value);
            }
            // There is no OK button here: picking list or grid saves it and restarts the activity
            // at once. Cancel closes the dialog without a change.
            grpchangeviewbutton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radiolist) {
                        Constant.setlist(MainActivity_New.this, "list");

                        finish();
                        startActivity(getIntent());
                    } else if (checkedId == R.id.radiogrid) {
                        Constant.setlist(MainActivity_New.this, "grid");
                        finish();
                        startActivity(getIntent());
                    }
                }
            });
            cancleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    introDialog.dismiss();
                }
            });
            introDialog.show();
        } else if (position == 4) {
            final Dialog introDialog = new Dialog(this);
            introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            introDialog.setContentView(R.layout.custom_dialog_feed);
            introDialog.setCancelable(false);
            introDialog.setCanceledOnTouchOutside(false);
            Window window = introDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            TextView tvname = (TextView) window.findViewById(R.id.tvname);
            final Button cancleButton = (Button) window.findViewById(R.id.buttonCancel);

            RadioGroup grpgridsizebuttn = (RadioGroup) window.findViewById(R.id.grpgridsizebutton);

            // Offers 2 to 5 columns. In list view, COLUMN_NO is still updated but nothing is saved
            // through Constant, and an alert asks to switch to grid first. In grid view the count
            // is saved and the activity restarts. For example, grid view plus radiogrid3 gives
            // COLUMN_NO 3, setcoloumnno with 3, then a restart.
            grpgridsizebuttn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radiogrid2) {
                        view_type = Constant.getlist(MainActivity_New.this);
                        if (view_type.equalsIgnoreCase("list")) {
                            COLUMN_NO = 2;
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_New.this);
                            builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                    .setCancelable(false)
                                    .setTitle("Alert")
                                    .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            // The alert must be shown before getButton is called, because its
                            // buttons only exist once it is shown.
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            nbutton.setTextColor(getResources().getColor(R.color.black));
                            Button nbutton1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            nbutton1.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            COLUMN_NO = 2;
                            Constant.setcoloumnno(MainActivity_New.this, 2);
                            finish();
                            startActivity(getIntent());
                        }
                    } else if (checkedId == R.id.radiogrid3) {
                        view_type = Constant.getlist(MainActivity_New.this);
                        if (view_type.equalsIgnoreCase("list")) {
                            COLUMN_NO = 3;
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_New.this);
                            builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                    .setCancelable(false)
                                    .setTitle("Alert")
                                    .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            nbutton.setTextColor(getResources().getColor(R.color.black));
                            Button nbutton1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            nbutton1.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            COLUMN_NO = 3;
                            Constant.setcoloumnno(MainActivity_New.this, 3);
                            finish();
                            startActivity(getIntent());
                        }
                    } else if (checkedId == R.id.radiogrid4) {
                        view_type = Constant.getlist(MainActivity_New.this);
                        if (view_type.equalsIgnoreCase("list")) {
                            COLUMN_NO = 4;
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_New.this);
                            builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                    .setCancelable(false)
                                    .setTitle("Alert")
                                    .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            nbutton.setTextColor(getResources().getColor(R.color.black));
                            Button nbutton1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            nbutton1.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            COLUMN_NO = 4;
                            Constant.setcoloumnno(MainActivity_New.this, 4);
                            finish();
                            startActivity(getIntent());
                        }
                    } else if (checkedId == R.id.radiogrid5) {
                        view_type = Constant.getlist(MainActivity_New.this);
                        if (view_type.equalsIgnoreCase("list")) {
                            COLUMN_NO = 5;
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_New.this);
                            builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                    .setCancelable(false)
                                    .setTitle("Alert")
                                    .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            nbutton.setTextColor(getResources().getColor(R.color.black));
                            Button nbutton1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            nbutton1.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            COLUMN_NO = 5;
                            Constant.setcoloumnno(MainActivity_New.this, 5);
                            finish();
                            startActivity(getIntent());
                        }
                    }
                }
            });
            // Cancel only dismisses the dialog. A column count already saved by a grid-view pick
            // has restarted the activity by then.
            cancleButton.setText("CANCEl");
            tvname.setText("Feed");
            color_value = Constant.getThemeColor(this);
            if (color_value != 0) {
                tvname.setTextColor(color_value);
            }
            cancleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    introDialog.dismiss();
                }
            });
            introDialog.show();
        } else if (position == 5) {
            // The picker opens on currentBackgroundColor with a flower-style wheel at density 12
            // and no hex entry field. Live changes are only logged, and a selection only shows its
            // hex in a toast. OK stores the colour and restarts so that onCreate's changethem
            // paints the bars. Cancel leaves everything as it was.
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose Colour")
                    .initialColor(currentBackgroundColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorChangedListener(new OnColorChangedListener() {
                        @Override
                        public void onColorChanged(int selectedColor) {
                            Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                        }
                    })
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                            toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            // The colour is stored before the restart below, because the new
                            // instance reads it back from Constant in onCreate.
                            changeBackgroundColor(selectedColor);
                            if (allColors != null) {
                                StringBuilder sb = null;
                                for (Integer color : allColors) {
                                    if (color == null)
                                        continue;
                                    if (sb == null)
                                        sb = new StringBuilder("Color List:");
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                            finish();
                            startActivity(getIntent());
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .showColorEdit(false)
                    .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                    .build()
                    .show();
        }
    }

    /**
     * Long clicks on context-menu items only write the position to the log and trigger no action.
     */
    @Override
    public void onMenuItemLongClick(View clickedView, int position) {
        Log.d("", "Long clicked on position: " + position);
    }
}
