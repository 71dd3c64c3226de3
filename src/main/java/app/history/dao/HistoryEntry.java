/*
 * Holds one browsing-history row as public fields, one per column of t_history; it is Serializable
 * so it can be passed between screens.
 */
package app.history.dao;

import java.io.Serializable;

/**
 * 浏览记录实体，对应表 t_history 的各列。
 */
public class HistoryEntry implements Serializable {
    public long id;
    public String imageLink;
    public String title;
    public String auth;
    public String authLink;
    public String date;
    public String category;
    public String categoryLink;
    public String from;
    public String readCount;
    public String replayMumber;
    public String aid;
    public String link;
    public String content;
    public long insertTime;
}
