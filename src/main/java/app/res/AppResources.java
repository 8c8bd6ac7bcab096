/*
 * Holds one compile-time int constant, resourceId, for code that refers to it.
 */
package app.res;

/** @noinspection ALL */
public final class AppResources {
   public static final int resourceId = 2131297040;
}
