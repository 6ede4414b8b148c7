/*
 * Lets a child ask its parent to allow or block view pager paging through a Boolean flag.
 */
package fast.secure.light.browser.Interface;

public interface ParentRequestInterface {
    public void setViewPagerStatus(Boolean isAllow);
}
