/*
 * Marks a params class with its URL and with the builder that turns it into the final URI. Runtime
 * retention lets x.send read it by reflection, and because it is not @Inherited, each params
 * subclass needs its own.
 */
package com.draviria.sdk.framework.xutils.http.annotation;

import com.draviria.sdk.framework.xutils.http.app.ParamsBuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpRequest {
    String url();

    Class<? extends ParamsBuilder> builder();
}
