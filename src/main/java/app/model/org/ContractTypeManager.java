/*
 * Keeps one lazily built CachedDao for ContractTypeDTO records, configured from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.ContractTypeDTO;
import app.rest.BaseRestService;

public class ContractTypeManager extends CachedDao<ContractTypeDTO, BaseRestService<ContractTypeDTO, ?> > {

    private static ContractTypeManager instance;


    public ContractTypeManager() throws Exception{
        super(ContractTypeDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized on the class; a fresh instance replaces the stored one when it is null or
     * reports isOnline(), and constructor exceptions reach the caller.
     */
    public static synchronized ContractTypeManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new ContractTypeManager();
        }
        return instance;
    }





}
