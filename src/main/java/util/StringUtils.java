/*
 * Two static helpers: joining two strings with +, and setting a TextView's text colour from a
 * colour resource id.
 */
package util;

import android.content.Context;
import android.widget.TextView;

public class StringUtils {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
