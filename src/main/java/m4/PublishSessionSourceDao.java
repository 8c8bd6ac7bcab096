/*
 * Data access for PublishSessionSourceDTO records on top of CachedDao, built from the
 * db/hrvoSql.properties path.
 */
package m4;

import app.dao.CachedDao;
import com.garsavan.db.dto.hrvo.PublishSessionSourceDTO;
import app.rest.BaseRestService;

public class PublishSessionSourceDao extends  CachedDao<PublishSessionSourceDTO, BaseRestService<PublishSessionSourceDTO, ?>>{

	private static PublishSessionSourceDao instance;

	public PublishSessionSourceDao() throws Exception {
		super(PublishSessionSourceDTO.class, "db/hrvoSql.properties");
	}
	
	
	/**
	 * Reuses the stored instance only while its isOnline() is false; otherwise every call builds a
	 * new one, and a constructor failure leaves the old one.
	 */
	public static synchronized PublishSessionSourceDao getInstance() throws Exception{
		if (instance==null || instance.isOnline()){
			instance = new PublishSessionSourceDao();
		}
		return instance;
	}	
}
