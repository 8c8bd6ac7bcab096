package app.support;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class SerializableMemoizingSupplier<T> implements Supplier<T>, Serializable {
  private final Supplier<T> delegate;
  private transient volatile boolean initialized;
  // "value" does not need to be volatile; visibility piggy-backs
  // on volatile read of "initialized".
  @NullableDecl private transient T value;

  SerializableMemoizingSupplier(Supplier<T> delegate) {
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
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Object delegate;
    if (initialized) {
      String valueString = String.valueOf(value);
      delegate =
          new StringBuilder(25 + valueString.length())
              .append("<supplier that returned ")
              .append(valueString)
              .append(">")
              .toString();
    } else {
      delegate = this.delegate;
    }
    return new StringBuilder(19 + String.valueOf(delegate).length())
        .append("Suppliers.memoize(")
        .append(delegate)
        .append(")")
        .toString();
  }

}
