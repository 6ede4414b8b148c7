/*
 * Callback contract for handing back a page of RSS news items with their position and page number,
 * asking for a news refresh by source, and reporting a back press.
 */
package fast.secure.light.browser.Interface;

import fast.secure.light.browser.model.RSSNewsData;

import java.util.ArrayList;

public interface CallBackListner {

    void onTaskComplete(ArrayList<RSSNewsData> newsData, int postion, int pageNo);
    void onRefreshNews(String source);
    void onBackClick();
}
