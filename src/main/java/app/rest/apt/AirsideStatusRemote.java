/*
 * Pairs AirsideStatusDTO with AirsideStatusRestService; all behaviour comes from BaseRestService,
 * which receives the service class when constructed.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.AirsideStatusDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.AirsideStatusRestService;

import app.rest.BaseRestService;

public class AirsideStatusRemote extends BaseRestService<AirsideStatusDTO, AirsideStatusRestService> {

    public AirsideStatusRemote() throws Exception {
        super(AirsideStatusRestService.class);
    }
}
