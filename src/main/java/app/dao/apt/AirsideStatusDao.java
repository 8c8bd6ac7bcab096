/*
 * Builds a data-access object for AirsideStatusDTO from db/aptSql.properties plus an
 * AirsideStatusRemote, and exposes one shared instance through getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.AirsideStatusDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.AirsideStatusRemote;

public class AirsideStatusDao extends CachedDao<AirsideStatusDTO, BaseRestService<AirsideStatusDTO, ?>> {
	private static AirsideStatusDao instance;
	
	public AirsideStatusDao() throws Exception {
		super(AirsideStatusDTO.class, "db/aptSql.properties",new AirsideStatusRemote());
	}
	
	/**
	 * Reuses the stored object only while isOnline() is false; null or online triggers
	 * construction, and a failed construction leaves the field as it was.
	 */
	public static synchronized AirsideStatusDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new AirsideStatusDao();
		}

		return instance;
	}
}
