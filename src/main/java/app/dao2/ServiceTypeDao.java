/*
 * Binds CachedDao to ServiceTypeDTO and the db/srvSql.properties path, and shares one instance
 * through getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.ServiceTypeDTO;

public class ServiceTypeDao extends CachedDao<ServiceTypeDTO, BaseRestService<ServiceTypeDTO, ?>> {

	private static ServiceTypeDao instance = null;

	public ServiceTypeDao() throws Exception {
		super(ServiceTypeDTO.class, "db/srvSql.properties");
	}

	/**
	 * Rebuilds the shared instance when it is null or reports isOnline() true; otherwise returns
	 * the existing one.
	 */
	public static synchronized ServiceTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new ServiceTypeDao();
		}
		return instance;
	}

}
