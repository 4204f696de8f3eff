/*
 * Manages favorite files kept through PreferenceSaver and exposes them as LiveData: a sorted list
 * filtered to files still on disk, the favorite state of one path, and a flag raised on adding.
 * Each operation runs its store work inside request, paired with the LiveData it updates.
 */
package pdf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sysalor.datasource.pdf.bean.Favorite
import java.io.File
import prefs.PreferenceSaver
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import toast.ToastHelper
import viewmodel.BaseViewModel
import prefs.RatingPrefs

class FavoriteViewModel: BaseViewModel() {
    private val mutableFavorites = MutableLiveData<List<Favorite>>()
    val favorites: LiveData<List<Favorite>> = mutableFavorites

    private val mutableFavorite = MutableLiveData<Favorite>()
    val favorite: LiveData<Favorite> = mutableFavorite

    /**
     * Only ever posted true, on adding; removing a favorite leaves it unchanged.
     */
    private val mutableFavoriteChanged = MutableLiveData<Boolean>()
    val favoriteChanged: LiveData<Boolean> = mutableFavoriteChanged

    fun getFavorites(sortAscending: Boolean) {
        request(mutableFavorites) {
            val favoriteList = PreferenceSaver.getFavorites(sortAscending)
            val filteredFavoriteList = mutableListOf<Favorite>()
            //过滤不存在的文件
            favoriteList.forEach {
                // Entries whose file is gone are dropped from the result but stay in the store.
                if (File(it.path).exists()){
                    filteredFavoriteList.add(it)
                }
            }
            filteredFavoriteList
        }
    }

    /**
     * 添加收藏,如果存在就删除
     */
    fun toggleFavorite(path: String, name: String, createTime: Long) {
        request(mutableFavorite) {
            //检查收藏数据库是否存在，存在就删除，不存在就新增
            val existing = PreferenceSaver.getFavoriteByPath(path)
            if (existing != null){
                PreferenceSaver.deleteFavoriteByPath(path)
                ToastHelper.instance.show(R.string.favorite_remove_success)
            }else{
                PreferenceSaver.insertFavorites(Favorite(path, name, createTime, System.currentTimeMillis()))
                // Called on every add, not only the first.
                RatingPrefs.instance.setFirstFavorite(true)
                mutableFavoriteChanged.postValue(true)
                ToastHelper.instance.show(R.string.favorite_add_success)
            }
            //重新读取收藏状态
            val favoriteInDB = PreferenceSaver.getFavoriteByPath(path)
            // A path with no entry is reported as a Favorite with a null name and -1 times, never
            // as null.
            favoriteInDB ?: Favorite(path, null, -1L, -1L)
        }
    }

    fun deleteFavoriteByPath(path: String, sortAscending: Boolean) {
        request(mutableFavorites) {
            // Deletes, then reloads with the same missing-file filter as getFavorites.
            PreferenceSaver.deleteFavoriteByPath(path)
            val favoriteList = PreferenceSaver.getFavorites(sortAscending)
            val filteredFavoriteList = mutableListOf<Favorite>()
            //过滤不存在的文件
            favoriteList.forEach {
                if (File(it.path).exists()){
                    filteredFavoriteList.add(it)
                }
            }
            filteredFavoriteList
        }
    }

    fun getFavoriteByPath(path: String) {
        request(mutableFavorite) {
            val favorite = PreferenceSaver.getFavoriteByPath(path)
            favorite ?: Favorite(path, null, -1L, -1L)
        }
    }
}
