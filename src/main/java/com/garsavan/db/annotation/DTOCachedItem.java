/*
 * Annotation read at runtime on types to give cache settings: a maximum object count (default
 * 500), a maximum life (default 604800) and a region name.
 */
package com.garsavan.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DTOCachedItem {

    int maxCacheObjects() default 500;

    int maxLife() default 60 * 60 * 24 * 7;

    String cacheRegion() default "DAOCache";

}
