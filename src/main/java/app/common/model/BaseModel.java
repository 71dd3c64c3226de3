/*
 * Gives every model Java serialization and a field for the text it was parsed from, filled through
 * setSourceData.
 */
package app.common.model;

import java.io.Serializable;

/**
 * 所有数据模型的基类：可序列化（ObjectStore 按类保存），并保留解析它的原始 HTML。
 */
public class BaseModel implements Serializable {

    /**
     * The page text the model was parsed from; transient, so a stored model does not carry it.
     */
    public transient String sourceData;

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }
}
