package app.core;

import java.io.Serializable;

/**
 * What the text edit screen (NetworkingEditSectionActivity) is opened with: the section's title,
 * the longest text allowed, the current value(s) and whether a second field, Latin-1 only text and
 * a value are asked for. Carried by ResultDestination.BlobCommand.
 */
public final class BlobData implements Serializable {

    private static final long serialVersionUID = 1L;

    public final boolean editFromProfile;
    public final String entityName;
    public final int longMax;
    public final String currentData;
    public final String currentData2;
    public final Boolean haveTwoEditText;
    public final Boolean isLatin1;
    public final Boolean isMandatory;

    public BlobData(boolean editFromProfile, String entityName, int longMax, String currentData, String currentData2,
                    Boolean haveTwoEditText, Boolean isLatin1, Boolean isMandatory) {
        this.editFromProfile = editFromProfile;
        this.entityName = entityName;
        this.longMax = longMax;
        this.currentData = currentData;
        this.currentData2 = currentData2;
        this.haveTwoEditText = haveTwoEditText;
        this.isLatin1 = isLatin1;
        this.isMandatory = isMandatory;
    }
}
