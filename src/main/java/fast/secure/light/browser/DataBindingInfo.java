/*
 * Declares an empty public class with no fields or methods.
 */
package fast.secure.light.browser;

public class DataBindingInfo {
}
