/*
 * Data access for PublishSessionDocumentHoldingDTO records on top of CachedDao, built from the
 * db/hrvoSql.properties path and a new PublishSessionDocumentHoldingService passed to the
 * superclass.
 */
package m4;

import app.dao.CachedDao;
import app.brileno.PublishSessionDocumentHoldingService;
import com.garsavan.db.dto.hrvo.PublishSessionDocumentHoldingDTO;
import app.rest.BaseRestService;

public class PublishSessionDocumentHoldingDao extends  CachedDao<PublishSessionDocumentHoldingDTO, BaseRestService<PublishSessionDocumentHoldingDTO, ?>>{

	private static PublishSessionDocumentHoldingDao instance;

	public PublishSessionDocumentHoldingDao() throws Exception {
		super(PublishSessionDocumentHoldingDTO.class, "db/hrvoSql.properties", new PublishSessionDocumentHoldingService());
	}
	
	
	/**
	 * Reuses the stored instance only while its isOnline() is false; otherwise a new one is built,
	 * and if that constructor throws, the old instance is kept.
	 */
	public static synchronized PublishSessionDocumentHoldingDao getInstance() throws Exception{
		if (instance==null || instance.isOnline()){
			instance = new PublishSessionDocumentHoldingDao();
		}
		return instance;
	}	
	
}
