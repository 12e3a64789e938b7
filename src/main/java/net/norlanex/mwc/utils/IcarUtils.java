/*
 * Turns the text output of an ICAR document read into a Visa record in two steps. First,
 * extractValues parses "KEY = value" lines into an IcarValues holder. Then getVisaFromIcarValues
 * checks that holder and maps it onto a Visa. The result is null when both name parts are missing,
 * when the type does not start with P or I, when the needed document number is missing, or when
 * the issuing country matches no known country. Country lookup goes through getCountryFromIso3,
 * which reads the full country list on each call and only accepts EU countries for identity cards.
 */
package net.norlanex.mwc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.norlanex.mwc.entityobjects.Country;
import net.norlanex.mwc.entityobjects.Visa;
import net.norlanex.mwc.provideraccess.GetCountriesFactory;

public class IcarUtils {

    /**
     * Splits the text on newlines and each line on " = ". Lines without that separator and unknown
     * keys are skipped, a repeated key keeps its last value, and a value that itself contains " =
     * " is cut at it. For example "NAME = ANA\nSEX = F" sets name ANA and sex F and leaves the
     * other fields null. An empty string gives a holder with every field null; a null string
     * throws NullPointerException at the split.
     */
    public static IcarValues extractValues(String fields) {
        IcarValues values = new IcarValues();

        String[] fieldsSplitted = fields.split("\n");
        for (String line : fieldsSplitted) {
            String[] keyValuePair = line.split(" = ");

            if (keyValuePair.length >= 2) {
                String key = keyValuePair[0];
                String value = keyValuePair[1];

                switch (key) {
                    case "NAME":
                        values.setName(value);
                        break;
                    case "SURNAME":
                        values.setSurname(value);
                        break;
                    case "BIRTHDATE":
                        values.setBirthDate(value);
                        break;
                    case "ID_NUMBER":
                        values.setIdNumber(value);
                        break;
                    case "DOC_NUMBER":
                        values.setDocNumber(value);
                        break;
                    case "EXPEDITOR":
                        values.setExpeditor(value);
                        break;
                    case "EXPIRY":
                        values.setExpiryDate(value);
                        break;
                    case "NATIONALITY":
                        values.setNationality(value);
                        break;
                    case "TYPE":
                        values.setType(value);
                        break;
                    case "SEX":
                        values.setSex(value);
                        break;
                }
            }
        }

        return values;
    }

