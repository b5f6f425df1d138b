package com.zaldavan.selfhealing;

public class Constants {
    // No purchase flow exists, so the app stays unpaid.
    public static boolean isPaidUser = false;
    public static boolean isServiceBinded = false;
}
