package com.zaldavan.selfhealing.views;

/**
 * Declares no members and holds no state.
 */
public class Data {
}
