/*
 * Holds process-wide ad settings as mutable static fields. The StartApp, FB and ADMOB unit IDs and
 * AD_SCREEN_VISIBLE start empty and are filled by the splash screen's ad fetch. The host, privacy
 * policy and image search addresses are preset.
 */
package gallery.photovideo.vault.copper.ads;

public class CopperLab_Const {

    public static final String DEVELOPER_ID = "Example Developer";
    /**
     * Passed to StartAppSDK.init only after the fetch sets it.
     */
    public static String START_APP_ID = "";

    public static String FB_BANNER_PUB_ID = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID_1_NEW = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID_2_NEW = "";
    public static String FB_NATIVE_PUB_ID_1_NEW = "";
    public static String FB_NATIVE_PUB_ID_2_NEW = "";

    public static String ADMOB_BANNER_PUB_ID = "";
    public static String ADMOB_NATIVE_PUB_ID_1_NEW = "";
    public static String ADMOB_NATIVE_PUB_ID_2_NEW = "";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID1 = "";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID2 = "";

    public static boolean isActive_ad = true;

    /**
     * Holds the service's is_ad_screen_active value as the raw string it received; it is not
     * parsed.
     */
    public static String AD_SCREEN_VISIBLE = "";
    public static String PRIVACY_POLICY = "http://privacy-policy.example/2018/08/privacy-policy.html";

    public static String HOST_URL = "https://adservice.example/prank_adservice/";

    public static String IMAGE_SEARCH_URL = "https://pixabay.com/api/";

    public static String REWARD_VIDEO= "";
}
