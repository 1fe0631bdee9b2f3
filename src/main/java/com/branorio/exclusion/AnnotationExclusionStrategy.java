/*
 * Gson exclusion strategy that skips every field carrying the given annotation, for example
 * Exclude, and never skips a whole class.
 */
package com.branorio.exclusion;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.lang.annotation.Annotation;

/**
 * gson 跳过带有给定注解的字段
 */
public class AnnotationExclusionStrategy implements ExclusionStrategy {

    private final Class<? extends Annotation> annotation;

    public AnnotationExclusionStrategy(Class<? extends Annotation> annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Works only for annotations kept at runtime, as Exclude is; otherwise getAnnotation finds
        // nothing and the field is serialized.
        return f.getAnnotation(annotation) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
