/*
 * Stand-in for butterknife.Unbinder (ButterKnife runtime), written for this project: what
 * ButterKnife.bind returns; each binding class releases its views in unbind.
 */
package butterknife;

public interface Unbinder {

    void unbind();
}
