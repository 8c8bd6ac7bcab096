/*
 * Builds a data-access object for EstimatedTimeTypeDTO from db/aptSql.properties without any
 * remote service, and shares one instance via getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.EstimatedTimeTypeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class EstimatedTimeTypeDao extends CachedDao<EstimatedTimeTypeDTO, BaseRestService<EstimatedTimeTypeDTO, ?>> {
	private static EstimatedTimeTypeDao instance;
	
	public EstimatedTimeTypeDao() throws Exception {
		super(EstimatedTimeTypeDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * Creates a new instance when none exists or the current one is online; any constructor
	 * Exception propagates to the caller.
	 */
	public static synchronized EstimatedTimeTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new EstimatedTimeTypeDao();
		}

		return instance;
	}
}
