/*
 * Passes the text unchanged to CommonUtils.convertChineseScript and returns that call's result.
 */
package app.util;

/**
 * 简繁转换：formateText 即 CommonUtils.convertChineseScript（繁体界面下把简体转为繁体）。
 */
public final class LanguageUtil {

    public static String formateText(String text) {
        return CommonUtils.convertChineseScript(text);
    }
}
