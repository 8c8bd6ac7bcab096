/*
 * Builds a data-access object for AircraftFamilyDTO from db/aptSql.properties alone, passing no
 * remote service to the base class, and shares it via getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.AircraftFamilyDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class AircraftFamilyDao extends CachedDao<AircraftFamilyDTO, BaseRestService<AircraftFamilyDTO, ?>> {
	private static AircraftFamilyDao instance;
	
	public AircraftFamilyDao() throws Exception {
		super(AircraftFamilyDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * If the constructor throws, the assignment never runs and the previous instance, possibly
	 * null, stays stored.
	 */
	public static synchronized AircraftFamilyDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new AircraftFamilyDao();
		}

		return instance;
	}
}
