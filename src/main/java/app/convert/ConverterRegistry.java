/*
 * A runtime-retained package annotation that lists Converter entries, readable through reflection
 * on the package.
 */
package app.convert;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConverterRegistry {

    Converter[] value();
}
