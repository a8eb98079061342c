// Stand-in for xUtils' field-injection annotation (xUtils 2.x isn't served from Maven Central: com.lidroid.xutils:xutils:2.6.14 was not found there). ViewUtils.inject fills the field with the
// view of this id.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
