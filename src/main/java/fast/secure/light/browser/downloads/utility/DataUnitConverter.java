/*
 * Formats a byte count as text with two decimals, choosing kb, mb or gb by size; for example, 1536
 * bytes gives 1.50 kb.
 */
package fast.secure.light.browser.downloads.utility;

import java.text.DecimalFormat;

public class DataUnitConverter {
    public static String convertSize(long size) {
        DecimalFormat toDesiredPlaces = new DecimalFormat("0.00");
        if ((float) size < (1024 * 1024)) {
            return toDesiredPlaces.format((float) size / 1024) + " kb";
        } else if ((float) size < (1024 * 1024 * 1024)) {
            return toDesiredPlaces.format((float) size / (1024 * 1024)) + " mb";
        } else if ((float) size < (1024 * 1024 * 1024 * 1024L)) {
            return toDesiredPlaces.format((float) size / (1024 * 1024 * 1024)) + " gb";
        } else return size + " bt";
    }
}
