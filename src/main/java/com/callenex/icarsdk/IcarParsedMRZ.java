package com.callenex.icarsdk;

import java.io.Serializable;

/**
 * Definition of the structure containing all the information extracted from the MRZ reading process
 *
 */
public class IcarParsedMRZ implements Serializable {

    private static final long serialVersionUID = 1L;
    /** Compiles all fields with their values:
     * e.g. "IDXAAA197059216054115015002K+=123<<<<<<<<<<<<<<<"
     */
    public String mrzLines = "";
    /** The final result of the integrity checking performed to all MRZ data */
    public String globalIntegrity = "";
    /** This field contains one String of all the sub-integrity checks computed when parsing the MRZ data */
    public String fieldsIntegrity = "";
    /** This field compiles all fields with their values and their own integrity checking values computed after parsing the MRZ info.
     * All fields data is here only if it has ben able to be parsed.
     * e.g. "DOCUMENT_CODE=IDX\nDOCUMENT_CODE_INTEGRITY=NONE\nCOUNTRY_CODEAAA\nCOUNTRY_CODE_INTEGRITY=GOOD"
     */
    public String fields = "";

    /**
     * Clears all four strings back to empty so the instance can hold a new read.
     */
    public void ResetInfo() {
        mrzLines= "";
        globalIntegrity= "";
        fieldsIntegrity= "";
        fields = "";
    }
}
