/*
 * FavoriteDaoImpl implements this with blocking SQL on the caller's thread. getFavoriteByPath
 * returns null when no row has the path.
 */
package app.dao

import com.sysalor.datasource.pdf.bean.Favorite

/**
 * The tab_favorite table, keyed by path. Lists are ordered by favorite_time, oldest first when
 * ascending.
 */
interface FavoriteDao {
    fun getFavorites(ascending: Boolean): List<Favorite>
    fun getFavoriteByPath(path: String): Favorite?
    fun insert(favorite: Favorite)
    fun deleteByPath(path: String)
}
