/*
 * Builds a data-access object for CommentTypeDTO from db/aptSql.properties and a
 * CommentTypeRemote, exposing one shared instance through the synchronized getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.CommentTypeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.CommentTypeRemote;

public class CommentTypeDao extends CachedDao<CommentTypeDTO, BaseRestService<CommentTypeDTO, ?>> {
	private static CommentTypeDao instance;
	
	public CommentTypeDao() throws Exception {
		super(CommentTypeDTO.class, "db/aptSql.properties",new CommentTypeRemote());
	}
	
	/**
	 * Rebuilds when the field is null or isOnline() is true; a constructor Exception leaves the
	 * stored instance untouched.
	 */
	public static synchronized CommentTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new CommentTypeDao();
		}

		return instance;
	}
}
