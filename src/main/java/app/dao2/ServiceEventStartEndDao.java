/*
 * Binds CachedDao to ServiceEventStartEndDTO and the db/srvSql.properties path, and shares one
 * instance through getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.ServiceEventStartEndDTO;

public class ServiceEventStartEndDao extends CachedDao<ServiceEventStartEndDTO, BaseRestService<ServiceEventStartEndDTO, ?>> {

	private static ServiceEventStartEndDao instance = null;

	public ServiceEventStartEndDao() throws Exception {
		super(ServiceEventStartEndDTO.class, "db/srvSql.properties");
	}

	/**
	 * Synchronized, so concurrent callers never build two instances at once. It rebuilds when the
	 * instance is null or reports isOnline() true.
	 */
	public static synchronized ServiceEventStartEndDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new ServiceEventStartEndDao();
		}
		return instance;
	}

}
