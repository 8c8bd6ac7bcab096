/*
 * Builds BCI labels. The title joins the type acronym with the area acronym in brackets, and any
 * exception turns it into "UNK". The code and acronym pass through as code and detail.
 */
package app.labels;

import android.util.Log;

import com.garsavan.db.dto.apt.BciDTO;

/**
 * BciLabels.
 */
public class BciLabels implements Labeler<BciDTO> {
    
    private static final String TAG = "d";
    
    @Override
    public String getTitleLabel(BciDTO dto) {
        String ret;
        try {
            ret = "";
            // Each part is added only when its object and oid are non-null. With acronyms X and Y
            // the title is "X --> [Y]"; with only an area it begins " --> [".
            if (dto.getBciTypeDTO() != null && (dto.getBciTypeDTO().getOid() != null)) {
                ret = ret + dto.getBciTypeDTO().getAcronym();
            }
            if (dto.getAirportAreaDTO() != null && (dto.getAirportAreaDTO().getOid() != null)) {
                ret = ret + " --> [" + dto.getAirportAreaDTO().getAcronym() + "]";
            }
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ret = "UNK";
        }
        return ret;
    }
    
    @Override
    public String getCodeLabel(BciDTO dto) {
        return "" + dto.getCode();
    }
    
    @Override
    public String getDetailLabel(BciDTO dto) {
        return dto.getAcronym();
    }
    
}
