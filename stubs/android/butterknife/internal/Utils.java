/*
 * Stand-in for butterknife.internal.Utils (ButterKnife runtime), written for this project: the
 * view look-ups used by the _ViewBinding classes.
 */
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {

    private Utils() {
    }

    /**
     * The view with the id under source. Throws IllegalStateException naming the view and who
     * needed it when there is none.
     */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Required view '" + resourceName(source, id)
                + "' with ID " + id + " for " + who + " was not found.");
    }

    /**
     * Like findRequiredView, cast to cls. Throws IllegalStateException when the view is of
     * another class.
     */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + resourceName(source, id) + "' with ID " + id
                    + " for " + who + " is a " + view.getClass().getName() + ", not a "
                    + cls.getName() + ".", e);
        }
    }

    private static String resourceName(View source, int id) {
        try {
            return source.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
