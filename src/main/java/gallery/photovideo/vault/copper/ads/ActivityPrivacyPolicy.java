/*
 * Shows the privacy_policy layout full screen with no title bar. Back opens MainActivity_New
 * before the default handling closes this screen.
 */
package gallery.photovideo.vault.copper.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.activity.MainActivity_New;

public class ActivityPrivacyPolicy extends Activity {

    private static final String TAG = "Main";

    private WebView webview;
    private ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void onBackPressed() {
        // Starts the main screen first; super.onBackPressed then finishes this activity, so it is
        // removed from the back stack.
        Intent mIntent = new Intent(ActivityPrivacyPolicy.this, MainActivity_New.class);
        startActivity(mIntent);
        super.onBackPressed();
    }

}
