/*
 * Plain fields that SearchDao binds into the t_search columns in a fixed order.
 */
package app.search.dao;

import java.io.Serializable;

/**
 * 搜索历史记录实体
 */
public class SearchEntry implements Serializable {
    public long id;
    public long insertTime;
    public String message;
    public int searchCount;
}
