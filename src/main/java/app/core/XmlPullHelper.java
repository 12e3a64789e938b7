/*
 * XmlPullHelper holds static helpers for XmlPullParser code: an attribute lookup by name and
 * checks on whether the current event is a start or end tag, optionally with a given name.
 */
package app.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class XmlPullHelper {

    /**
     * Names are compared exactly and case-sensitively. The first match is returned, and null if
     * none matches. Off a start tag the parser reports a count of -1, so the loop does not run and
     * null is returned.
     */
    public static String findAttribute(XmlPullParser parser, String name) {
        int size = parser.getAttributeCount();
        for (int i = 0; i < size; ++i) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }


    public static boolean isEndTagNamed(XmlPullParser parser, String tagName)
        throws XmlPullParserException {
        // The tag-type check runs first and short-circuits, so getName is only compared when the
        // parser is on an end tag.
        return isEndTag(parser) && parser.getName().equals(tagName);
    }


    public static boolean isEndTag(XmlPullParser parser) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG;
    }


    public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG;
    }


    public static boolean isStartTagNamed(XmlPullParser parser, String tagName)
        throws XmlPullParserException {
        // The name is compared only after confirming a start tag, and the comparison is
        // case-sensitive.
        return isStartTag(parser) && parser.getName().equals(tagName);
    }
}
