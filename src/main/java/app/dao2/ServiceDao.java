/*
 * Binds CachedDao to ServiceDTO and the db/srvSql.properties path. It is the only one besides the
 * work-order company view DAO that also passes a repository, here a new ServiceInstanceRepository.
 */
package app.dao2;

import app.dao.CachedDao;
import app.repository.ServiceInstanceRepository;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.ServiceDTO;

public class ServiceDao extends CachedDao<ServiceDTO, BaseRestService<ServiceDTO, ?>> {

	private static ServiceDao instance = null;

	public ServiceDao() throws Exception {
		super(ServiceDTO.class, "db/srvSql.properties", new ServiceInstanceRepository());
	}

	/**
	 * Builds a new instance, with a new repository, when none exists or the held one reports
	 * isOnline() true.
	 */
	public static synchronized ServiceDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new ServiceDao();
		}
		return instance;
	}

}
