/*
 * Defines read and insert access to the saved custom links, implemented over Room in
 * FavoriteDaoImpl.
 */
package app.data.room.favorite;

import java.util.List;

/**
 * 自定义链接的读写，FavoriteDaoImpl 实现。
 */
public interface FavoriteDao {
    List<FavoriteEntry> getAll();

    /**
     * Same as getAll().
     */
    default List<FavoriteEntry> queryAll() {
        return getAll();
    }

    void insert(FavoriteEntry... entries);
}
