package app.common.model;

/**
 * 两个字符串组成的一对，例如 (链接, 标题)。
 */
public class StringPairModel extends BaseModel {
    public String first;
    public String second;

    public StringPairModel() {
    }

    public StringPairModel(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
