/*
 * Builds a data-access object for LandsideStatusDTO from db/aptSql.properties alone, with no
 * remote service, and shares one instance through getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.LandsideStatusDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class LandsideStatusDao extends CachedDao<LandsideStatusDTO, BaseRestService<LandsideStatusDTO, ?>> {
	private static LandsideStatusDao instance;
	
	public LandsideStatusDao() throws Exception {
		super(LandsideStatusDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * Reuses the stored object only while isOnline() is false; null or online leads to a new
	 * instance on this call.
	 */
	public static synchronized LandsideStatusDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new LandsideStatusDao();
		}

		return instance;
	}
}
