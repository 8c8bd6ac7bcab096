/*
 * Builds a data-access object for AirportAreaTypeDTO from the db/aptSql.properties resource alone,
 * without any remote service, and shares one instance via getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.AirportAreaTypeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class AirportAreaTypeDao extends CachedDao<AirportAreaTypeDTO, BaseRestService<AirportAreaTypeDTO, ?>> {
	private static AirportAreaTypeDao instance;
	
	public AirportAreaTypeDao() throws Exception {
		super(AirportAreaTypeDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * The check and assignment run under the class lock; a constructor Exception propagates and
	 * keeps the old value.
	 */
	public static synchronized AirportAreaTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new AirportAreaTypeDao();
		}

		return instance;
	}
}
