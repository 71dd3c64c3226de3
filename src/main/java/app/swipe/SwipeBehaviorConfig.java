package app.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeBehaviorConfig {

  /**
   * Changes the given behavior in place; no reference to it is kept.
   */
  public SwipeBehaviorConfig(final SwipeDismissBehavior<?> behavior) {
    behavior.f = SwipeDismissBehavior.C(0.0f, 0.1f, 1.0f);
    behavior.g = SwipeDismissBehavior.C(0.0f, 0.6f, 1.0f);
    behavior.d = 0;
  }
}
