/*
 * Pairs two int values given to the constructor and exposes them through getters; the
 * package-private fields have no setters but remain writable within the package.
 */
package fast.secure.light.browser.downloads.asyncTaskParams;

public class AsyncIntInt {

    int integerArgOne;
    int integerArgTwo;

    public int getIntegerArgOne() {
        return integerArgOne;
    }


    public int getIntegerArgTwo() {
        return integerArgTwo;
    }


    public AsyncIntInt(int integerArgOne, int integerArgTwo) {
        this.integerArgOne = integerArgOne;
        this.integerArgTwo = integerArgTwo;
    }
}
