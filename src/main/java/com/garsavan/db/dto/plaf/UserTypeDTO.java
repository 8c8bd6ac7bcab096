/*
 * Represents a user type through the inherited described-DTO fields, adding only five public
 * acronym constants and no state of its own.
 */
package com.garsavan.db.dto.plaf;

import com.garsavan.db.dto.DescriptedDTO;

public class UserTypeDTO extends DescriptedDTO {

    private final static long serialVersionUID = 1L;

    public static final String ADMIN_ACRONYM = "ADMIN";
    public static final String CUSTOMER_ACRONYM = "CUSTOMER";
    public static final String SUPPLIER_ACRONYM = "SUPPLIER";
    public static final String INT_ACRONYM = "INT";
    public static final String ROBOT_ACRONYM = "ROBOT";

}
