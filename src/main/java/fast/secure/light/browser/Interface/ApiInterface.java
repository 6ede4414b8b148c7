/*
 * Declares the Retrofit endpoints the browser calls for news tabs, RSS feeds, search suggestions,
 * ads, home grids, country data, shopping, videos, apps, games and error reports. Each method
 * returns a Call that the caller must enqueue or execute before any request is sent. Each relative
 * path is resolved against the base URL of whichever Retrofit instance builds the interface.
 * @Query arguments are appended to the URL, and the single POST sends its values as a form body.
 */
package fast.secure.light.browser.Interface;

import fast.secure.light.browser.model.AdsModel;
import fast.secure.light.browser.model.AppVideoShoppingModels;
import fast.secure.light.browser.model.CookiesResponceModel;
import fast.secure.light.browser.model.CountryResultsModel;
import fast.secure.light.browser.model.DynamicSuggetions;
import fast.secure.light.browser.model.GamesResponseModel;
import fast.secure.light.browser.model.GetCountryNameModel;
import fast.secure.light.browser.model.GetNewsCountryLanguageModel;
import fast.secure.light.browser.model.GetNewsDataModel;
import fast.secure.light.browser.model.GetTopCatName;
import fast.secure.light.browser.model.GetTopCatagoryModel;
import fast.secure.light.browser.model.HomeFixedModel;
import fast.secure.light.browser.model.HomeMainGridModels;
import fast.secure.light.browser.model.MyAdsDataModels;
import fast.secure.light.browser.model.MySearchPojo;
import fast.secure.light.browser.model.NewsTabDataResponce;
import fast.secure.light.browser.model.PrivateNewsModel;
import fast.secure.light.browser.model.RSSApiDynamicResponce;
import fast.secure.light.browser.model.RSSNewsModel;
import fast.secure.light.browser.model.ToolsModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("getAllTabData.php")
    Call<NewsTabDataResponce> getNewsTabDataModel(@Query("lang") String lang);

    @GET("getTopcatName.php")
    Call<GetTopCatName> getTopCatName();

    @GET("getTabJasonData.php")
    Call<RSSApiDynamicResponce> getRssFeedData(@Query("tabcode") String tabcode);

    /**
     * Both values go out as query parameters, so Retrofit URL-encodes the feed address in rss_url
     * instead of placing it in the path.
     */
    @GET("api.json")
    Call<RSSNewsModel> getRssNewsURL(@Query("rss_url") String rssUrl, @Query("api_key") String apiKey);

    @FormUrlEncoded
    @POST("insertErrorRecordUrl.php")
    Call<CookiesResponceModel> addCookies(@Field("webUrl") String url,
                                          @Field("deviceId") String deviceId,
                                          @Field("modelNo") String modelNo,
                                          @Field("url_error") String url_error,
                                          @Field("androidVersion") String androidVersion);


    @GET("getSearchKey.php")
    Call<DynamicSuggetions> getDynaminResults();


    @GET("getOverAds.php")
    Call<AdsModel> getAdsResults();

    @GET("sg/?")
    Call<MySearchPojo> getSearchResult(@Query("output") String output,
                                       @Query("nresults") int nresults,
                                       @Query("command") String command);

    @GET("getCountryCode.php")
    Call<CountryResultsModel> getCountryNameList();

    /**
     * This method, getMainGridData and getCountryViseData all parse into HomeMainGridModels, so
     * all three endpoints must return the same JSON shape.
     */
    @GET("getFixBookmarsAds.php")
    Call<HomeMainGridModels> getHomeAdsData();

    @GET("getFixBookmarsApps.php")
    Call<HomeMainGridModels> getMainGridData();

    @GET("getFixHomeApps.php")
    Call<HomeFixedModel> getFixHomeApps();

    /**
     * All seven arguments are sent as query parameters. A null String argument is left out of the
     * URL by Retrofit, while limit, being an int, is always present.
     */
    @GET("personal/content")
    Call<GetNewsDataModel> getNewsData(@Query("key") String key,
                                       @Query("publisherId") String publisherId,
                                       @Query("userId") String userId,
                                       @Query("category") String category,
                                       @Query("countryCode") String countryCode,
                                       @Query("language") String language,
                                       @Query("limit") int limit);

    @GET("content/distribution")
    Call<GetNewsCountryLanguageModel> getCountryLanguageData(@Query("key") String key,
                                                             @Query("publisherId") String publisherId,
                                                             @Query("userId") String userId);

    @GET("json")
    Call<GetCountryNameModel> getCountryName();


    @GET("getAllAdsdata.php")
    Call<MyAdsDataModels> getAds();

    /**
     * The path already ends in "?", and country_code is added as the only query parameter after
     * it.
     */
    @GET("getFixBookmarsCommonApp.php?")
    Call<HomeMainGridModels> getCountryViseData(@Query("country_code") String country_code);

    @GET("getShoppingApps.php")
    Call<AppVideoShoppingModels> getShoppingData();

    @GET("getTopVideos.php")
    Call<AppVideoShoppingModels> getTopVideos();

    @GET("getTopApps.php")
    Call<AppVideoShoppingModels> getTopAppsData();

    @GET("getTopCategoryRecords.php")
    Call<GetTopCatagoryModel> getTopCategory();

    @GET("getTopGames.php")
    Call<ToolsModel> getTopGames();
    @GET("getTopNews.php")
    Call<PrivateNewsModel> getPrivateNews();

    /**
     * Unlike the ".php" endpoints, this path has no extension, and the game id is passed as a
     * query parameter rather than in the path.
     */
    @GET("games")
    Call<GamesResponseModel> getGameResponse(@Query("id")String id);
}
