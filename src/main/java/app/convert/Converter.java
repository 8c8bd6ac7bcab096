package app.convert;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One entry of a ConverterRegistry.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Converter {
}
