// Stand-in for xUtils' click-binding annotation (xUtils 2.x isn't served from Maven Central: com.lidroid.xutils:xutils:2.6.14 was not found there). ViewUtils.inject makes a click on any of the
// views with these ids call the annotated method with the clicked view.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    int[] value();
}
