/*
 * Builds a data-access object for AircraftStandardModelDTO using db/aptSql.properties and an
 * AircraftStandardModelRemote, shared through a lazily created static instance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.AircraftStandardModelDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.AircraftStandardModelRemote;

public class AircraftStandardModelDao extends CachedDao<AircraftStandardModelDTO, BaseRestService<AircraftStandardModelDTO, ?>> {
	private static AircraftStandardModelDao instance;
	
	public AircraftStandardModelDao() throws Exception {
		super(AircraftStandardModelDTO.class, "db/aptSql.properties", new AircraftStandardModelRemote());
	}
	
	/**
	 * Replaces the stored instance on every call where isOnline() returns true; any Exception from
	 * the constructor propagates and leaves the field unchanged.
	 */
	public static synchronized AircraftStandardModelDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new AircraftStandardModelDao();
		}

		return instance;
	}
}
