/*
 * Pairs CommentTypeDTO with CommentTypeRestService; construction forwards the service class to
 * BaseRestService and propagates any Exception it raises.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.CommentTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.CommentTypeRestService;

import app.rest.BaseRestService;

public class CommentTypeRemote  extends BaseRestService<CommentTypeDTO, CommentTypeRestService>{

    public CommentTypeRemote() throws Exception {
        super(CommentTypeRestService.class);
    }
}
