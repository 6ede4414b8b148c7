package fast.secure.light.browser.customfile;

/**
 * Direction of the last scroll of a MyCustomWebview: UP while the page moves up (reading on),
 * DOWN while it moves back, STOP when it did not move.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
