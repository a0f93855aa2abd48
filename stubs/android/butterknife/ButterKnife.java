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

    private ButterKnife() {
    }

    /**
     * Calls the constructor (target's class, View) of the class named after the target's class
     * plus "_ViewBinding", with the window's decor view.
     */
    public static Unbinder bind(Activity target) {
        View source = target.getWindow().getDecorView();
        Class<?> targetClass = target.getClass();
        String bindingName = targetClass.getName() + "_ViewBinding";

        try {
            Class<?> bindingClass = Class.forName(bindingName, true, targetClass.getClassLoader());
            Constructor<?> constructor = bindingClass.getConstructor(targetClass, View.class);
            return (Unbinder) constructor.newInstance(target, source);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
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
