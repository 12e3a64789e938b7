package com.callenex.icarsdk;

import java.io.Serializable;

/**
 * Definition of the structure containing all the information extracted from the PDF417 reading process
 *
 */
public class IcarParsedPDF417 implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Raw data passed to the parsing process
     */
    public byte[] allNSData = null;
    public String allStringData = "";
    /** Length of _length_ is 22 */
    public String custom_1 = "";
    /** Length of _length_ is 18 */
    public String custom_2 = "";
    /** Length of _length_ is 8 */
    public String custom_3 = "";
    /** Length of _length_ is 10: DOCUMENT NUMBER */
    public String docnumber = "";
    /** Length of _length_ is 23 */
    public String surname = "";
    /** Length of _length_ is 23 */
    public String surname2 = "";
    /** Length of _length_ is 23 */
    public String name = "";
    /** Length of _length_ is 23 */
    public String name2 = "";
    /** Length of _length_ is 1 */
    public String sex = "";
    /** Length of _length_ is 8 */
    public String birthdate = "";
    /** Length of _length_ is 6 */
    public String custom_4 = "";
    /** Length of _length_ is 3 */
    public String bloodt_ype = "";

    /**
     * Clears the parsed fields only. allNSData and allStringData keep their values.
     */
    public void ResetInfo() {
        custom_1 = "";
        custom_2 = "";
        custom_3 = "";
        docnumber = "";
        surname = "";
        surname2 = "";
        name = "";
        name2 = "";
        sex = "";
        birthdate = "";
        custom_4 = "";
        bloodt_ype = "";
    }

    /**
     * The "PubDSK_1" marker selects the layout. With the marker, the text is rebuilt from the raw
     * bytes. Without it, the given string is cut at fixed offsets. A null _stringData throws here.
     */
    public void parseAllData(byte[] _data, String _stringData) {
        allNSData = _data;
        allStringData = _stringData;

        if (_stringData.indexOf("PubDSK_1") != -1)
            parseIDCOLA2();
        else
            parseIDCOLA2_2();
    }

    /**
     * In this layout custom_1 runs up to the marker and custom_2 is never set.
     */
    private void parseIDCOLA2() {
        // rebuild the string from the raw bytes, replacing NUL bytes with spaces
        allStringData = "";
        for (int i = 0; i < (allNSData.length); i++) {
            char c = (char) (allNSData[i] & 0xFF);
            if (c != 0x00)
                allStringData += c;
            else
                allStringData += " ";
        }
        // If the rebuilt text lacks the marker, indexOf gives -1 and the first substring throws,
        // so every parsed field is cleared, as it is for truncated data.
        try {
            int indexPubDSK = allStringData.indexOf("PubDSK_1");
            custom_1 = allStringData.substring(0, indexPubDSK);
            custom_3 = allStringData.substring(40, 48);
            docnumber = allStringData.substring(48, 58);
            surname = allStringData.substring(58, 81);
            surname2 = allStringData.substring(81, 104);
            name = allStringData.substring(104, 127);
            name2 = allStringData.substring(127, 150);
            sex = allStringData.substring(151, 152);
            birthdate = allStringData.substring(152, 160);
            custom_4 = allStringData.substring(160, 166);
            bloodt_ype = allStringData.substring(166, 169);
        } catch (IndexOutOfBoundsException e) {
            ResetInfo();
            return;
        }
    }

    private void parseIDCOLA2_2() {
        // Fixed end-exclusive offsets, with character 150 skipped between name2 and sex. A string
        // shorter than 169 chars throws part way, and every parsed field is cleared.
        try {
            custom_1 = allStringData.substring(0, 22);
            custom_2 = allStringData.substring(22, 40);
            custom_3 = allStringData.substring(40, 48);
            docnumber = allStringData.substring(48, 58);
            surname = allStringData.substring(58, 81);
            surname2 = allStringData.substring(81, 104);
            name = allStringData.substring(104, 127);
            name2 = allStringData.substring(127, 150);
            sex = allStringData.substring(151, 152);
            birthdate = allStringData.substring(152, 160);
            custom_4 = allStringData.substring(160, 166);
            bloodt_ype = allStringData.substring(166, 169);
        } catch (IndexOutOfBoundsException e) {
            ResetInfo();
            return;
        }
    }
}
