/*
 * Binds CachedDao to FormulaDTO and the db/srvSql.properties path, and hands out one shared
 * instance through getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.FormulaDTO;

public class FormulaDao extends CachedDao<FormulaDTO, BaseRestService<FormulaDTO, ?>> {

	private static FormulaDao instance = null;

	public FormulaDao() throws Exception {
		super(FormulaDTO.class, "db/srvSql.properties");
	}

	/**
	 * Builds a new instance when none exists or the current one reports isOnline() true; otherwise
	 * returns the existing one.
	 */
	public static synchronized FormulaDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new FormulaDao();
		}
		return instance;
	}

}
