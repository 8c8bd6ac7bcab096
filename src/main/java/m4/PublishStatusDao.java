/*
 * Data access for PublishStatusDTO records on top of CachedDao, built from the
 * db/hrvoSql.properties path.
 */
package m4;

import app.dao.CachedDao;
import com.garsavan.db.dto.hrvo.PublishStatusDTO;
import app.rest.BaseRestService;

public class PublishStatusDao extends  CachedDao<PublishStatusDTO, BaseRestService<PublishStatusDTO, ?>>{

	private static PublishStatusDao instance;

	public PublishStatusDao() throws Exception {
		super(PublishStatusDTO.class, "db/hrvoSql.properties");
	}
	
	
	/**
	 * Reuses the stored instance only while its isOnline() is false; otherwise every call builds a
	 * new one.
	 */
	public static synchronized PublishStatusDao getInstance() throws Exception{
		if (instance==null || instance.isOnline()){
			instance = new PublishStatusDao();
		}
		return instance;
	}	
	
}
