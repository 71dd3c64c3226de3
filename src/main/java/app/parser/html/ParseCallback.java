/*
 * Single-method callback that is handed a parsed value of type T.
 */
package app.parser.html;

public interface ParseCallback<T>
{
    void onParsed(T parsed);
}
