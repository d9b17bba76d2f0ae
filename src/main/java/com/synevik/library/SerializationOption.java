package com.synevik.library;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field serialization options.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface SerializationOption {
  /**
   * Indicates that this property <i>should</i> be deserialized.
   * @see #serialize()
   */
  boolean deserialize() default true;

  /**
   * Indicates that this property <i>should</i> be serialized.
   */
  boolean serialize() default true;
}
