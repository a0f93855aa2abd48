/*
 * Stand-in for butterknife.Unbinder (ButterKnife runtime), written for this project: what
 * ButterKnife.bind returns. Unbinding does nothing unless a binding class overrides it.
 */
package butterknife;

public interface Unbinder {

    default void unbind() {
    }
}
