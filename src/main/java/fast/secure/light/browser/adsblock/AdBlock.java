package fast.secure.light.browser.adsblock;

import android.content.Context;
import android.net.Uri;

import fast.secure.light.browser.utils.Utility;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The ad-host list that ReadAdblockTagAsync saved ("ad_block_list"). A line may be a bare host or
 * a hosts-file line ("0.0.0.0 host"); "#" starts a comment. A url is an ad when its host or one of
 * its parent domains is listed.
 */
public class AdBlock {
    private final Set<String> hosts = new HashSet<>();

    public AdBlock(Context context) {
        try {
            Set<String> lines = Utility.readAdBlockTag(context);
            if (lines != null) {
                for (String line : lines) {
                    int comment = line.indexOf('#');
                    if (comment >= 0) {
                        line = line.substring(0, comment);
                    }
                    String[] parts = line.trim().split("\\s+");
                    String host = parts[parts.length - 1];
                    if (!host.isEmpty()) {
                        hosts.add(host.toLowerCase(Locale.ROOT));
                    }
                }
            }
        } catch (Exception e) {
            // No list saved yet: nothing is blocked.
            e.printStackTrace();
        }
    }

    public boolean isAd(String url) {
        String host = getHost(url);
        while (host != null) {
            if (hosts.contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            host = dot >= 0 ? host.substring(dot + 1) : null;
        }
        return false;
    }

    /**
     * A page that is itself on a listed host was opened on purpose; its requests are let through,
     * so it is not left blank.
     */
    public boolean isWhite(String url) {
        return isAd(url);
    }

    private static String getHost(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        return host != null ? host.toLowerCase(Locale.ROOT) : null;
    }
}
