/*
 * Wraps a supplier so that its first result is cached, using the Serializable wrapper when the
 * delegate is Serializable.
 */
package app.support;

import java.io.Serializable;

/** Contains static utility methods for {@link Supplier}. */

public final class Suppliers {

  public static <T> Supplier<T> memoize(Supplier<T> delegate) {
    // Suppliers that already memoize are returned as they are, with no second wrapper.
    if (delegate instanceof MemoizingSupplier || delegate instanceof  SerializableMemoizingSupplier) {
      return delegate;
    }
    return delegate instanceof Serializable
        ? new SerializableMemoizingSupplier<T>(delegate)
        : new MemoizingSupplier<T>(delegate);
  }
}
