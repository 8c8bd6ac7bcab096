/*
 * Binds CachedDao to ServiceInstanceSkillDTO and the db/srvSql.properties path, and shares one
 * instance through getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.ServiceInstanceSkillDTO;

public class ServiceInstanceSkillDao extends CachedDao<ServiceInstanceSkillDTO, BaseRestService<ServiceInstanceSkillDTO, ?>> {

	private static ServiceInstanceSkillDao instance = null;

	public ServiceInstanceSkillDao() throws Exception {
		super(ServiceInstanceSkillDTO.class, "db/srvSql.properties");
	}

	/**
	 * A constructor failure propagates as Exception and leaves the previous instance in place.
	 * Otherwise it rebuilds when the instance is null or reports isOnline() true.
	 */
	public static synchronized ServiceInstanceSkillDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new ServiceInstanceSkillDao();
		}
		return instance;
	}

}
