/*
 * Holds one promoted app's name, package name, icon string and icon Uri, and keeps three
 * process-wide static lists of such entries for the start, interstitial and exit placements. The
 * lists are shared mutable state. The static setters replace the list object itself, so a caller
 * that kept an earlier reference still holds the old list.
 */
package gallery.photovideo.vault.copper.ads;

import android.net.Uri;

import java.util.ArrayList;

public class Ads_MoreApps {

    /**
     * These fields start as empty strings rather than null, so the getters return "" until a
     * setter runs.
     */
    String app_name = "", package_name = "", app_icon = "";
    public static ArrayList<Ads_MoreApps> arrAdDataStart = new ArrayList<>();
    public static ArrayList<Ads_MoreApps> arrAdDataInterstitial = new ArrayList<>();
    public static ArrayList<Ads_MoreApps> arrAdDataExit = new ArrayList<>();
    /**
     * The Uri is stored apart from the app_icon string and stays null until setIcon_uri is called.
     */
    Uri icon_uri=null;

    public Uri getIcon_uri() {
        return icon_uri;
    }

    public void setIcon_uri(Uri icon_uri) {
        this.icon_uri = icon_uri;
    }

    public  static ArrayList<Ads_MoreApps> getArrAdDataInterstitial() {
        return arrAdDataInterstitial;
    }

    /**
     * Swaps in the given list object for every reader of the static field; the old list is not
     * cleared or copied.
     */
    public  static void setArrAdDataInterstitial(ArrayList<Ads_MoreApps> arrAdDataInterstitial) {
        Ads_MoreApps.arrAdDataInterstitial = arrAdDataInterstitial;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataStart() {
        return arrAdDataStart;
    }

    public static void setArrAdDataStart(ArrayList<Ads_MoreApps> arrAdDataStart) {
        Ads_MoreApps.arrAdDataStart = arrAdDataStart;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataExit() {
        return arrAdDataExit;
    }

    public static void setArrAdDataExit(ArrayList<Ads_MoreApps> arrAdDataExit) {
        Ads_MoreApps.arrAdDataExit = arrAdDataExit;
    }

}
