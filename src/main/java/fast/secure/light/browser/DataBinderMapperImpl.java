/*
 * Maps the app's layout resource ids and binding tag strings to binding classes, so a view
 * inflated from one of 24 layouts can be wrapped in its matching ViewDataBinding. A resource id is
 * first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, then a switch on that
 * local id checks the root view's tag and constructs the binding. getLayoutId runs the reverse
 * path, from a tag string back to a resource id, through InnerLayoutIdLookup. convertBrIdToString
 * turns the ids declared in BR back into names, and collectDependencies adds one more mapper from
 * the androidx base adapters library. The lookup tables are static and filled once during class
 * initialization, and the methods here only read them.
 */
package fast.secure.light.browser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fast.secure.light.browser.databinding.ActivityArchivesBindingImpl;
import fast.secure.light.browser.databinding.ActivityStatusBindingImpl;
import fast.secure.light.browser.databinding.ActivityStorageBindingImpl;
import fast.secure.light.browser.databinding.AlbumImageListBindingImpl;
import fast.secure.light.browser.databinding.AlbumsListFragBindingImpl;
import fast.secure.light.browser.databinding.DocumentListFragBindingImpl;
import fast.secure.light.browser.databinding.DocumentListItemBindingImpl;
import fast.secure.light.browser.databinding.DownloadListItemBindingImpl;
import fast.secure.light.browser.databinding.FabMenuItemsBindingImpl;
import fast.secure.light.browser.databinding.FragDownloadsBindingImpl;
import fast.secure.light.browser.databinding.ImageFragBindingImpl;
import fast.secure.light.browser.databinding.ImageGridItemBindingImpl;
import fast.secure.light.browser.databinding.ImageListFragBindingImpl;
import fast.secure.light.browser.databinding.ImagePagerItemBindingImpl;
import fast.secure.light.browser.databinding.MusicGridItemBindingImpl;
import fast.secure.light.browser.databinding.MusicListFragBindingImpl;
import fast.secure.light.browser.databinding.PagerItemBindingImpl;
import fast.secure.light.browser.databinding.StatusImageFragBindingImpl;
import fast.secure.light.browser.databinding.StatusSubmenuBindingImpl;
import fast.secure.light.browser.databinding.StatusVideoFragBindingImpl;
import fast.secure.light.browser.databinding.VideoAlbumListBindingImpl;
import fast.secure.light.browser.databinding.VideoFragBindingImpl;
import fast.secure.light.browser.databinding.VideoGridItemBindingImpl;
import fast.secure.light.browser.databinding.VideoListFragBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of lookup, and returns null or 0 when the layout, tag or id is
 * not one this class knows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 24 and must stay above 0, because SparseIntArray.get returns 0 for an
   * absent key and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYARCHIVES = 1;

  private static final int LAYOUT_ACTIVITYSTATUS = 2;

  private static final int LAYOUT_ACTIVITYSTORAGE = 3;

  private static final int LAYOUT_ALBUMIMAGELIST = 4;

  private static final int LAYOUT_ALBUMSLISTFRAG = 5;

  private static final int LAYOUT_DOCUMENTLISTFRAG = 6;

  private static final int LAYOUT_DOCUMENTLISTITEM = 7;

  private static final int LAYOUT_DOWNLOADLISTITEM = 8;

  private static final int LAYOUT_FABMENUITEMS = 9;

  private static final int LAYOUT_FRAGDOWNLOADS = 10;

  private static final int LAYOUT_IMAGEFRAG = 11;

  private static final int LAYOUT_IMAGEGRIDITEM = 12;

  private static final int LAYOUT_IMAGELISTFRAG = 13;

  private static final int LAYOUT_IMAGEPAGERITEM = 14;

  private static final int LAYOUT_MUSICGRIDITEM = 15;

  private static final int LAYOUT_MUSICLISTFRAG = 16;

  private static final int LAYOUT_PAGERITEM = 17;

  private static final int LAYOUT_STATUSIMAGEFRAG = 18;

  private static final int LAYOUT_STATUSSUBMENU = 19;

  private static final int LAYOUT_STATUSVIDEOFRAG = 20;

  private static final int LAYOUT_VIDEOALBUMLIST = 21;

  private static final int LAYOUT_VIDEOFRAG = 22;

  private static final int LAYOUT_VIDEOGRIDITEM = 23;

  private static final int LAYOUT_VIDEOLISTFRAG = 24;

  /**
   * Keyed by R.layout resource id and valued by the local ids above; the capacity of 24 equals the
   * number of entries put below. A new layout needs a constant, an entry here, a switch case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup, or one of the lookups will miss it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);
  static {
    // Trace: the resource id of activity_archives maps to 1, and getDataBinder's first case then
    // builds ActivityArchivesBindingImpl for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.activity_archives, LAYOUT_ACTIVITYARCHIVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.activity_status, LAYOUT_ACTIVITYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.activity_storage, LAYOUT_ACTIVITYSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.album_image_list, LAYOUT_ALBUMIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.albums_list_frag, LAYOUT_ALBUMSLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.document_list_frag, LAYOUT_DOCUMENTLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.document_list_item, LAYOUT_DOCUMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.download_list_item, LAYOUT_DOWNLOADLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.fab_menu_items, LAYOUT_FABMENUITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.frag_downloads, LAYOUT_FRAGDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.image_frag, LAYOUT_IMAGEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.image_grid_item, LAYOUT_IMAGEGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.image_list_frag, LAYOUT_IMAGELISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.image_pager_item, LAYOUT_IMAGEPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.music_grid_item, LAYOUT_MUSICGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.music_list_frag, LAYOUT_MUSICLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.pager_item, LAYOUT_PAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.status_image_frag, LAYOUT_STATUSIMAGEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.status_submenu, LAYOUT_STATUSSUBMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.status_video_frag, LAYOUT_STATUSVIDEOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.video_album_list, LAYOUT_VIDEOALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.video_frag, LAYOUT_VIDEOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.video_grid_item, LAYOUT_VIDEOGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fast.secure.light.browser.R.layout.video_list_frag, LAYOUT_VIDEOLISTFRAG);
  }

  /**
   * Builds the binding for a single root view. An unknown layout id yields null. A known one
   * requires the view's tag to equal the exact string for that layout, and a mismatch throws
   * instead of returning a binding of the wrong type.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The two-step dispatch lets the switch run on small dense constants; a resource id missing
    // from the table comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any local id above 0 is one of the 24 constants, because those are the only values the table
    // holds.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view with no tag and an unknown
      // layout id still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests with equals on a String literal, so the tag must be a String with exactly
      // these characters. Trace: layoutId R.layout.image_frag gives 11, case LAYOUT_IMAGEFRAG
      // runs, and tag "layout/image_frag_0" yields ImageFragBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARCHIVES: {
          if ("layout/activity_archives_0".equals(tag)) {
            return new ActivityArchivesBindingImpl(component, view);
          }
          // Reached when the layout is known but its tag differs, for example a view tagged
          // "layout/video_frag_0" passed with R.layout.activity_archives; the message includes the
          // tag that was received.
          throw new IllegalArgumentException("The tag for activity_archives is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATUS: {
          if ("layout/activity_status_0".equals(tag)) {
            return new ActivityStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORAGE: {
          if ("layout/activity_storage_0".equals(tag)) {
            return new ActivityStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMIMAGELIST: {
          if ("layout/album_image_list_0".equals(tag)) {
            return new AlbumImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMSLISTFRAG: {
          if ("layout/albums_list_frag_0".equals(tag)) {
            return new AlbumsListFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for albums_list_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTLISTFRAG: {
          if ("layout/document_list_frag_0".equals(tag)) {
            return new DocumentListFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_list_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTLISTITEM: {
          if ("layout/document_list_item_0".equals(tag)) {
            return new DocumentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADLISTITEM: {
          if ("layout/download_list_item_0".equals(tag)) {
            return new DownloadListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FABMENUITEMS: {
          if ("layout/fab_menu_items_0".equals(tag)) {
            return new FabMenuItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fab_menu_items is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDOWNLOADS: {
          if ("layout/frag_downloads_0".equals(tag)) {
            return new FragDownloadsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_downloads is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEFRAG: {
          if ("layout/image_frag_0".equals(tag)) {
            return new ImageFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEGRIDITEM: {
          if ("layout/image_grid_item_0".equals(tag)) {
            return new ImageGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGELISTFRAG: {
          if ("layout/image_list_frag_0".equals(tag)) {
            return new ImageListFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_list_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPAGERITEM: {
          if ("layout/image_pager_item_0".equals(tag)) {
            return new ImagePagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICGRIDITEM: {
          if ("layout/music_grid_item_0".equals(tag)) {
            return new MusicGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICLISTFRAG: {
          if ("layout/music_list_frag_0".equals(tag)) {
            return new MusicListFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_list_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEM: {
          if ("layout/pager_item_0".equals(tag)) {
            return new PagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUSIMAGEFRAG: {
          if ("layout/status_image_frag_0".equals(tag)) {
            return new StatusImageFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_image_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUSSUBMENU: {
          if ("layout/status_submenu_0".equals(tag)) {
            return new StatusSubmenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_submenu is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUSVIDEOFRAG: {
          if ("layout/status_video_frag_0".equals(tag)) {
            return new StatusVideoFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_video_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOALBUMLIST: {
          if ("layout/video_album_list_0".equals(tag)) {
            return new VideoAlbumListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_album_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOFRAG: {
          if ("layout/video_frag_0".equals(tag)) {
            return new VideoFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOGRIDITEM: {
          if ("layout/video_grid_item_0".equals(tag)) {
            return new VideoGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLISTFRAG: {
          if ("layout/video_list_frag_0".equals(tag)) {
            return new VideoListFragBindingImpl(component, view);
          }
          // The switch has no default, but every local id stored in the table has a case. A known
          // layout therefore always either returns a binding or throws by this point.
          throw new IllegalArgumentException("The tag for video_list_frag is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-view variant. A null or empty array returns null at once. For a known layout only
   * views[0] is checked, and a null tag there throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local lookup as the single-view method, with 0 again meaning an unknown
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] must itself be non-null here, because getTag is called on it directly.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null for known and
    // unknown layouts alike.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout resource id. Both null and unrecognised tags
   * yield 0, the same value the forward table uses for absence.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the string map is
    // built only when a tag is first resolved. Example: "layout/pager_item_0" gives
    // R.layout.pager_item, which getDataBinder maps to 17 and then to PagerItemBindingImpl.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, since unboxing a missing key's null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for an id declared in BR, for example 3 gives "imgModel"; SparseArray.get
   * returns null for any id outside 0 to 5.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied, so callers must handle the null result for unknown ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers to consult alongside this one. Here that is only the base adapters
   * mapper from the androidx databinding library, built as a new instance on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose map is filled on its first use, not when the outer class is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder tests. A tag changed in one place but not
     * the other makes getLayoutId and getDataBinder disagree about the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each value is a resource id, not a local id, so getLayoutId's result can be passed
      // straight to getDataBinder.
      sKeys.put("layout/activity_archives_0", fast.secure.light.browser.R.layout.activity_archives);
      sKeys.put("layout/activity_status_0", fast.secure.light.browser.R.layout.activity_status);
      sKeys.put("layout/activity_storage_0", fast.secure.light.browser.R.layout.activity_storage);
      sKeys.put("layout/album_image_list_0", fast.secure.light.browser.R.layout.album_image_list);
      sKeys.put("layout/albums_list_frag_0", fast.secure.light.browser.R.layout.albums_list_frag);
      sKeys.put("layout/document_list_frag_0", fast.secure.light.browser.R.layout.document_list_frag);
      sKeys.put("layout/document_list_item_0", fast.secure.light.browser.R.layout.document_list_item);
      sKeys.put("layout/download_list_item_0", fast.secure.light.browser.R.layout.download_list_item);
      sKeys.put("layout/fab_menu_items_0", fast.secure.light.browser.R.layout.fab_menu_items);
      sKeys.put("layout/frag_downloads_0", fast.secure.light.browser.R.layout.frag_downloads);
      sKeys.put("layout/image_frag_0", fast.secure.light.browser.R.layout.image_frag);
      sKeys.put("layout/image_grid_item_0", fast.secure.light.browser.R.layout.image_grid_item);
      sKeys.put("layout/image_list_frag_0", fast.secure.light.browser.R.layout.image_list_frag);
      sKeys.put("layout/image_pager_item_0", fast.secure.light.browser.R.layout.image_pager_item);
      sKeys.put("layout/music_grid_item_0", fast.secure.light.browser.R.layout.music_grid_item);
      sKeys.put("layout/music_list_frag_0", fast.secure.light.browser.R.layout.music_list_frag);
      sKeys.put("layout/pager_item_0", fast.secure.light.browser.R.layout.pager_item);
      sKeys.put("layout/status_image_frag_0", fast.secure.light.browser.R.layout.status_image_frag);
      sKeys.put("layout/status_submenu_0", fast.secure.light.browser.R.layout.status_submenu);
      sKeys.put("layout/status_video_frag_0", fast.secure.light.browser.R.layout.status_video_frag);
      sKeys.put("layout/video_album_list_0", fast.secure.light.browser.R.layout.video_album_list);
      sKeys.put("layout/video_frag_0", fast.secure.light.browser.R.layout.video_frag);
      sKeys.put("layout/video_grid_item_0", fast.secure.light.browser.R.layout.video_grid_item);
      sKeys.put("layout/video_list_frag_0", fast.secure.light.browser.R.layout.video_list_frag);
    }
  }

  /**
   * Inverse of BR. Keys 0 to 5 must match the constants there, or convertBrIdToString returns the
   * name of the wrong field.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 equals the number of ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to "_all", the same value as BR._all.
      sKeys.put(0, "_all");
      sKeys.put(1, "downloadentity");
      sKeys.put(2, "handlers");
      sKeys.put(3, "imgModel");
      sKeys.put(4, "uris");
      sKeys.put(5, "viewmodel");
    }
  }
}
