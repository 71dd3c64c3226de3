/*
 * Declares an empty final class; it holds no fields or methods.
 */
package app.parser.article;

public final class CommentUtils {
}
