/*
 * Room DAO contract exposing a single delete of stored entries by cimid.
 */
package app.db.dao;

import androidx.room.Dao;

/**
 *<p>用户收藏业务</p>
 *<p>@desc:用户收藏业务</p>
 */
@Dao
public interface UserCollectDao {

    void deleteByCimid(String cimid);
}
