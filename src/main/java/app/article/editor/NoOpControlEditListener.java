package app.article.editor;

/**
 * 空实现
 */
public class NoOpControlEditListener implements ControlEditListener {
}
