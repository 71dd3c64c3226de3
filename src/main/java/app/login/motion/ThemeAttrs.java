package app.login.motion;

/**
 * Styleable indexes are positions in this array, so the order must not change.
 */
public final class ThemeAttrs {
    // Attribute resource ids of a styleable.
    public static final int[] themeAttrIds = {2130903637, 2130903638, 2130903639, 2130903640, 2130903641,
            2130903642, 2130903643, 2130903644, 2130903645, 2130903646};
}
