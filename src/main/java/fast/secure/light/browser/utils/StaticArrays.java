/*
 * Holds the app's fixed display lists as public static arrays. Most of them are paired by index
 * with a second array of equal length, giving a name with its icon, URL or native-script label.
 * Nothing here is computed and entries are read by position, so adding, removing or reordering an
 * entry in one array of a pair needs the same change in its partner.
 */
package fast.secure.light.browser.utils;

import fast.secure.light.browser.R;

public class StaticArrays {

    /**
     * Native-script labels, index-aligned with language_name; both have seven entries, so entry 1
     * is Hindi in both.
     */
    public static String[] languageList = {"English", "हिंदी", "తెలుగు", "मराठी", "தமிழ்", "മലയാളം", "ગુજરાતી"};
    public static String[] language_name = {"English", "Hindi", "Telugu", "Marathi", "Tamil", "Malayalam", "Gujarati"};
    /**
     * Five tab titles; not paired with any other array here.
     */
    public static String[] news_tab = {"WORLD NEWS", "TECHNOLOGY", "LIFESTYLE", "FASHION", "GAME NEWS"};
    /**
     * Game names, image URLs and game URLs line up by index across these three five-entry arrays;
     * entry 0's image URL and game URL share the same path segment.
     */
    public static String[] top_game_name = {"Ludo With Friends", "City Cricket Battles", "Spider Solitaire", "Junior Chess", "Tic Tac Toe"};
    public static String[] top_game_image_url = {"https://static.gamezop.com/SkhljT2fdgb/brick.png", "https://static.gamezop.com/HJP4afkvqJQ/brick.png", "https://static.gamezop.com/B1MfIa4QCg/brick.png", "https://static.gamezop.com/Hkh7azyv9km/brick.png", "https://static.gamezop.com/H1WmafkP9JQ/brick.png"};
    public static String[] top_game_url = {"https://www.gamezop.com/g/SkhljT2fdgb?id=YOUR_GAMEZOP_ID", "https://www.gamezop.com/g/HJP4afkvqJQ?id=YOUR_GAMEZOP_ID", "https://www.gamezop.com/g/B1MfIa4QCg?id=YOUR_GAMEZOP_ID", "https://www.gamezop.com/g/Hkh7azyv9km?id=YOUR_GAMEZOP_ID", "https://www.gamezop.com/g/H1WmafkP9JQ?id=YOUR_GAMEZOP_ID"};
    /**
     * Twelve names paired with menu_icon's twelve icons; every name also appears on one of the two
     * eight-item pages below.
     */
    public static String[] menu_name = {"My Videos", "History", "Downloads", "Ad Blocker", "Bookmarks", "Incognito", "Clear Data", "Settings", "Full Screen", "Night Mode", "Desktop View", "Exit"};
    public static int[] menu_icon = {R.drawable.videoplay, R.drawable.history, R.drawable.download, R.drawable.ads, R.drawable.bookmarksshow, R.drawable.spyoff, R.drawable.cleardata, R.drawable.settings, R.drawable.fullscreen, R.drawable.nightmode, R.drawable.desktop, R.drawable.exit};
    /**
     * The two eight-item menu pages (CustomMenuFragment1 and 2), each paired by index with its
     * icons; the pages swap the icons at 3 (page 1) and 0, 2, 3, 4 (page 2) for their "on" forms.
     */
    public static String[] menu_name1 = {"My Videos", "History", "Downloads", "Ad Blocker", "Add Bookmark", "Bookmarks", "Settings", "Exit"};
    public static int[] menu_icon1 = {R.drawable.videoplay, R.drawable.history, R.drawable.download, R.drawable.ads, R.drawable.ic_plus, R.drawable.bookmarksshow, R.drawable.settings, R.drawable.exit};
    /**
     * Page 2's last entry, Share, uses the app's small icon, the same drawable the notification
     * uses.
     */
    public static String[] menu_name2 = {"Incognito", "Clear Data", "Full Screen", "Night Mode", "Desktop View", "Add Shortcut", "Find in Page", "Share"};
    public static int[] menu_icon2 = {R.drawable.spyoff, R.drawable.cleardata, R.drawable.fullscreen, R.drawable.nightmode, R.drawable.desktop, R.drawable.shortcutcreateicon, R.drawable.text, R.drawable.indianbrowsersmall};
    /**
     * Six file categories, index-aligned with fileManagerNames; final fixes the reference, but the
     * entries can still be changed.
     */
    public static final int[] fileManagerIcons = {
            R.drawable.music,
            R.drawable.images,
            R.drawable.video,
            R.drawable.document,
            R.drawable.zip,
            R.drawable.other
    };
    public static final String[] fileManagerNames = {
            "Music",
            "Images",
            "Video",
            "Document",
            "Zip",
            "Others"
    };

    /**
     * Ten search engine icons, index-aligned with search_source_url.
     */
    public static final int search_source_icon[] = {
            R.drawable.google_serach,
            R.drawable.yahoo_search,
            R.drawable.bing_search,
            R.drawable.wikipedia_search,
            R.drawable.youtube_search,
            R.drawable.torrent_search,
            R.drawable.amazon_search,
            R.drawable.flipkart_search,
            R.drawable.shopclues_search,
            R.drawable.playstore_search
    };
    public static final String search_source_url[] = {
            "https://www.google.co.in/search?q=",
            "https://in.search.yahoo.com/search?p=",
            "https://www.bing.com/search?q=",
            "https://en.wikipedia.org/w/index.php?title=Special:Search&search=",
            "https://www.youtube.com/results?search_query=",
            "https://torrentz2.eu/search?f=",
            "https://www.amazon.in/s/ref=nb_sb_noss_2?url=search-alias%3Daps&field-keywords=",
            "https://www.flipkart.com/search?q=",
            "http://www.shopclues.com/search?q=",
            "https://play.google.com/store/search?q="
    };

    /**
     * Four shortcut addresses; not paired with an icon array here.
     */
    public static final String[] popular_url = {
            "https://m.facebook.com",
            "https://mobile.twitter.com",
            "mail.yahoo.com",
            "https://in.linkedin.com"
    };

}
