/*
 * Thin helpers: five names each return HttpClient.get(url) for the given url, a few build
 * StringBuilders, and the logging helpers append a value to the caller's builder and log the
 * builder's whole content.
 */
package app.util.text;

import app.core.log.Logger;
import app.http.HttpClient;
import app.request.BaseRequest;

import java.util.List;

/**
 * 字符串拼接、带日志的拼接，以及按地址创建 GET 请求（交给 HttpClient）。
 */
public final class StringFormatter {

    /**
     * get, createRequest, buildRequest, newRequest and create all return the same
     * HttpClient.get(url) result, and none of them alters the url.
     */
    public static BaseRequest get(String url) {
        return HttpClient.get(url);
    }

    public static BaseRequest createRequest(String url) {
        return HttpClient.get(url);
    }

    public static BaseRequest buildRequest(String url) {
        return HttpClient.get(url);
    }

    public static BaseRequest newRequest(String url) {
        return HttpClient.get(url);
    }

    public static BaseRequest create(String url) {
        return HttpClient.get(url);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newIndexedBuilder(String prefix, int index, String suffix) {
        // Example: ("p", 3, "/") gives a builder holding "p3/".
        return new StringBuilder(prefix).append(index).append(suffix);
    }

    /**
     * Appends text and separator, then returns list[index]: "a" + '/' then segments[3].
     */
    public static Object appendAndGet(StringBuilder builder, String text, char separator, List<?> list, int index) {
        builder.append(text);
        builder.append(separator);
        // The text and separator are appended before the lookup, so an out-of-range index throws
        // after the builder has already grown.
        return list.get(index);
    }

    /**
     * Pads on the left with pad: padLeft("0", "A") gives "0A".
     */
    public static String padLeft(String pad, String text) {
        // Adds pad once rather than padding to a width: padLeft("0", "12") gives "012".
        return pad + text;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void append(StringBuilder builder, Object value) {
        // The caller's builder keeps the appended value, so repeated calls log a growing text.
        Logger.debug(builder.append(value).toString());
    }

    public static void appendAndLog(StringBuilder builder, Object value) {
        Logger.debug(builder.append(value).toString());
    }

    public static void appendAndPrint(StringBuilder builder, Object value) {
        Logger.debug(builder.append(value).toString());
    }

    public static void logAppended(StringBuilder builder, Object value) {
        // Same append, but logged through Logger.error.
        Logger.error(builder.append(value).toString());
    }

    public static void debugLog(StringBuilder builder, Object value) {
        Logger.debug(builder.append(value).toString());
    }

    public static void infoLog(StringBuilder builder, Object value) {
        // Same append, but passed to Logger.format.
        Logger.format(builder.append(value).toString());
    }

    public static void logError(String message, Throwable error, String tag) {
        // The error is joined through its toString: ("load failed: ", new IOException("x"), "Net")
        // logs "load failed: java.io.IOException: x" under tag Net.
        Logger.errorWithTag(tag, message + error);
    }
}
