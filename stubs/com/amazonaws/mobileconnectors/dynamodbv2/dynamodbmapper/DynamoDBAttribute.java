// Stand-in for the AWS SDK's DynamoDBAttribute annotation, with the server kept in the process.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DynamoDBAttribute {
    /** Name of the item attribute; empty means the getter's property name. */
    String attributeName() default "";
}
