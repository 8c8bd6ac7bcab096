/*
 * Descripted DTO subtype that adds nothing beyond its serialization version id.
 */
package com.garsavan.db.dto.apt;

import com.garsavan.db.dto.DescriptedDTO;

public class CommentTypeDTO extends DescriptedDTO {

	private static final long serialVersionUID = 1L;
}
