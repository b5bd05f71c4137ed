package ie.drataza.driverchecklist.Utility;

import android.content.Context;

/**
 * The size of the device's screen in pixels.
 */
public class ScreenSize {
    private final Context context;

    public ScreenSize(Context context) {
        this.context = context;
    }

    public float getScreenHeightPixel() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
