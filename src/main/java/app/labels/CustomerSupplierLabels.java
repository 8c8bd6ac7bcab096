/*
 * Passes a customer/supplier's acronym, name and description through unchanged as title, code and
 * detail labels.
 */
package app.labels;

import com.garsavan.db.dto.acnt.CustomerSupplierDTO;

/**
 * CustomerSupplierLabels.
 */
public class CustomerSupplierLabels implements Labeler<CustomerSupplierDTO> {

    @Override
    public String getTitleLabel(CustomerSupplierDTO dto) {
        return dto.getAcronym();
    }

    @Override
    public String getCodeLabel(CustomerSupplierDTO dto) {
        return dto.getName();
    }

    @Override
    public String getDetailLabel(CustomerSupplierDTO dto) {
        return dto.getDescription();
    }

}
