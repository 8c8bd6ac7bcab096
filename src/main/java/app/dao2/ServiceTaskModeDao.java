/*
 * Binds CachedDao to ServiceTaskModeDTO and the db/srvSql.properties path, and shares one instance
 * through a synchronized getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.ServiceTaskModeDTO;

public class ServiceTaskModeDao extends CachedDao<ServiceTaskModeDTO, BaseRestService<ServiceTaskModeDTO, ?>> {

	private static ServiceTaskModeDao instance = null;

	public ServiceTaskModeDao() throws Exception {
		super(ServiceTaskModeDTO.class, "db/srvSql.properties");
	}

	/**
	 * Builds a new instance when none exists or the current one reports isOnline() true; otherwise
	 * returns it unchanged.
	 */
	public static synchronized ServiceTaskModeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new ServiceTaskModeDao();
		}
		return instance;
	}

}
