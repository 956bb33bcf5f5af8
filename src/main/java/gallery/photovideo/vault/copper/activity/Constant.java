/*
 * Gathers app-wide helpers: a connectivity check that shows a modal notice when offline, and many
 * static setter/getter pairs that persist settings in SharedPreferences. Each setting lives in its
 * own preferences file, opened with FLAG as the mode. A getter reads back exactly the file and key
 * its setter wrote, and returns a fixed default when nothing is stored. Several unrelated settings
 * reuse the key "password" or the SWITCH_VALUE key; they stay apart only because their file names
 * differ. Setters write asynchronously with apply, except saveToPref, which uses commit.
 */
package gallery.photovideo.vault.copper.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import gallery.photovideo.vault.copper.R;

public class Constant {
    public static String FONT_NAME = "GOTHAM-PRO-REGULAR-59672299620DD_20170825_121950607.OTF";
    public static String FONT_NAME1 = "AlexBrush-Regular.ttf";

    private static final String QUESTION_ACTIVITY_VALUE = "sequestionActivity";

    //----------------------------------Internet-------------------------------------------------------
    public static boolean isInternetConnected(Context ctx) {
        // Returns true only when an active network exists and reports itself connected. Otherwise
        // it shows the offline dialog as a side effect before returning false, so ctx should be
        // able to host a dialog and the call should come from the UI thread.
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come first to avoid a NullPointerException on isConnected.
        if (networkInfo == null || !networkInfo.isConnected()) {
            showAlertDialogForInternet(ctx,
                    "No internet connection",
                    "You do not have internet connection, connect and try");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a titleless, non-cancelable dialog from custom_dialog_one, so the only way to close
     * it is its Ok button. Any exception while inflating or showing it is logged and swallowed, so
     * the caller is not affected.
     */
    public static void showAlertDialogForInternet(Context con, String title,
                                                  String message) {
        try {
            final Dialog introDialog = new Dialog(con);
            // Must run before setContentView, because window features can't be requested after
            // content has been added.
            introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            introDialog.setContentView(R.layout.custom_dialog_one);
            introDialog.setCancelable(false);
            introDialog.setCanceledOnTouchOutside(false);

            Window window = introDialog.getWindow();
            // A transparent window background removes the default dialog background, so only the
            // layout's own drawing shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);

            TextView dialogTitle = (TextView) window
                    .findViewById(R.id.textviewTitle);
            TextView dialogMessage = (TextView) window
                    .findViewById(R.id.textviewMessage);
            Button tv = (Button) window.findViewById(R.id.buttonAccept);
            tv.setText("Ok");
            // A null title or message throws here, and the dialog is then never shown. Trimming
            // drops leading and trailing whitespace from the displayed text.
            dialogTitle.setText(title.trim());
            dialogMessage.setText(message.trim());
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    introDialog.dismiss();
                }
            });
            introDialog.show();
        } catch (Exception e) {
            Log.e("error-->>", e.getMessage());
        }
    }

    /**
     * Held only in memory and shared across the process. It is 0 again after every restart and is
     * not tied to the value saved by setThemeColor.
     */
    public static int currentBackgroundColor=0;

    /**
     * Writes to the "setapi_key" file under key "color". getThemeColor reads the same pair and
     * yields 0 when nothing has been saved or reading fails.
     */
    public static void setThemeColor(Context con, int color) {
        SharedPreferences settings = con.getSharedPreferences("setapi_key", FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("color", color);
        editor.apply();
    }

    public static int getThemeColor(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("setapi_key", FLAG);
            return prefs.getInt("color", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static final String PASSWORD = "setpassword_string";

    /**
     * Stores the string exactly as given under key "password" in the "setpassword_string" file.
     * The confirm, question, answer, list, type and order setters reuse that key name in other
     * files, so only getpassword_string must change with it.
     */
    public static void setpassword_string(Context con, String password) {
        SharedPreferences settings = con.getSharedPreferences("setpassword_string", FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("password", password);
        editor.apply();
    }

    /**
     * Returns "" when no password has been saved or when reading throws.
     */
    public static String getpassword_string(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("setpassword_string", FLAG);
            return prefs.getString("password", "");
        } catch (Exception e) {
            return "";
        }
    }

    private static final String CONFIRM_PASSWORD = "setconfirm_password_string";

    /**
     * Kept in a separate file from setpassword_string, so the two can hold different values side
     * by side.
     */
    public static void setconfirm_password_string(Context con, String password) {
        SharedPreferences settings = con.getSharedPreferences("setconfirm_password_string", FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("password", password);
        editor.apply();
    }

    public static String getconfirm_password_string(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("setconfirm_password_string", FLAG);
            return prefs.getString("password", "");
        } catch (Exception e) {
            return "";
        }
    }

    private static final String QUESTION = "setforgot_pwdquestion";

    public static void setforgot_pwdquestion(Context con, String question) {
        SharedPreferences settings = con.getSharedPreferences("setforgot_pwdquestion", FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("password", question);
        editor.apply();
    }

    public static String getforgot_pwdquestion(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("setforgot_pwdquestion", FLAG);
            return prefs.getString("password", "");
        } catch (Exception e) {
            return "";
        }
    }

    private static final String ANSWER = "setforgot_pwdans";

    /**
     * The answer is stored with no trimming or case folding, so getforgot_pwdans returns exactly
     * these characters.
     */
    public static void setforgot_pwdans(Context con, String answer) {
        SharedPreferences settings = con.getSharedPreferences("setforgot_pwdans", FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("password", answer);
        editor.apply();
    }

    public static String getforgot_pwdans(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("setforgot_pwdans", FLAG);
            return prefs.getString("password", "");
        } catch (Exception e) {
            return "";
        }
    }

    private static final String SWITCH_VALUE = "setApplicationLockvalue";

    /**
     * The file name and the key are both SWITCH_VALUE. A null Boolean fails when it is unboxed for
     * putBoolean.
     */
    public static void setApplicationLockvalue(Context con, Boolean switchValue) {
        SharedPreferences settings = con.getSharedPreferences(SWITCH_VALUE, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SWITCH_VALUE, switchValue);
        editor.apply();
    }

    /**
     * Defaults to false, so the lock reads as off until setApplicationLockvalue stores true.
     */
    public static boolean getApplicationLocvalue(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SWITCH_VALUE, FLAG);
            return prefs.getBoolean(SWITCH_VALUE, false);
        } catch (Exception e) {
            return false;
        }
    }

    private static final String SLIDESHOW = "setslideshow";

    /**
     * Reuses the SWITCH_VALUE key but in the "setslideshow" file, so it does not clash with the
     * lock switch.
     */
    public static void setslideshow(Context con, Boolean switchValue) {
        SharedPreferences settings = con.getSharedPreferences(SLIDESHOW, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SWITCH_VALUE, switchValue);
        editor.apply();
    }

    /**
     * Reads true when nothing has been stored yet, but false if reading throws.
     */
    public static boolean getslideshow(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SLIDESHOW, FLAG);
            return prefs.getBoolean(SWITCH_VALUE, true);
        } catch (Exception e) {
            return false;
        }
    }

    private static final String TIME = "settime";

    /**
     * Stores the int without any range check. gettime returns 0 when nothing is saved.
     */
    public static void settime(Context con, int time) {
        SharedPreferences settings = con.getSharedPreferences(TIME, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("time", time);
        editor.apply();
    }

    public static int gettime(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(TIME, FLAG);
            return prefs.getInt("time", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static final String MAGICEYE = "setmagiceye";

    /**
     * Follows the same pattern as setslideshow, with its own file and the shared SWITCH_VALUE key.
     * getmagiceye likewise yields true when unset.
     */
    public static void setmagiceye(Context con, Boolean switchValue) {
        SharedPreferences settings = con.getSharedPreferences(MAGICEYE, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SWITCH_VALUE, switchValue);
        editor.apply();
    }

    public static boolean getmagiceye(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(MAGICEYE, FLAG);
            return prefs.getBoolean(SWITCH_VALUE, true);
        } catch (Exception e) {
            return false;
        }
    }

    private static final String PHOTOVAULT = "setphotovault";

    /**
     * Same pattern again, in the "setphotovault" file. The getter yields true when unset.
     */
    public static void setphotovault(Context con, Boolean switchValue) {
        SharedPreferences settings = con.getSharedPreferences(PHOTOVAULT, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SWITCH_VALUE, switchValue);
        editor.apply();
    }

    public static boolean getphotovault(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(PHOTOVAULT, FLAG);
            return prefs.getBoolean(SWITCH_VALUE, true);
        } catch (Exception e) {
            return false;
        }
    }

    private static final String SOUND = "setsound";

    /**
     * Same pattern, in the "setsound" file. Sound reads as on until false is stored.
     */
    public static void setsound(Context con, Boolean switchValue) {
        SharedPreferences settings = con.getSharedPreferences(SOUND, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SWITCH_VALUE, switchValue);
        editor.apply();
    }

    public static boolean getsound(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SOUND, FLAG);
            return prefs.getBoolean(SWITCH_VALUE, true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Used as the mode in every getSharedPreferences call. 0 is the value of Context.MODE_PRIVATE,
     * so the files belong to this app alone. Methods above may use it because method bodies can
     * refer to any static field.
     */
    private static final int FLAG = 0;
    private static final String COLOR = "setapi_key";

    /**
     * The file name is String.valueOf(FLAG), which is "0", and the key is "Flage". getflag must
     * use the same spelling to read the value back.
     */
    public static void setflag(Context con, int color) {
        SharedPreferences settings = con.getSharedPreferences(String.valueOf(FLAG), FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Flage", color);
        editor.apply();
    }

    /**
     * Returns the stored int, or 0 when setflag has never run.
     */
    public static int getflag(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(String.valueOf(FLAG), FLAG);
            return prefs.getInt("Flage", 0);
        } catch (Exception e) {
            return Integer.parseInt("");
        }
    }

    private static final String LIST_VALUE = "setlist";

    /**
     * Saves the string under key "password" in the "setlist" file. getlist returns "" when it is
     * unset.
     */
    public static void setlist(Context con, String view) {
        SharedPreferences settings = con.getSharedPreferences(LIST_VALUE, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("password", view);
        editor.apply();
    }

    public static String getlist(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(LIST_VALUE, FLAG);
            return prefs.getString("password", "");
        } catch (Exception e) {
            return " ";
        }
    }

    private static final String PASSWORDTYPE = "setPasswordType";

    /**
     * The type string is stored verbatim. getPasswordType returns "" when it is unset.
     */
    public static void setPasswordType(Context con, String type) {
        SharedPreferences settings = con.getSharedPreferences(PASSWORDTYPE, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("password", type);
        editor.apply();
    }

    public static String getPasswordType(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(PASSWORDTYPE, FLAG);
            return prefs.getString("password", "");
        } catch (Exception e) {
            return " ";
        }
    }

    private static final String COLOUMN_NO = "setcoloumnno";

    /**
     * The column count is not range-checked, and getcoloumnno returns 0 until a count has been
     * saved.
     */
    public static void setcoloumnno(Context con, int columns) {
        SharedPreferences settings = con.getSharedPreferences(COLOUMN_NO, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("password", columns);
        editor.apply();
    }

    public static int getcoloumnno(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(COLOUMN_NO, FLAG);
            return prefs.getInt("password", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static final String ORDER_NAME = "setordername";

    /**
     * The sort name and the sort value live in two separate files, "setordername" and
     * "setordervalue". Each getter returns "" until its own setter has run.
     */
    public static void setordername(Context con, String column) {
        SharedPreferences settings = con.getSharedPreferences(ORDER_NAME, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("password", column);
        editor.apply();
    }

    public static String getordername(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ORDER_NAME, FLAG);
            return prefs.getString("password", "");
        } catch (Exception e) {
            return "";
        }
    }

    private static final String ORDER_VALUE = "setordervalue";

    public static void setordervalue(Context con, String order) {
        SharedPreferences settings = con.getSharedPreferences(ORDER_VALUE, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("password", order);
        editor.apply();
    }

    public static String getordervalue(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ORDER_VALUE, FLAG);
            return prefs.getString("password", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses commit, so the write reaches disk before this returns and blocks the calling thread
     * meanwhile. Its boolean result is ignored.
     */
    public static void saveToPref(Context context, String value) {
        SharedPreferences settings = context.getSharedPreferences(
                PREF_FILE, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("code", value);
        editor.commit();
    }

    /**
     * Unlike most getters it has no try, so an exception from getSharedPreferences reaches the
     * caller. Returns "" when no code has been saved.
     */
    public static String getCode(Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                PREF_FILE, FLAG);
        return settings.getString("code", "");
    }
    private static final String PREF_FILE = "settings_pref";

    private static final String PERMISSION = "permission_key";

    /**
     * Stores an int under key "value" in the "permission_key" file. getPermission returns 0 until
     * it is set.
     */
    public static void setPermission(Context con, int value) {
        SharedPreferences settings = con.getSharedPreferences(PERMISSION, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("value", value);
        editor.apply();
    }

    public static int getPermission(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(PERMISSION, FLAG);
            return prefs.getInt("value", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static final String SECURITY_PERMISSION = "SECURITY_PERMISSION";

    /**
     * Same layout as setPermission but in the "SECURITY_PERMISSION" file, so the two values stay
     * independent even though both use the key "value".
     */
    public static void setSECURITY_PERMISSION(Context con, int value) {
        SharedPreferences settings = con.getSharedPreferences(SECURITY_PERMISSION, FLAG);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("value", value);
        editor.apply();
    }

    public static int getSECURITY_PERMISSION(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SECURITY_PERMISSION, FLAG);
            return prefs.getInt("value", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
