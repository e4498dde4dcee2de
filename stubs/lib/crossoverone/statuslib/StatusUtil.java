// Stand-in for statuslib (crossoverone.statuslib): only the members this app calls.
package crossoverone.statuslib;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusUtil {

    /**
     * Sets the window's status bar colour. The app always passes -2 as the last argument, which
     * leaves the second bar as it is.
     */
    public static void setUseStatusBarColor(Activity activity, int color, int secondColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Lets the content draw behind the status bar when asked, and makes the status bar text dark
     * or light (API 23 and later).
     */
    public static void setSystemStatus(Activity activity, boolean behindStatusBar, boolean isDarkText) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (behindStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (isDarkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);
    }
}
