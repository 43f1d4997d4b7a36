package app.db.dao;

import androidx.room.Dao;

/**
 *<p>prism监控行为接口</p>
 *<p>@desc:prism监控行为接口</p>
 */
@Dao
public interface PrismMonitorDao {
}
