/*
 * Rejects null references by throwing NullPointerException through Objects.requireNonNull, and
 * otherwise returns the argument unchanged.
 */
package app.support;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

/**
 * Static convenience methods for preconditions.
 */

public final class Preconditions {
  @NonNullDecl
  public static <T> T checkNotNull(@NonNullDecl T reference) {
    return Objects.requireNonNull(reference);
  }
}
