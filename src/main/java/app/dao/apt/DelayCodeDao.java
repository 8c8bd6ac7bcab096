/*
 * Builds a data-access object for DelayCodeDTO from db/aptSql.properties and a DelayCodeRemote,
 * with a single shared instance returned by getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.DelayCodeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.DelayCodeRemote;

public class DelayCodeDao extends CachedDao<DelayCodeDTO, BaseRestService<DelayCodeDTO, ?>> {
	private static DelayCodeDao instance;
	
	public DelayCodeDao() throws Exception {
		super(DelayCodeDTO.class, "db/aptSql.properties", new DelayCodeRemote());
	}
	
	/**
	 * Synchronized so that only one thread at a time can test and replace the shared instance;
	 * online instances are always rebuilt.
	 */
	public static synchronized DelayCodeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new DelayCodeDao();
		}

		return instance;
	}
	
}
