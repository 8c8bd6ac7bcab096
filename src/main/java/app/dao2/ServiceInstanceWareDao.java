/*
 * Binds CachedDao to ServiceInstanceWareDTO and the db/srvSql.properties path, and shares one
 * instance through getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.ServiceInstanceWareDTO;

public class ServiceInstanceWareDao extends CachedDao<ServiceInstanceWareDTO, BaseRestService<ServiceInstanceWareDTO, ?>> {

	private static ServiceInstanceWareDao instance = null;

	public ServiceInstanceWareDao() throws Exception {
		super(ServiceInstanceWareDTO.class, "db/srvSql.properties");
	}

	/**
	 * Reuses the held instance only while it reports isOnline() false. When it is null or online,
	 * a new ServiceInstanceWareDao replaces it.
	 */
	public static synchronized ServiceInstanceWareDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new ServiceInstanceWareDao();
		}
		return instance;
	}

}
