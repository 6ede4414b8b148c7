/*
 * Holds a boolean and an int that are set once in the constructor and read back through getters.
 * The fields are package-private, so classes in the same package can still change them.
 */
package fast.secure.light.browser.downloads.asyncTaskParams;

public class AsyncBooleanInt {

    boolean booleanArgument;
    int integerArgument;

    public boolean isBooleanArgument() {
        return booleanArgument;
    }

    public int getIntegerArgument() {
        return integerArgument;
    }

    public AsyncBooleanInt(boolean booleanArgument, int integerArgument) {
        this.booleanArgument = booleanArgument;
        this.integerArgument = integerArgument;
    }
}
