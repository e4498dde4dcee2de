package com.dorvefen.examination.utils;

public class ClickUtils {
    private static final int MIN_DELAY_TIME = 500;
    /**
     * Shared by every caller, so a click accepted on one view holds off clicks on all views for
     * 500 ms.
     */
    private static long lastClickTime;

    /**
     * True when at least 500 ms have passed since the last accepted click, which this one then
     * becomes; false for a click that comes sooner.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
}
