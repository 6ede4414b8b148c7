/*
 * Pairs a String and an int given to the constructor and reads them back through getters; the
 * String is stored as passed, so it can be null.
 */
package fast.secure.light.browser.downloads.asyncTaskParams;

public class AsyncStringInt {

    String stringargument;
    int integerargument;


    public String getStringargument() {
        return stringargument;
    }

    public int getIntegerargument() {
        return integerargument;
    }


    public AsyncStringInt(String stringargument, int integerargument) {
        this.stringargument = stringargument;
        this.integerargument = integerargument;
    }
}
