package app.support;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class MemoizingSupplier<T> implements Supplier<T> {
  private volatile Supplier<T> delegate;
  private volatile boolean initialized;

  // The value returned by the delegate, if any. It's declared to be nullable.
  @NullableDecl private T value;

  MemoizingSupplier(Supplier<T> delegate) {
    this.delegate = Preconditions.checkNotNull(delegate);
  }

  @Override
  public final T get() {
    // Double-checked locking: one volatile read in the common case, two in the uncommon case
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          T t = delegate.get();
          value = t;
          initialized = true;
          // The delegate is no longer needed once the value is cached
          delegate = null;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Object delegate = this.delegate;
    if (delegate == null) {
      String valueString = String.valueOf(value);
      delegate =
          new StringBuilder(25 + valueString.length())
              .append("<supplier that returned ")
              .append(valueString)
              .append(">")
              .toString();
    }
    return new StringBuilder(19 + String.valueOf(delegate).length())
        .append("Suppliers.memoize(")
        .append(delegate)
        .append(")")
        .toString();
  }
}
