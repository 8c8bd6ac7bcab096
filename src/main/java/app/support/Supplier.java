package app.support;

/** A {@link java.util.function.Supplier}-like interface. */
public interface Supplier<T> {
  T get();
}
