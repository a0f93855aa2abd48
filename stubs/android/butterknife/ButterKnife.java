/*
 * Stand-in for butterknife.ButterKnife (ButterKnife runtime), written for this project. Binding an
 * activity runs its hand-written <Activity>_ViewBinding class, found by name, on the window's views.
 */
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    private static final Unbinder NO_BINDING = new Unbinder() {
    };

    private ButterKnife() {
    }

    /**
     * Calls the constructor (target's class, View) of the class named after the target's class
     * plus "_ViewBinding", with the window's decor view. Without such a class nothing is bound and
     * the returned Unbinder does nothing.
     */
    public static Unbinder bind(Activity target) {
        View source = target.getWindow().getDecorView();
        Class<?> targetClass = target.getClass();
        String bindingName = targetClass.getName() + "_ViewBinding";

        Class<?> bindingClass;
        try {
            bindingClass = Class.forName(bindingName, true, targetClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            return NO_BINDING;
        }

        try {
            Constructor<?> constructor = bindingClass.getConstructor(targetClass, View.class);
            return (Unbinder) constructor.newInstance(target, source);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("No constructor (" + targetClass.getName() + ", View) in "
                    + bindingName, e);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to create " + bindingName, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create " + bindingName, cause);
        }
    }
}
