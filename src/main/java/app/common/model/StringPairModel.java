/*
 * Holds a pair of strings in public fields, with a readable toString used when pairs are compared
 * as text.
 */
package app.common.model;

/**
 * 两个字符串组成的一对，例如 (链接, 标题)。
 */
public class StringPairModel extends BaseModel {
    public String first;
    public String second;

    /**
     * Leaves both fields null; a public no-argument constructor also lets ObjectStore.load build a
     * default instance.
     */
    public StringPairModel() {
    }

    public StringPairModel(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * 以文字比较时用（分类页把子栏目列表的文字交给下一页比较）
     */
    @Override
    public String toString() {
        return "StringPairModel(first=" + first + ", second=" + second + ")";
    }
}
