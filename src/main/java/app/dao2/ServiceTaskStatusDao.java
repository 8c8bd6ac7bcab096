/*
 * Binds CachedDao to ServiceTaskStatusDTO and the db/srvSql.properties path, and shares one
 * instance through a synchronized getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.ServiceTaskStatusDTO;

public class ServiceTaskStatusDao extends CachedDao<ServiceTaskStatusDTO, BaseRestService<ServiceTaskStatusDTO, ?>> {

	private static ServiceTaskStatusDao instance = null;

	public ServiceTaskStatusDao() throws Exception {
		super(ServiceTaskStatusDTO.class, "db/srvSql.properties");
	}

	/**
	 * Each call made while the held instance reports isOnline() true discards it and constructs a
	 * new ServiceTaskStatusDao.
	 */
	public static synchronized ServiceTaskStatusDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new ServiceTaskStatusDao();
		}
		return instance;
	}

}
