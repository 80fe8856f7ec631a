/*
 * Holds app-wide state as public static fields, with one copy of each shared by all callers for
 * the life of the process. It covers ad unit ids, text and picture sizes, search and navigation
 * lists, theme colors and flags. It also holds the download progress and result values that
 * FileManagerIMG writes and resets.
 */
package com.ralberel.packages.util;

import com.ralberel.packages.elements.ElementMenu_S;
import com.ralberel.packages.items.NavItem;
import com.ralberel.packages.items.OfferItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Variables {

    public static float title_menu_text_size;
    public static long prgO;
    public static long prggO;
    public static long prg;
    /**
     * FileManagerIMG sets this to 1 after each chunk it writes and resets it to 0 when a download
     * ends, aborts or is cancelled.
     */
    public static long prgr;
    /**
     * This is the last download percent written by FileManagerIMG, for example 25 after 512 of
     * 2048 bytes. It is reset to 0 with the other counters.
     */
    public static long prggr;
    public static long prgg;
    public static List<String> name_for_search = new ArrayList<>();
    public static List<String> link_for_search = new ArrayList<>();
    public static boolean titimer;
    public static String rndm;
    public static final String DEVICE_ID = "6FFC0A8D02D65EF3DABF47E3DDF7EFF2";
    public static final String DEVICE_ID_2 = "95C6A1C6B9C205DA4B6ACE780FD7C377";
    public static final String DEVICE_ID_3 = "A1EF7BCB5F3577810568423CFDA9199B";
    public static final String JSON_URL_APPS = null;
    public static List<OfferItem> offerItemList = new ArrayList<>();
    public static List<ElementMenu_S> RandomItemList = new ArrayList<>();
    public static List<ElementMenu_S> RandomItemList2 = new ArrayList<>();
    public static List<ElementMenu_S> RandomItemList3 = new ArrayList<>();
    public static List<ElementMenu_S> RandomItemList4 = new ArrayList<>();
    public static List<ElementMenu_S> RandomItemList5 = new ArrayList<>();
    public static float title_text_size;
    public static float description_text_size;
    public static int height_pic;
    public static int width_pic;
    public static ArrayList<String> fragment_name_list = new ArrayList<>();
    public static String name_rnd;
    public static List<String> randomlist = new ArrayList<>();
    public static List<String> randomlist2 = new ArrayList<>();
    public static List<String> randomlist3 = new ArrayList<>();
    public static List<String> randomlist4 = new ArrayList<>();
    public static List<String> randomlist5 = new ArrayList<>();
    /**
     * FileManagerIMG resets this to 0 together with prr, prgr and prggr.
     */
    public static int PPP = 0;
    public static String[] ranom_name = new String[0];
    public static int prO = 0;
    public static int pr = 0;
    /**
     * prr is set to 1 after an HTTP status of 400 or above, or when the download or install fails,
     * which suppresses the result toast.
     */
    public static int prr = 0;
    /**
     * This is the text of the download result toast. FileManagerIMG restores this value before
     * each run and replaces it with "File gta3.img not found." when the image is missing. Its
     * finally block compares against that exact text, so both strings must change together.
     */
    public static String img = "Installed to a gta3.img";


    public static String analyticsID = "";
    public static String bannerID = "";
    public static String banner_RECTANGLE_ID = "";
    public static String bannerID_element = "";
    public static String interstitialID = "";
    public static String nativeID = "";
    public static int nativeHeight = 0;
    public static boolean isAdsLaunch = false;
    public static boolean isOther = false;

    public static String link_for_search_memory;
    public static String name_for_search_memory;
    public static String fragmentname_memory;
    public static boolean bannr;
    public static String name_frgmnt_for_search;

//    navigation drawer
    public static TreeMap<String, NavItem> navItemMap = new TreeMap<>();
    public static List<NavItem> navItemList = new ArrayList<>();

    public static String productId = "";
    public static String apiKey = "";

    public static boolean isNotPremium = true;
    public static boolean first_zapusk = true;
    public static boolean deti = false;

    /**
     * When true, FileManagerIMG's copy loop stops after the current chunk and the partial file is
     * deleted. The task sets it back to false in its finally block and in onCancelled.
     */
    public static boolean closer = false;
    public static boolean canceler = false;

    public static boolean menuOpenOnStart = false;
    /**
     * Colors are kept as "#RRGGBB" text.
     */
    public static String mainColorStyle = "#52c4ed";
    public static String fabColorStyle = "#ed2d81";
    public static boolean isFirstFragment = true;

}
