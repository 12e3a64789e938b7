/*
 * Derives property names from JVM accessor method names. A getter name strips "get", or else keeps
 * an "is" name whole. A setter name gives two candidates: "set" removed and decapitalized, and
 * "set" replaced by "is". Any other name is passed to SpecialNames.DEFAULT. removePrefixDefault
 * decodes a bit mask: bit 4 forces capitalize to true and bit 8 drops the replacement.
 */
package app.core;

import java.util.List;

public abstract class JvmPropertyNames {
    public static final List<AnnotationName> propertyAccessorNames(AnnotationName name) {
        String s = name.asString();
        if (JvmAbi.isGetterName(s)) {
            return EmptyLists.listOf(getterName(name));
        } else {
            return JvmAbi.isSetterName(s) ? accessorNamePair(name) : SpecialNames.DEFAULT.getSpecialGetterNames(name);
        }
    }

    public static final AnnotationName getterName(AnnotationName methodName) {
        // Mask 12 means decapitalize with no replacement, so "getFoo" gives "foo". Mask 8 keeps
        // capitalize false, so "isOpen" gives "isOpen" itself. "getter" fails both tries and gives
        // null.
        AnnotationName it = removePrefixDefault(methodName, "get", false, (String)null, 12, null);
        return it != null ? it : removePrefixDefault(methodName, "is", false, (String)null, 8, null);
    }

    public static final AnnotationName setterName(AnnotationName methodName, boolean hasIsPrefix) {
        // Mask 4 forces decapitalizing, but a replacement takes priority. "setFoo" gives "foo"
        // without the "is" replacement and "isFoo" with it.
        return removePrefixDefault(methodName, "set", false, hasIsPrefix ? "is" : null, 4, null);
    }

    public static final AnnotationName removePrefix(AnnotationName name, String prefix, boolean capitalize, String replacement) {
        // Special names never yield an accessor-derived name.
        if (name.isSpecial()) {
            return null;
        } else {
            String identifier = name.getIdentifier();
            // the prefix must be followed by a character that is not a lowercase letter
            if (!StringReplacer.startsWith(identifier, prefix, false, 2, null) || identifier.length() == prefix.length() || identifier.charAt(prefix.length()) >= 'a' && identifier.charAt(prefix.length()) < '{') {
                return null;
            } else if (replacement != null) {
                return AnnotationName.fromString(replacement + StringUtils.removePrefixOf(identifier, prefix));
            } else if (!capitalize) {
                return name;
            } else {
                String decapitalized = NameUtils.decapitalize(StringUtils.removePrefixOf(identifier, prefix), true);
                // A decapitalized remainder that is not a valid identifier gives null instead of a
                // name.
                if (!AnnotationName.isValidIdentifier(decapitalized)) {
                    return null;
                } else {
                    return AnnotationName.fromString(decapitalized);
                }
            }
        }
    }

    public static AnnotationName removePrefixDefault(AnnotationName name, String prefix, boolean capitalize, String replacement, int mask, Object marker) {
        return removePrefix(name, prefix, (mask & 4) != 0 ? true : capitalize, (mask & 8) != 0 ? null : replacement);
    }

    public static final List<AnnotationName> accessorNamePair(AnnotationName methodName) {
        // Returns the plain and the is-prefixed setter candidates in that order; either one may be
        // null.
        return EmptyLists.listOfArray(new AnnotationName[]{setterName(methodName, false), setterName(methodName, true)});
    }
}
