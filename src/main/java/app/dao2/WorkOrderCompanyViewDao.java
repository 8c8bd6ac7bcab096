/*
 * Binds CachedDao to WorkOrderCompanyViewDTO and the db/srvSql.properties path, and also passes a
 * new WorkOrderCompanyViewRepository to the superclass.
 */
package app.dao2;

import app.dao.CachedDao;
import app.repository.WorkOrderCompanyViewRepository;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.WorkOrderCompanyViewDTO;

public class WorkOrderCompanyViewDao extends CachedDao<WorkOrderCompanyViewDTO, BaseRestService<WorkOrderCompanyViewDTO, ?>> {

	private static WorkOrderCompanyViewDao instance = null;

	public WorkOrderCompanyViewDao() throws Exception {
		super(WorkOrderCompanyViewDTO.class, "db/srvSql.properties", new WorkOrderCompanyViewRepository());
	}

	/**
	 * Creates a fresh instance, with its own new repository, when none exists or the held one
	 * reports isOnline() true; otherwise reuses the existing instance.
	 */
	public static synchronized WorkOrderCompanyViewDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new WorkOrderCompanyViewDao();
		}
		return instance;
	}

}