    /**
     * Returns null when the data cannot form a usable record. Otherwise the Visa holds the name,
     * document type and number, and the issuing country as ISO alpha-2, plus the dates, gender and
     * nationality when present.
     */
    public static Visa getVisaFromIcarValues(IcarValues icarValues) {
        Visa visa = new Visa();
        // Both date fields share this formatter; each parse sets its own two-digit year window
        // first, so the birth and expiry blocks do not affect each other.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy", Locale.US);

        if (icarValues.getName() == null && icarValues.getSurname() == null) {
            //comprobar que tenemos nombre y apellidos
            visa = null;
        } else {
            // Adds the space only when both parts exist, so a lone name or lone surname gets no
            // leading or trailing space.
            String name = "";
            if (icarValues.getName() != null) {
                name += icarValues.getName();
            }
            if (icarValues.getName() != null && icarValues.getSurname() != null) {
                name += " ";
            }
            if (icarValues.getSurname() != null) {
                name += icarValues.getSurname();
            }
            visa.setName(name);

            if (icarValues.getType() == null || (!icarValues.getType().startsWith("P") && !icarValues.getType().startsWith("I"))) {
                //comprobar que lo que ha leido es un pasaporte o un dni
                visa = null;
            } else {
                if (icarValues.getType().startsWith("P")) {
                    visa.setDocumentType("PAS");
                } else {
                    visa.setDocumentType("DNI");
                }

                if (visa.getDocumentType().equals("PAS")) {
                    if (icarValues.getDocNumber() == null) {
                        //comprobar que tenemos el número de documento
                        return null;
                    } else {
                        visa.setDocumentNumber(icarValues.getDocNumber());
                    }
                } else {
                    // Identity cards prefer the ID number and fall back to the document number;
                    // passports use only the document number.
                    if (icarValues.getIdNumber() != null) {
                        visa.setDocumentNumber(icarValues.getIdNumber());
                    } else {
                        if (icarValues.getDocNumber() == null) {
                            //comprobar que tenemos el número de documento
                            return null;
                        } else {
                            visa.setDocumentNumber(icarValues.getDocNumber());
                        }
                    }
                }

                if (icarValues.getExpeditor() == null) {
                    //comprobar que tenemos el país de expedición
                    visa = null;
                } else {
                    String expeditorFixed;
                    // An issuer read as "D<<" or "D" is rewritten to "DEU" before the lookup;
                    // every other value is looked up as read.
                    if (icarValues.getExpeditor().equals("D<<") || icarValues.getExpeditor().equals("D")) {
                        expeditorFixed = "DEU";
                    } else {
                        expeditorFixed = icarValues.getExpeditor();
                    }
                    // The second argument is true for identity cards, so their issuer must be an
                    // EU country; passports may come from any listed country.
                    Country country = getCountryFromIso3(expeditorFixed, !visa.getDocumentType().equals("PAS"));

                    if (country == null) {
                        visa = null;
                    } else {
                        visa.setExpeditionCountry(country.getIsoAlpha2());

                        if (icarValues.getBirthDate() != null) {
                            try {
                                // With the window starting in 1900, two-digit birth years map to
                                // 1900–1999, so "15-03-85" becomes 15 March 1985. A date that
                                // fails to parse leaves the field unset and does not reject the
                                // record.
                                sdf.set2DigitYearStart(sdf.parse("01-01-1900"));
                                Date date = sdf.parse(icarValues.getBirthDate());
                                visa.setBornDate(date.getTime());
                            } catch (ParseException ignored) {
                            }
                        }

                        if (icarValues.getExpiryDate() != null) {
                            try {
                                // Expiry years map to 2000–2099 instead, so "15-03-27" becomes 15
                                // March 2027.
                                sdf.set2DigitYearStart(sdf.parse("01-01-2000"));
                                Date date = sdf.parse(icarValues.getExpiryDate());
                                visa.setExpirationDate(date.getTime());
                            } catch (ParseException ignored) {
                            }
                        }

                        // "M" and "F" pass through, any other non-null value becomes "U", and a
                        // missing sex leaves the gender unset.
                        if (icarValues.getSex() != null) {
                            switch (icarValues.getSex()) {
                                case "M":
                                    visa.setGender("M");
                                    break;
                                case "F":
                                    visa.setGender("F");
                                    break;
                                default:
                                    visa.setGender("U");
                                    break;
                            }
                        }
                        if (icarValues.getNationality() != null) {
                            visa.setNationality(icarValues.getNationality());
                        }
                        // These values are the same for every record built here: the event id
                        // comes from resources, and born country and validation are empty.
                        // Expedition date is null, modification time is now in milliseconds, and
                        // process is "ICAR".
                        visa.setBonaEventId(LoginUtils.getBonaEventId());
                        visa.setBornCountry("");
                        visa.setValidated("");
                        visa.setExpeditionDate(null);
                        visa.setModifiedDate(new Date().getTime());
                        visa.setProcess("ICAR");
                    }
                }
            }
        }

        return visa;
    }

    /**
     * Scans countries in list order and returns the first whose alpha-3 field, split on commas,
     * contains the code exactly. When isEu is true, non-EU countries are skipped. A country with a
     * null or empty alpha-3 field never matches, and null is returned when nothing matches.
     */
    private static Country getCountryFromIso3(String iso3, boolean isEu) {
        final List<Country> countryList = GetCountriesFactory.getInstance().getAllCountriesSync();
        for (Country country : countryList) {
            if (!isEu || country.isEU()) {
                if (country.getIsoAlpha3() != null && !country.getIsoAlpha3().equals("")) {
                    String[] possibleCodes = country.getIsoAlpha3().split(",");
                    for (String possibleCode : possibleCodes) {
                        if (possibleCode.equals(iso3)) {
                            return country;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Holds the raw strings as read from the document, with no parsing or checking; all conversion
     * happens in getVisaFromIcarValues.
     */
    public static class IcarValues {
        private String name;
        private String surname;
        private String birthDate;//en dd-mm-yy lo convierto en la clase
        private String idNumber;
        private String docNumber;
        private String expeditor;
        private String expiryDate;//en dd-mm-yy lo convierto en la clase
        private String nationality;
        private String type;//P-Pasaporte, I-dni?
        private String sex;//es el género

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSurname() {
            return surname;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getDocNumber() {
            return docNumber;
        }

        public void setDocNumber(String docNumber) {
            this.docNumber = docNumber;
        }

        public String getExpeditor() {
            return expeditor;
        }

        public void setExpeditor(String expeditor) {
            this.expeditor = expeditor;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        @Override
        public String toString() {
            return "IcarValues{" +
                    "name='" + name + '\'' +
                    ", surname='" + surname + '\'' +
                    ", birthDate='" + birthDate + '\'' +
                    ", idNumber='" + idNumber + '\'' +
                    ", docNumber='" + docNumber + '\'' +
                    ", expeditor='" + expeditor + '\'' +
                    ", expiryDate='" + expiryDate + '\'' +
                    ", nationality='" + nationality + '\'' +
                    ", type='" + type + '\'' +
                    ", sex='" + sex + '\'' +
                    '}';
        }
    }
}
