/*
 * Declares a final type whose only constructor takes one boolean argument.
 */
package app.article.flag;

public final class FlagHolder {
  public FlagHolder(boolean hasRecommend) {
  }
}
