/*
 * Holds one SearchApiParentModel under the field name gossip, and the stored reference is returned
 * unchanged.
 */
package fast.secure.light.browser.model;

public class MySearchPojo {
    private SearchApiParentModel gossip;

    public SearchApiParentModel getGossip() {
        return gossip;
    }

    public void setGossip(SearchApiParentModel gossip) {
        this.gossip = gossip;
    }

}
