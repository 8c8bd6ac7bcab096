/*
 * Holds a single, lazily created CachedDao for BadgeReaderDTO records, configured from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.BadgeReaderDTO;
import app.rest.BaseRestService;

public class BadgeReaderManager extends CachedDao<BadgeReaderDTO, BaseRestService<BadgeReaderDTO, ?> > {

    private static BadgeReaderManager instance;


    public BadgeReaderManager() throws Exception{
        super(BadgeReaderDTO.class,"db/orgSql.properties");
    }

    /**
     * A new instance replaces the stored one when it is null or reports isOnline(); if the
     * constructor throws, the exception propagates and the old instance stays stored.
     */
    public static synchronized BadgeReaderManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new BadgeReaderManager();
        }
        return instance;
    }





}
