/*
 * Labels a carrier code view. The title holds the short code and the code label holds "IATA3: "
 * plus that code. Each is empty when its value is null; the detail is the description.
 */
package app.labels;

import com.garsavan.db.dto.apt.CarrierAllCodeViewDTO;

/**
 * CarrierLabels.
 */
public class CarrierLabels implements Labeler<CarrierAllCodeViewDTO> {
    
    @Override
    public String getTitleLabel(CarrierAllCodeViewDTO dto) {
        String value = "";
        if (dto.getShortCode() != null) {
            value = dto.getShortCode();
        }
        return value;
    }
    
    @Override
    public String getCodeLabel(CarrierAllCodeViewDTO dto) {
        String value = "";
        if (dto.getIataCode3() != null) {
            value = "IATA3: " + dto.getIataCode3();
        }
        return value;
    }
    
    @Override
    public String getDetailLabel(CarrierAllCodeViewDTO dto) {
        return dto.getDescription();
    }
    
}
