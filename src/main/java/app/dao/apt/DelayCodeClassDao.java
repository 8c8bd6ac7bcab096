/*
 * Builds a data-access object for DelayCodeClassDTO from db/aptSql.properties only, with no remote
 * service argument, shared via getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.DelayCodeClassDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class DelayCodeClassDao extends CachedDao<DelayCodeClassDTO, BaseRestService<DelayCodeClassDTO, ?>> {
	private static DelayCodeClassDao instance;
	
	public DelayCodeClassDao() throws Exception {
		super(DelayCodeClassDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * Returns the stored instance unless it is null or reports isOnline() true, in which case a
	 * replacement is constructed.
	 */
	public static synchronized DelayCodeClassDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new DelayCodeClassDao();
		}

		return instance;
	}
}
