/*
 * Maps a standard model code view to labels: the combined code as title, the code as text, and the
 * description as detail.
 */
package app.labels;

import com.garsavan.db.dto.apt.AircraftStandardModelAllCodeViewDTO;

/**
 * AircraftStandardModelLabels.
 */
public class AircraftStandardModelLabels implements Labeler<AircraftStandardModelAllCodeViewDTO> {

    @Override
    public String getTitleLabel(AircraftStandardModelAllCodeViewDTO dto) {
        return dto.getAllCode();
    }

    @Override
    public String getCodeLabel(AircraftStandardModelAllCodeViewDTO dto) {
        // String concatenation turns the code into text; if getCode returns null, the label reads
        // null.
        return "" + dto.getCode();
    }

    @Override
    public String getDetailLabel(AircraftStandardModelAllCodeViewDTO dto) {
        return dto.getDescription();
    }

}
