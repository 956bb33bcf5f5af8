/*
 * Runs the splash screen. It animates the app layout, posts the package name to an ad service to
 * load ad unit IDs into CopperLab_Const's static fields, and then sends the user onward. Only on
 * the first launch does a separate background task post a download-count update. Routing starts
 * when the ad fetch ends, whether or not it succeeded, after a further two seconds. Until
 * SECURITY_PERMISSION is 1 it shows a security dialog. After that it opens PermissionActivity, the
 * main screen or an unlock screen, depending on the stored flags.
 */
package gallery.photovideo.vault.copper.ads;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import gallery.photovideo.vault.copper.Pattern.UnlockPatternActivity;
import gallery.photovideo.vault.copper.Pattern.UnlockPinEntryView;
import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.activity.Constant;
import gallery.photovideo.vault.copper.activity.MainActivity_New;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Ads_SplashActivity extends AppCompatActivity {

    public static final String HOST_URL = "https://adservice.example/prank_adservice/";

    TextView appname, tagline;
    ImageView img_home;
    private Ads_SplashActivity mContext;
    /**
     * Stays 0 when the request or JSON parsing fails, and in that case no ad ID is assigned.
     */
    private int success = 0;

    String result = "";

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private SharedPreferences sharedPreferences;
    private int theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = Ads_SplashActivity.this;

        img_home = (ImageView) findViewById(R.id.img_home);
        tagline = (TextView) findViewById(R.id.tagline);
        appname = (TextView) findViewById(R.id.appname);

        Animation mAnim = AnimationUtils.loadAnimation(this,
                R.anim.grow_from_bottomleft_to_topright);
        LinearLayout mRlayout = (LinearLayout) findViewById(R.id.ll_app);
        mRlayout.setAnimation(mAnim);

        // Turns off the StartApp SDK's own splash ad so it does not show on top of this screen.
        StartAppAd.disableSplash();

        // Routing depends on this task: nextActivity is called only from its onPostExecute, so the
        // splash waits for the fetch to end.
        final AdIDExitFetch getAdDataStart = new AdIDExitFetch();
        getAdDataStart.execute();

        // checkNewInstall returns the flag's value from before the call, so it is false only on
        // the first launch, and only then is the counter posted.
        boolean flag = checkNewInstall();
        if (!flag)
            new UpdateDownloadCounter().execute();

    }

    private static String INSTALL_PREF = "install_pref_infius";

    /**
     * Reads a boolean from the preferences file named after the package and returns that old
     * value. It sets the flag to true when it is unset, so the first call returns false and later
     * calls return true. commit writes synchronously.
     */
    private boolean checkNewInstall() {
        SharedPreferences sp = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);

        boolean install_pref = sp.getBoolean(INSTALL_PREF, false);
        if (!install_pref) {
            sp.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return install_pref;
    }

    /**
     * Shows a dialog that can't be dismissed by Back or an outside touch. Cancel closes the splash
     * without going further. Ok stores SECURITY_PERMISSION as 1, so later launches skip the
     * dialog, and then routes the same way nextActivity does.
     */
    public void showsecurityDialouge() {
        final Dialog introDialog = new Dialog(this);
        introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        introDialog.setContentView(R.layout.custom_dialog_security_permission);
        introDialog.setCancelable(false);
        introDialog.setCanceledOnTouchOutside(false);
        Window window = introDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final Button okButton = (Button) window.findViewById(R.id.buttonAccept);
        final Button cancleButton = (Button) window.findViewById(R.id.buttonCancel);
        okButton.setText("Ok");
        cancleButton.setText("CANCEl");
        cancleButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                introDialog.dismiss();
                                                finish();
                                            }

                                        }
        );


        okButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Constant.setSECURITY_PERMISSION(mContext, 1);
                                            introDialog.dismiss();
                                            // PermissionActivity is used only on Android 6.0 (M)
                                            // and later when the stored permission flag is 0.
                                            // CLEAR_TOP removes any activities stacked above an
                                            // existing instance of it.
                                            if (Constant.getPermission(mContext) == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                Intent i = new Intent(mContext, PermissionActivity.class);
                                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(i);
                                                finish();

                                            } else {

                                                // With no app lock the main screen opens directly.
                                                // Otherwise the stored password type chooses the
                                                // unlock screen: "pattern" (case ignored) opens the
                                                // pattern screen, and any other value opens the PIN
                                                // screen.
                                                boolean lock_value = Constant.getApplicationLocvalue(mContext);
                                                if (lock_value == false) {
                                                    Intent i = new Intent(getBaseContext(), MainActivity_New.class);
                                                    startActivity(i);
                                                } else {


                                                    if (Constant.getPasswordType(mContext).equalsIgnoreCase("pattern")) {
                                                        Intent i = new Intent(getBaseContext(), UnlockPatternActivity.class);
                                                        startActivity(i);
                                                    } else {
                                                        Intent i = new Intent(getBaseContext(), UnlockPinEntryView.class);
                                                        startActivity(i);
                                                    }
                                                }
                                                // Outside the lock branches, so the splash closes
                                                // whichever screen was opened.
                                                finish();
                                            }
                                        }
                                    }

        );

        introDialog.show();


    }


    /**
     * new Handler() binds to the calling thread's looper. That is the main thread, because this is
     * called from onPostExecute, so the runnable can show dialogs and start activities.
     */
    public void nextActivity() {

        new Handler().postDelayed(new Runnable() {
            // Using handler with postDelayed called runnable run method
            @Override
            public void run() {
                // Back during the fetch or the delay has finished the splash: it opens nothing.
                if (isFinishing()) {
                    return;
                }
                // The dialog path is taken until the user taps Ok once. After that
                // SECURITY_PERMISSION is 1 and routing happens right after the delay.
                if (Constant.getSECURITY_PERMISSION(mContext) == 1) {
                    if (Constant.getPermission(mContext) == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent i = new Intent(mContext, PermissionActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();

                    } else {

                        boolean lock_value = Constant.getApplicationLocvalue(mContext);
                        if (lock_value == false) {
                            Intent i = new Intent(getBaseContext(), MainActivity_New.class);
                            startActivity(i);
                        } else {


                            if (Constant.getPasswordType(mContext).equalsIgnoreCase("pattern")) {
                                Intent i = new Intent(getBaseContext(), UnlockPatternActivity.class);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(getBaseContext(), UnlockPinEntryView.class);
                                startActivity(i);
                            }
                        }
                        // Closes the splash for either lock outcome, so Back from the next screen
                        // does not come back here.
                        finish();
                    }
                } else {
                    showsecurityDialouge();
                }

            }
        }, 2000); // wait for 2 seconds
    }


    /**
     * Posts the package name as the form field packagename to the ad service. On a success reply
     * it copies the returned IDs into CopperLab_Const's static fields, where the rest of the app
     * reads them.
     */
    public class AdIDExitFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String adurl = "https://adservice.example/prank_adservice/getalladswithadid.php";
            HttpClient httpclient = new DefaultHttpClient();
            // Connect and read timeouts are each 10 000 ms, so an unreachable service holds the
            // splash until a timeout fires, and the 2 s delay comes after that.
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 10000);
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), 10000);
            HttpPost httppost = new HttpPost(adurl);

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response;
                response = httpclient.execute(httppost);
                String jsonResult = EntityUtils.toString(response.getEntity());

                Log.i("getAdDataExit:", "" + mContext.getPackageName());
                Log.i("Response AdPopup: ", "" + jsonResult);

                JSONObject jsnobject = new JSONObject(jsonResult);
                // getInt throws JSONException if the key is missing or not numeric; the catch
                // below swallows it.
                success = jsnobject.getInt("success");

                if (success == 1) {
                    JSONObject ad_id = jsnobject.getJSONObject("ad_data");
                    // is_ad_screen_active comes from the top-level object and the IDs from the
                    // nested ad_data object. A missing key throws partway through, so the IDs
                    // assigned before it stay set and the later ones keep their old values.
                    CopperLab_Const.AD_SCREEN_VISIBLE = jsnobject.getString("is_ad_screen_active");

                    CopperLab_Const.FB_NATIVE_PUB_ID_1_NEW = ad_id.getString("f_native_ad_id1");
                    CopperLab_Const.FB_NATIVE_PUB_ID_2_NEW = ad_id.getString("f_native_ad_id2");
                    CopperLab_Const.FB_INTRESTITIAL_AD_PUB_ID_1_NEW = ad_id.getString("f_interstial_ad_id1");
                    CopperLab_Const.FB_INTRESTITIAL_AD_PUB_ID_2_NEW = ad_id.getString("f_interstial_ad_id2");
                    CopperLab_Const.FB_BANNER_PUB_ID = ad_id.getString("f_banner_ad_id");

                    CopperLab_Const.REWARD_VIDEO = ad_id.getString("g_reward_ad_id");
                    CopperLab_Const.ADMOB_NATIVE_PUB_ID_1_NEW = ad_id.getString("g_native_ad_id1");
                    CopperLab_Const.ADMOB_NATIVE_PUB_ID_2_NEW = ad_id.getString("g_native_ad_id2");
                    CopperLab_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1 = ad_id.getString("g_interstial_ad_id1");
                    CopperLab_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2 = ad_id.getString("g_interstial_ad_id2");
                    CopperLab_Const.ADMOB_BANNER_PUB_ID = ad_id.getString("g_banner_ad_id");


                    CopperLab_Const.START_APP_ID = ad_id.getString("start_app_id");
                    // StartApp is initialized only after a successful fetch, using the ID the
                    // service returned.
                    StartAppSDK.init(mContext, CopperLab_Const.START_APP_ID, true);

                }

            } catch (ClientProtocolException e) {
            } catch (IOException | JSONException e) {
            }
            // All errors are swallowed, so the task always returns normally and onPostExecute
            // routes the user anyway.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, which nextActivity's Handler relies on.
            nextActivity();

        }

    }

    /**
     * Runs updateDownloadCounter off the main thread. It changes neither the UI nor the routing.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... input) {
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the package name to updatedownloadcount.php under CopperLab_Const.HOST_URL with 10 s
     * timeouts. The reply body is stored in result, and network errors are ignored.
     */
    private void updateDownloadCounter() {
        String adurl = CopperLab_Const.HOST_URL+"updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(httpclient.getParams(), 10000);
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response;
            response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("updateDownloadCounter: ", "" + getPackageName());
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
