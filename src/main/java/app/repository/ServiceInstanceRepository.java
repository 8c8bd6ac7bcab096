package app.repository;

import com.garsavan.db.dto.srv.FlightDefaultItemDTO;
import com.garsavan.db.dto.srv.ServiceDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.srv.ServiceRestService;

import app.rest.BaseRestService;

import java.util.List;

public class ServiceInstanceRepository extends BaseRestService<ServiceDTO, ServiceRestService> {

    public ServiceInstanceRepository() throws Exception {
        super(ServiceRestService.class);
    }

    /**
     * The default skill and ware items of a service, as the server lists them for a new flight
     * service.
     */
    public List<FlightDefaultItemDTO> getFlightDefaultItems(Long serviceOid) throws Exception {
        return execute(restService.GET_FLIGHT_DEFAULT_ITEM_LIST_RS(serviceOid));
    }
}
