package fast.secure.light.browser.customfile;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A plain view filled with one colour, laid over the video as a tint.
 */
public class Layer extends View {

    public Layer(Context context) {
        super(context);
    }

    public void setColor(int a, int r, int g, int b) {
        setBackgroundColor(Color.argb(a, r, g, b));
    }
}
