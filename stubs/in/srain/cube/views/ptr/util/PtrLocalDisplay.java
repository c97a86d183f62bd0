/*
 * A stand-in for the pull-to-refresh library's load-more fork
 * (in.srain.cube.views.ptr.util.PtrLocalDisplay); not the library.
 */
package in.srain.cube.views.ptr.util;

import android.content.res.Resources;

/** Screen measures for the pull-to-refresh views. */
public class PtrLocalDisplay {

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
