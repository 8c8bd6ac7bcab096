/*
 * Binds CachedDao to ServiceInstanceDTO and the db/srvSql.properties path, and shares one instance
 * through a synchronized getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.ServiceInstanceDTO;

public class ServiceInstanceDao extends CachedDao<ServiceInstanceDTO, BaseRestService<ServiceInstanceDTO, ?>> {

	private static ServiceInstanceDao instance = null;

	public ServiceInstanceDao() throws Exception {
		super(ServiceInstanceDTO.class, "db/srvSql.properties");
	}

	/**
	 * Creates a fresh instance on the first call and on every call while the current one reports
	 * isOnline() true.
	 */
	public static synchronized ServiceInstanceDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new ServiceInstanceDao();
		}
		return instance;
	}

}
