/*
 * Defines ImageCache as a public class with no fields or methods.
 */
package com.zaldavan.selfhealing;

public class ImageCache {
}
