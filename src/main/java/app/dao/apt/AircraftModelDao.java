/*
 * Builds a data-access object for AircraftModelDTO from db/aptSql.properties plus an
 * AircraftModelRemote, exposing a single shared instance through the synchronized getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.AircraftModelDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.AircraftModelRemote;

public class AircraftModelDao extends CachedDao<AircraftModelDTO, BaseRestService<AircraftModelDTO, ?>> {
	private static AircraftModelDao instance;
	
	public AircraftModelDao() throws Exception {
		super(AircraftModelDTO.class, "db/aptSql.properties", new AircraftModelRemote());
	}
	
	/**
	 * Synchronizing on the class keeps the null-or-online check and the replacement atomic, so
	 * concurrent callers cannot both construct a new instance.
	 */
	public static synchronized AircraftModelDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new AircraftModelDao();
		}

		return instance;
	}
}
