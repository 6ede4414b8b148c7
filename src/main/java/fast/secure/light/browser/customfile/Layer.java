package fast.secure.light.browser.customfile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * A view that fills itself with one colour, laid over the video as a tint.
 */
public class Layer extends View {
    private int color = Color.TRANSPARENT;

    public Layer(Context context) {
        super(context);
    }

    public void setColor(int alpha, int red, int green, int blue) {
        color = Color.argb(alpha, red, green, blue);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(color);
    }
}
