/*
 * Configures a given SwipeDismissBehavior: the view stays opaque until swiped 10% of its width, is
 * fully faded at 60%, and accepts only start-to-end swipes.
 */
package app.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeBehaviorConfig {

  public SwipeBehaviorConfig(final SwipeDismissBehavior<?> behavior) {
    behavior.setStartAlphaSwipeDistance(0.1f);
    behavior.setEndAlphaSwipeDistance(0.6f);
    behavior.setSwipeDirection(0);
  }
}
