/*
 * Builds the advanced settings screen, where four toggles turn the slide show, smart eye, photo
 * vault and sound options on or off, and a dialog picks the slide-show time. onCreate finds the
 * views, applies the theme colour, sets up the ads, then sets each toggle from its stored value
 * before attaching its listener. Every toggle listener writes the new state through Constant and
 * then shows the shared interstitial ad if one is loaded. The banner and interstitial are only
 * requested when CopperLab_Const.isActive_ad is true.
 */
package gallery.photovideo.vault.copper.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.github.channguyen.rsv.RangeSliderView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.ads.CopperLab_Const;

public class AdvanceSettingActivity extends AppCompatActivity {

    private ToggleButton switchButton;
    private boolean value;
    private ToggleButton switchButtonmagiceye;
    private ToggleButton switchButtphotovault;
    private ToggleButton switchButtonsound;
    private Toolbar toolbar;
    ImageView img_back;
    private InterstitialAd mInterstitialAd;
    private ImageView ivsearch;
    /**
     * Starts as a fixed ARGB value but is replaced in onCreate by the theme colour from Constant,
     * and updated again by changeBackgroundColor when that colour is nonzero.
     */
    private int color_value=0xa5000000;
    LinearLayout selecttime;
    TextView tvname;
    TextView slide_show_tv,select_time_tv,smart_eye_tv,photo_valut_tv,sound_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_setting);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        switchButton = (ToggleButton) findViewById(R.id.switchButton);
        switchButtonmagiceye = (ToggleButton) findViewById(R.id.switchButtonmagiceye);
        switchButtphotovault = (ToggleButton) findViewById(R.id.switchButtphotovault);
        switchButtonsound = (ToggleButton) findViewById(R.id.switchButtonsound);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        img_back = (ImageView) findViewById(R.id.img_back);
        ivsearch= (ImageView) findViewById(R.id.ivsearch);

        ivsearch.setVisibility(View.GONE);

        tvname= (TextView) findViewById(R.id.tvname);
        sound_tv= (TextView) findViewById(R.id.sound_tv);
        photo_valut_tv= (TextView) findViewById(R.id.photo_valut_tv);
        smart_eye_tv= (TextView) findViewById(R.id.smart_eye_tv);
        select_time_tv= (TextView) findViewById(R.id.select_time_tv);
        slide_show_tv= (TextView) findViewById(R.id.slide_show_tv);

        tvname.setText("Advance Setting");

        selecttime= (LinearLayout) findViewById(R.id.selecttime);
        setSupportActionBar(toolbar);
        // This must run after the five label TextViews are found above, because
        // changeBackgroundColor recolours them and would get null views if it ran earlier.
        color_value=Constant.getThemeColor(AdvanceSettingActivity.this);
        changeBackgroundColor(color_value);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The AdMob smart banner is built in code and added to banner_container03. The StartApp
        // banner is hidden at first and is only a fallback, so at most one of the two is visible.
        if (CopperLab_Const.isActive_ad) {


        final Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner03);
        final LinearLayout mAdView = (LinearLayout) findViewById(R.id.banner_container03);
        AdView adView = new AdView(AdvanceSettingActivity.this);
        adView.setAdSize(AdSize.SMART_BANNER);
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
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // The StartApp banner replaces the failed AdMob container only when a StartApp id
                // is set; otherwise the container stays as it is.
                if (!CopperLab_Const.START_APP_ID.isEmpty()) {
                    startAppBanner.showBanner();
                    mAdView.setVisibility(View.GONE);
                }
            }
        });
        }
        // The interstitial object is created even when ads are off, because every toggle listener
        // calls isLoaded on it. With ads off no request is made, so isLoaded stays false and
        // nothing is shown.
        mInterstitialAd = new InterstitialAd(this);
        if (CopperLab_Const.isActive_ad) {

            try {
                // set the ad unit ID
                mInterstitialAd.setAdUnitId(CopperLab_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1);
                // Reload the next ad once the current one is closed
                AdListener adListener = new AdListener() {
                    // Closing an ad starts loading the next one, so each later toggle change can
                    // show a fresh ad.
                    public void onAdClosed() {
                        requestNewInterstitial();
                    }

                    public void onAdLoaded() {

                    }
                };
                mInterstitialAd.setAdListener(adListener);
                // Initiate a generic request to load it with an ad
                requestNewInterstitial();
            } catch (Exception ex) {

            }
        }

        value = Constant.getslideshow(AdvanceSettingActivity.this);


        // The stored slide-show flag decides both the switch state and whether the time row is
        // shown. This runs before the listener is attached, so setting the initial state neither
        // writes it back nor shows an ad.
        if (Constant.getslideshow(AdvanceSettingActivity.this)) {
            switchButton.setChecked(true);
            selecttime.setVisibility(View.VISIBLE);
        } else {
            switchButton.setChecked(false);
            selecttime.setVisibility(View.GONE);
        }

        selecttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AdvanceSettingActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.time_dialouge, null);
                dialogBuilder.setView(dialogView);
                dialogBuilder.setTitle("Time Selection");
                RangeSliderView smallSlider = (RangeSliderView) dialogView.findViewById(R.id.rsv_small);


                final TextView tvtime=(TextView)dialogView.findViewById(R.id.tvtime);

                tvtime.setText("");
                // Each slide step saves its index right away. Dragging to index 3, for example,
                // shows "3  Second Selected" and calls Constant.settime(3). Because the value is
                // already stored, pressing Cancel does not undo it.
                RangeSliderView.OnSlideListener listener = new RangeSliderView.OnSlideListener() {
                    @Override
                    public void onSlide(int index) {
                        tvtime.setText(index+"  Second Selected");
                        Constant.settime(AdvanceSettingActivity.this, index);
                    }
                };
                smallSlider.setOnSlideListener(listener);

                // Done only shows a confirmation toast, because the time has already been saved by
                // the slide listener.
                dialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(AdvanceSettingActivity.this, "Slide Show is On", Toast.LENGTH_SHORT).show();
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                AlertDialog b = dialogBuilder.create();
                b.show();
                b.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                b.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));

            }
        });

        // The time row is visible only while the slide show is on. isChecked and
        // switchButton.isChecked() hold the same value here, so the flag stored in both branches
        // matches the new state.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    selecttime.setVisibility(View.VISIBLE);
                    Constant.setslideshow(AdvanceSettingActivity.this, switchButton.isChecked());

                } else {
                    selecttime.setVisibility(View.GONE);
                    Constant.setslideshow(AdvanceSettingActivity.this, switchButton.isChecked());
                    Toast.makeText(AdvanceSettingActivity.this, "Slide Show is Off", Toast.LENGTH_SHORT).show();
                }


                // Each of the four toggles ends this way: any change, on or off, shows the
                // interstitial if it has finished loading.
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });


        // Like the slide-show switch, the stored value is applied before the listener is attached,
        // so this initial setChecked has no side effects.
        if (Constant.getmagiceye(AdvanceSettingActivity.this)) {
            switchButtonmagiceye.setChecked(true);
        } else {
            switchButtonmagiceye.setChecked(false);
        }

        switchButtonmagiceye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    // Turning smart eye on is refused while the stored confirm-password string is
                    // empty. In that case the dialog cannot be cancelled, and its Done button sets
                    // the switch back to off. That fires this listener again with false, which
                    // stores false and shows the "Magic eye is Off" toast.
                    if (Constant.getconfirm_password_string(AdvanceSettingActivity.this).equalsIgnoreCase("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(AdvanceSettingActivity.this);

                        builder.setIcon(getResources().getDrawable(
                                R.drawable.application_alert)).setCancelable(false)
                                .setTitle("Alert")
                                .setMessage("To Start Smart-eye , you have to set Application lock first..")
                                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            final DialogInterface dialog,
                                            final int which) {
                                        dialog.dismiss();
                                        switchButtonmagiceye.setChecked(false);
                                    }
                                });

                        //Creating dialog box
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));

                    } else {
                        // A new true value is stored only when the password check passes. On the
                        // refused path the true value is never written.
                        Constant.setmagiceye(AdvanceSettingActivity.this, switchButtonmagiceye.isChecked());
                    }
                } else {
                    Constant.setmagiceye(AdvanceSettingActivity.this, switchButtonmagiceye.isChecked());
                    Toast.makeText(AdvanceSettingActivity.this, "Magic eye is Off", Toast.LENGTH_SHORT).show();
                }
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });



        // The stored photo vault flag is applied before its listener is attached, so setting the
        // initial state saves nothing and shows no ad.
        if (Constant.getphotovault(AdvanceSettingActivity.this)) {
            switchButtphotovault.setChecked(true);
        } else {
            switchButtphotovault.setChecked(false);
        }

        switchButtphotovault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches pass the switch's new state to Constant, so on and off are stored
                // the same way.
                if (isChecked) {
                    Constant.setphotovault(AdvanceSettingActivity.this, switchButtphotovault.isChecked());
                } else {
                    Constant.setphotovault(AdvanceSettingActivity.this, switchButtphotovault.isChecked());
                }
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });


        // The stored sound flag is applied before its listener is attached, following the same
        // order as the other toggles.
        if (Constant.getsound(AdvanceSettingActivity.this)) {
            switchButtonsound.setChecked(true);
        } else {
            switchButtonsound.setChecked(false);
        }
        switchButtonsound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Both branches store the switch's current state; unlike smart eye, no check or
                // toast runs for either value.
                if (isChecked) {
                    Constant.setsound(AdvanceSettingActivity.this, switchButtonsound.isChecked());
                } else {
                    Constant.setsound(AdvanceSettingActivity.this, switchButtonsound.isChecked());
                }
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });
    }


    /**
     * Used both for the first interstitial load in onCreate and for reloading after each close. A
     * load only starts after the ad unit id has been set in onCreate.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * A colour value of 0 leaves the labels in their layout colours and paints only the toolbar
     * black. Any other value becomes color_value and is applied to the toolbar and all five
     * labels.
     */
    private void changeBackgroundColor(int selectedColor) {
        if (selectedColor == 0) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            color_value = selectedColor;
            toolbar.setBackgroundColor(selectedColor);
            slide_show_tv.setTextColor(selectedColor);
            select_time_tv.setTextColor(selectedColor);
            smart_eye_tv.setTextColor(selectedColor);
            photo_valut_tv.setTextColor(selectedColor);
            sound_tv.setTextColor(selectedColor);
        }
    }

    /**
     * This only delegates to the default back behaviour. The toolbar back image calls it, so that
     * image acts the same as the system back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
