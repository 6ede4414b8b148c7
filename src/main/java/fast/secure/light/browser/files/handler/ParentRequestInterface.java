/*
 * Lets a child ask its host to turn user swiping of a view pager on or off.
 */
package fast.secure.light.browser.files.handler;

public interface ParentRequestInterface {

    void setViewPagerStatus(Boolean isUserSwipeEnabled);
}
