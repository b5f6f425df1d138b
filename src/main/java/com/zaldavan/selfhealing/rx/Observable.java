/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zaldavan.selfhealing.rx;

public class Observable {
}
