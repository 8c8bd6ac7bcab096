/*
 * Builds a data-access object for AirportAreaDTO from db/aptSql.properties only, with no remote
 * service argument, and shares it through getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.AirportAreaDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class AirportAreaDao extends CachedDao<AirportAreaDTO, BaseRestService<AirportAreaDTO, ?>> {
	private static AirportAreaDao instance;
	
	public AirportAreaDao() throws Exception {
		super(AirportAreaDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * A new instance is created when the field is null or the current one reports isOnline() as
	 * true; otherwise the same object returns.
	 */
	public static synchronized AirportAreaDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new AirportAreaDao();
		}

		return instance;
	}
}
