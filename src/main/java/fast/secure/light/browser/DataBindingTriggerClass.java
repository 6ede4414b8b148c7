/*
 * Declares an empty public class with no fields, methods or behavior of its own.
 */
package fast.secure.light.browser;

public class DataBindingTriggerClass {
}
