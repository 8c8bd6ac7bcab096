/*
 * Keeps one shared CachedDao of CustomerSupplierDTO records, whose remote calls go through a
 * BaseRestService bound to CustomerSupplierRestService, and hands it out through a synchronized
 * static accessor.
 */
package accounting;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.acnt.config.CustomerSupplierRestService;

/**
 * Cached DAO for CustomerSupplierDTO, configured from db/orgSql.properties.
 */
public class CustomerSupplierLoader extends CachedDao<CustomerSupplierDTO, BaseRestService<CustomerSupplierDTO, ?>> {

    private static CustomerSupplierLoader instance;

    public CustomerSupplierLoader() throws Exception {
        super(CustomerSupplierDTO.class, "db/orgSql.properties", new BaseRestService<CustomerSupplierDTO, CustomerSupplierRestService>(CustomerSupplierRestService.class));
    }

    /**
     * A new loader is built when none exists or the current one reports isOnline(). Only an
     * instance that is not online is ever returned twice.
     */
    public static synchronized CustomerSupplierLoader getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new CustomerSupplierLoader();
        }
        return instance;
    }
}
