/*
 * Supplies ViewPager pages that each show one remote image, loaded with Glide from the image list,
 * and open the matching entry of the link list when the image is tapped. Both lists are read at
 * the same position, but the page count comes from the image list alone, so the link list needs at
 * least as many entries. Each page creation may bind the Custom Tabs service, whose callbacks set
 * the client that getSession turns into a lazily created session. A tap goes to Telegram or its
 * store page for t.me links, to a Custom Tab when Chrome is installed, enabled and the bind
 * succeeded, and otherwise to WebVewActivity. The adapter never calls unbindCustomTabsService
 * itself, so its owner has to release the binding.
 */
package fast.secure.light.browser.instantapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.WebVewActivity;
import fast.secure.light.browser.fragment.BrowserFragment;
import fast.secure.light.browser.model.SessionHelper;
import fast.secure.light.browser.shared.CustomTabsHelper;
import fast.secure.light.browser.shared.ServiceConnection;
import fast.secure.light.browser.shared.ServiceConnectionCallback;
import fast.secure.light.browser.utils.Utils;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TopViewPagerAdapter extends PagerAdapter implements ServiceConnectionCallback {

    // Result of the last bind attempt. It starts false, so taps made before any successful bind go
    // to WebVewActivity instead of a Custom Tab.
    private boolean checkChromeVersion = false;
    private CustomTabsClient mClient;
    private CustomTabsSession mCustomTabsSession;
    private final Activity activity;
    private final ArrayList<String> image_arraylist;
    private final ArrayList<String> link_arraylist;
    // Provider package, looked up once and reused. If no provider is found it stays empty, and
    // every later page creation repeats the lookup.
    private String mPackageNameToBind;
    // Set only after a successful bind. It stops repeated binding and is what
    // unbindCustomTabsService releases.
    private ServiceConnection mConnection;

    public TopViewPagerAdapter(Activity activity, ArrayList<String> arraylist, ArrayList<String> arrayList2) {
        this.activity = activity;
        this.image_arraylist = arraylist;
        this.link_arraylist = arrayList2;
    }

    @Override
    public boolean isViewFromObject(View view, Object ob) {
        // Each page's key is the root view that instantiateItem returns, so a plain identity
        // comparison is enough.
        return view == ob;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The view is not attached here because container.addView attaches it below.
        View vi = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_tops_layout, container, false);

        ImageView dealImage = vi.findViewById(R.id.topDealsImage);
        // Glide is given the application context, so the request is not tied to this activity's
        // lifecycle. The placeholder shows until the image arrives.
        RequestBuilder placeholder = Glide.with(activity.getApplicationContext()).load(this.image_arraylist.get(position)).placeholder(android.R.drawable.gallery_thumb);
        placeholder.into(dealImage);
        // This runs for every page, but it returns at once when a client or connection already
        // exists.
        bindCustomTabsService();
        container.addView(vi);
        // The listener is attached to every page. The network is checked at click time because
        // the connection may drop or return later.
        {
            dealImage.setOnClickListener(v -> {
                if (Utils.isNetworkAvailable(activity)) {
                    // The position captured from instantiateItem picks the link, so page 2 opens
                    // the third link.
                    String str = link_arraylist.get(position);
                    // A link on the t.me host opens the same fixed channel, not the link
                    // itself.
                    if (str.startsWith("t.me") || "t.me".equals(Uri.parse(str).getHost())) {
                        if (Utils.appInstalledOrNot(activity, "org.telegram.messenger")) {

                            Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                            telegramIntent.setData(Uri.parse("https://telegram.me/ExampleDealsChannel"));
                            telegramIntent.setPackage("org.telegram.messenger");
                            activity.startActivity(telegramIntent);

                        } else {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger");
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(goToMarket);
                        }
                    } else if (Utils.appInstalledOrNot(activity, "com.android.chrome")) {
                        try {
                            // If Chrome is installed but disabled, the link opens in
                            // WebVewActivity. A NameNotFoundException or any launch failure is
                            // swallowed, and the tap then does nothing.
                            if (activity.getPackageManager().getApplicationInfo("com.android.chrome", 0).enabled) {
                                if (checkChromeVersion) {
                                    // getSession returns null while no client is connected, and
                                    // the builder takes a null session.
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getSession());
                                    builder.setToolbarColor(Color.parseColor("#FFFFFF")).setShowTitle(true);
                                    builder.setStartAnimations(this.activity, R.anim.slide_in_right_long, R.anim.slide_out_left_long);
                                    builder.setExitAnimations(this.activity, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                    builder.setCloseButtonIcon(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.back_icon));
                                    CustomTabsIntent build = builder.build();
                                    CustomTabsHelper.addKeepAliveExtra(activity, build.intent);
                                    build.launchUrl(activity, Uri.parse(str));
                                } else {
                                    callCommonAct("Latest Deals", str);
                                }
                            } else {
                                callCommonAct("Latest Deals", str);
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        callCommonAct("Latest Deals", str);
                    }
                } else {
                    Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return vi;
    }

    // This is the fallback viewer. The title and link are passed as the page_title and page_link
    // extras.
    private void callCommonAct(String title, String link) {
        Intent intent = new Intent(this.activity, WebVewActivity.class);
        intent.putExtra("page_title", title);
        intent.putExtra("page_link", link);
        this.activity.startActivity(intent);
    }

    @Override
    public int getCount() {
        return this.image_arraylist.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        // Clearing the client and session on disconnect keeps the old session from being reused.
        mClient = client;
    }

    @Override
    public void onServiceDisconnected() {
        mClient = null;
        mCustomTabsSession = null;
    }

    // Receives navigation events from the Custom Tab and only logs their codes.
    private static class NavigationCallback extends CustomTabsCallback {
        @Override
        public void onNavigationEvent(int i, Bundle bundle) {
            Log.w(BrowserFragment.TAG, "onNavigationEvent: Code = " + i);
        }
    }

    // With no client, any cached session is dropped and null is returned. Otherwise one session is
    // created, published to SessionHelper and reused until a disconnect or an unbind clears it.
    private CustomTabsSession getSession() {
        if (mClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            CustomTabsSession newSession = mClient.newSession(new NavigationCallback());
            mCustomTabsSession = newSession;
            SessionHelper.setCurrentSession(newSession);
        }
        return mCustomTabsSession;
    }

    private void bindCustomTabsService() {

        if (mClient != null || mConnection != null) return;

        if (TextUtils.isEmpty(mPackageNameToBind)) {
            mPackageNameToBind = CustomTabsHelper.getPackageNameToUse(activity);
            if (mPackageNameToBind == null) {
                return;
            }
        }

        ServiceConnection connection = new ServiceConnection(this);
        // On false the connection object is discarded and mConnection stays null, so the next page
        // creation tries to bind again.
        checkChromeVersion = CustomTabsClient.bindCustomTabsService(activity, mPackageNameToBind, connection);
        if (checkChromeVersion) mConnection = connection;
    }

    public void unbindCustomTabsService() {
        // Calling this twice, or before any successful bind, does nothing. A successful unbind
        // clears the client and session so later taps use WebVewActivity until a page binds again.
        if (mConnection == null) return;
        activity.unbindService(mConnection);
        mConnection = null;
        mClient = null;
        mCustomTabsSession = null;
    }
}
