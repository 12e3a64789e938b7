package com.callenex.icarsdk;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Repairs a single O/0 OCR confusion in one MRZ field. The field's check digit is read from the
 * character right after it in allString.
 */
public class FixLocalChecks
{
	/**
	 * Weights 7, 3, 1 repeat across character positions.
	 */
	ArrayList<Integer> mrzWeighting;

	String allString;						// buffer where all MRZ are store
	String fieldModified;				// buffer with field to modify
	String birthdate;
	String docNumber;
	String expiry;

    Dictionary<String, Integer> mrzCharacters;  // holds the conversions that are needed to convert MRZ characters to numbers, for checking.

	public FixLocalChecks()
    {
        mrzWeighting = new ArrayList<Integer>();
        mrzWeighting.add(7);
        mrzWeighting.add(3);
        mrzWeighting.add(1);

        mrzCharacters = new Hashtable<String, Integer>();

        mrzCharacters.put("0", 0);
        mrzCharacters.put("1", 1);
        mrzCharacters.put("2", 2);
        mrzCharacters.put("3", 3);
        mrzCharacters.put("4", 4);
        mrzCharacters.put("5", 5);
        mrzCharacters.put("6", 6);
        mrzCharacters.put("7", 7);
        mrzCharacters.put("8", 8);
        mrzCharacters.put("9", 9);

        mrzCharacters.put("A", 10);
        mrzCharacters.put("B", 11);
        mrzCharacters.put("C", 12);
        mrzCharacters.put("D", 13);
        mrzCharacters.put("E", 14);
        mrzCharacters.put("F", 15);
        mrzCharacters.put("G", 16);
        mrzCharacters.put("H", 17);
        mrzCharacters.put("I", 18);
        mrzCharacters.put("J", 19);
        mrzCharacters.put("K", 20);
        mrzCharacters.put("L", 21);
        mrzCharacters.put("M", 22);
        mrzCharacters.put("N", 23);
        mrzCharacters.put("O", 24);
        mrzCharacters.put("P", 25);
        mrzCharacters.put("Q", 26);
        mrzCharacters.put("R", 27);
        mrzCharacters.put("S", 28);
        mrzCharacters.put("T", 29);
        mrzCharacters.put("U", 30);
        mrzCharacters.put("V", 31);
        mrzCharacters.put("W", 32);
        mrzCharacters.put("X", 33);
        mrzCharacters.put("Y", 34);
        mrzCharacters.put("Z", 35);
        // Filler '<' counts as 0. Characters missing from this table also count as 0 (see
        // checkField).
        mrzCharacters.put("<", 0);

        fieldModified = "";
        birthdate = "";
        docNumber = "";
        expiry = "";
        allString = "";
    }

	 // Try to correct OCR mistake for expiry date
    public boolean fixExpiry(String _expiry, String _allString)
    {
        boolean isOK;
        // allString takes the input even when the fix fails. The stored fixed field then keeps its
        // earlier value.
        allString = _allString;

        isOK = modifyField(_expiry);
        if (isOK)
            expiry = fieldModified;
        return isOK;
    }
    
    // Try to correct OCR mistake for document number
    public boolean fixDocNumber(String _docNumber, String _allString)
    {
        boolean isOK;
        allString = _allString;
        isOK = modifyField(_docNumber);
        if (isOK)
            docNumber = fieldModified;
        return isOK;
    }
    
    // Try to correct OCR mistake for birth date
    public boolean fixBirthDate(String _birthdate, String _allString)
    {
        boolean isOK;
        allString = _allString;
        isOK = modifyField(_birthdate);
        if (isOK)
            birthdate = fieldModified;
        return isOK;
    }

    public String getAllStringFixed()
    {
    	return allString;
    }

    public String getBirthdateFixed()
    {
    	return birthdate;
    }

    public String getDocNumberFixed()
    {
    	return docNumber;
    }

    public String getExpiryFixed()
    {
    	return expiry;
    }

    //     Checks the already read (and possibly corrected) string for no OCR mistakes
    boolean checkField(String field, int checkNumber)
    {
        // Example: "123" gives 1*7 + 2*3 + 3*1 = 16, so the check digit must be 6.
        int sumOfProducts;
        int i;
        boolean isOK;

        // Iterate over each of the characters in the MRZ line
        sumOfProducts = 0;
        for(i = 0; i < field.length(); i++)
        {
        	String character = Character.toString(field.charAt(i));
            int value = 0;
            
            // Convert the alphabetic characters like "A" to numbers 10, etc
            Integer num = mrzCharacters.get(character);

            if (num != null)
                value = num.intValue();

            int weight = mrzWeighting.get(i % mrzWeighting.size()).intValue();

            sumOfProducts += (value * weight);

        }

        // The check sum is the remainder when dividing the sum of products by 10
        sumOfProducts = sumOfProducts % 10;

        if (checkNumber == sumOfProducts)
              isOK = true;
        else
        	isOK = false;

        return isOK;
    }


	//     returns true if correction succeeded
	boolean modifyField(String field)
	{
		    int checkValue;
		    int position;

		    // Read the corresponding check character from the MRZ string
		    position = allString.indexOf(field);

		    // Only the first occurrence is used. If the field text also appears earlier, the check
		    // digit is taken from that earlier spot.
		    if (position == -1)
		    	return false;

		    // Throws StringIndexOutOfBoundsException if the field ends allString. The parseInt
		    // below throws NumberFormatException if that character is not a digit.
		    String aux_check = allString.substring(
                    position + field.length(),
                    position + field.length() + 1
            );

		    //Convertimos el String a Int
		     checkValue = Integer.parseInt(aux_check);

		    //Iteramos hasta que suceda que se compare un 0 con una O
		    for (int i=0; i< field.length(); i++)
		    {
		        //Obtenemos el caracter de esa posicion
		    	String aux = field.substring(i, i+1);
		        // First pass: change one '0' to 'O' at a time. The first position whose checksum
		        // matches wins.
		        if (aux.compareTo("0") == 0)
		        {
		            // Modify a copy of the field and correct the OCR mistake
		        	String new_field = field.substring(0, i) + 'O' + field.substring(i+1);

		            //Calculate checksum
                    boolean isOk = checkField(new_field, checkValue);
              		if (isOk)
                  	{
              			// replaceAll treats field as a regex. MRZ characters (A-Z, 0-9, '<') match
              			// literally, and every occurrence in allString is replaced.
              			fieldModified = new_field;

                  		//Sustituimos en el string como un reemplazo de strings //TODO: Esto si corrige la variable allstring
                  		allString = allString.replaceAll(field, new_field);
                  		return true;
                  	}
		        }
		    }

		    // Second pass, O to 0, runs only if no single 0-to-O change matched.
		    for (int i=0; i< field.length(); i++)
		    {
		    	String aux = field.substring(i, i+1);
		        if (aux.compareTo("O") == 0)
		        {
		            // Modify a copy of the field and correct the OCR mistake
		        	String new_field = field.substring(0, i) + '0' + field.substring(i+1);

		            //Calculate checksum
                    boolean isOk = checkField(new_field, checkValue);
              		if (isOk)
                  	{
              			fieldModified = new_field;
                  		allString = allString.replaceAll(field, new_field);
                  		return true;
                  	}
		        }
		    }
		    // Only altered copies are checked. A field with no O or 0, or one no single swap can
		    // satisfy, returns false.
		    return false;
		}

}
