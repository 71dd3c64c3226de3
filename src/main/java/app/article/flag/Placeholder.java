/*
 * Declares an empty final type with no declared fields or methods.
 */
package app.article.flag;

public final class Placeholder {
}
