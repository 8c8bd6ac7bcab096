/*
 * Builds a data-access object for AirportDTO from db/aptSql.properties without a remote service,
 * kept as one shared static instance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.AirportDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class AirportDao extends CachedDao<AirportDTO, BaseRestService<AirportDTO, ?>> {
	private static AirportDao instance;
	
	public AirportDao() throws Exception {
		super(AirportDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * Online instances are discarded and rebuilt on each call; offline ones are reused.
	 */
	public static synchronized AirportDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new AirportDao();
		}

		return instance;
	}
}
