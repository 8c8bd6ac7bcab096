/*
 * Binds CachedDao to ServiceGroupDTO and the db/srvSql.properties path, and shares one instance
 * through getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.ServiceGroupDTO;

public class ServiceGroupDao extends CachedDao<ServiceGroupDTO, BaseRestService<ServiceGroupDTO, ?>> {

	private static ServiceGroupDao instance = null;

	public ServiceGroupDao() throws Exception {
		super(ServiceGroupDTO.class, "db/srvSql.properties");
	}

	/**
	 * Returns the held instance only while it reports isOnline() false; otherwise it constructs a
	 * replacement first.
	 */
	public static synchronized ServiceGroupDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new ServiceGroupDao();
		}
		return instance;
	}

}
