/*
 * Represents one saved custom link as a row of t_customLink; it is Serializable so it can be
 * passed between screens.
 */
package app.data.room.favorite;

import java.io.Serializable;

/**
 * 自定义链接（发现页的收藏网址），对应表 t_customLink：time → insertTime，url → link，
 * iconRes → imageLink，color → color。
 */
public class FavoriteEntry implements Serializable {
    public long id;
    public long time;
    public String title;
    public String url;
    public int iconRes;
    public int color;
}
