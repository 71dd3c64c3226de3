/*
 * Holds the Builder passed at construction; the Builder itself carries no settings.
 */
package app.popup;

/**
 * 打赏弹窗的配置（Builder 不设置时用默认内容）
 */
public class PopupConfig {

    public final Builder builder;

    public PopupConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
    }
}
