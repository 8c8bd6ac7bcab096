/*
 * Binds CachedDao to WorkOrderDTO and the db/srvSql.properties path, and shares one instance
 * through getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.WorkOrderDTO;

public class WorkOrderDao extends CachedDao<WorkOrderDTO, BaseRestService<WorkOrderDTO, ?>> {

	private static WorkOrderDao instance = null;

	public WorkOrderDao() throws Exception {
		super(WorkOrderDTO.class, "db/srvSql.properties");
	}

	/**
	 * Builds a new instance when none exists or the current one reports isOnline() true; otherwise
	 * returns it.
	 */
	public static synchronized WorkOrderDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new WorkOrderDao();
		}
		return instance;
	}

}
