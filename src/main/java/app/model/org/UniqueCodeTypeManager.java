/*
 * Provides a single shared CachedDao for UniqueCodeTypeDTO records, created on first use and set
 * up from db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.UniqueCodeTypeDTO;
import app.rest.BaseRestService;

public class UniqueCodeTypeManager extends CachedDao<UniqueCodeTypeDTO, BaseRestService<UniqueCodeTypeDTO, ?> > {

    private static UniqueCodeTypeManager instance;


    public UniqueCodeTypeManager() throws Exception{
        super(UniqueCodeTypeDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; rebuilds when none is stored or isOnline() returns true, and if construction
     * throws, the old instance is kept.
     */
    public static synchronized UniqueCodeTypeManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new UniqueCodeTypeManager();
        }
        return instance;
    }





}
