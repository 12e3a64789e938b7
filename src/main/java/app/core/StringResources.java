/*
 * Keeps a static map from event id to a key-to-string map and answers lookups from it under LOCK.
 * reload fills the map from the source chosen by init or setSource. That source is either database
 * literals grouped by event, the raw XML resource stored under the current event, or, for
 * ONLY_IDS, each event's keys mapped to their $$key$$ markers. A missing event or key falls back
 * to resolveString. It rescans the raw resource for that key and otherwise returns the marker or
 * an empty string. init must run first, since it creates the map and sets the source and locale.
 */
package app.core;

import android.content.res.Resources;
import android.text.Spanned;
import android.util.Log;
import android.util.Xml;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Literal;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility class to handle localized strings for the entire application.
 *
 * Strings are loaded per event, either from the database or from the raw resource file,
 * and kept in a map from event id to a map of string keys and their localized values.
 */
public class StringResources
{
    /**
     * Tag used for every log line this class writes through LogcatLogger.
     */
    public static final String TAG = "ig3";
    /**
     * Taken by the lookups and by reload; the load methods called on their own do not take it.
     */
    public static final Object LOCK = new Object();
    public static Map stringsById;
    /**
     * Null until init or setSource sets it; reload switches on it, so it must be set before reload
     * runs.
     */
    public static StringSource source;
    public static Locale locale;

    /**
     * Retrieves a localized string, its id and value passed on the parameters.
     */
    public static String getStringById(long currentId, String key, Object... args)
    {
        synchronized (LOCK)
        {
            if (stringsById == null || !stringsById.containsKey(currentId))
            {
                return resolveString(key, args);
            }

            return getStringFromMap(currentId, key, args);
        }
    }

    /**
     * Retrieves a localized string for the current event.
     */
    public static String getString(String key, Object... args)
    {
        synchronized (LOCK)
        {
            if (stringsById == null || !stringsById.containsKey(CurrentEvent.getCurrentEventId()))
            {
                return resolveString(key, args);
            }

            return getStringFromMap(CurrentEvent.getCurrentEventId(), key, args);
        }
    }

    /**
     * Returns the localized string as styled text.
     */
    public static Spanned getHtmlString(String key){
        return UiHelpers.replaceUrlSpans(getString(key));
    }

    /**
     * For every event in the database, stores a map in which each literal key points to its own
     * marker instead of its value. When a key repeats, only its first literal is stored.
     * stringsById must already exist, since reload only clears it.
     */
    public static void loadOnlyIds()
    {
        List<BonaEventRow> events = MainDatabaseHolder.instance.getDatabase().eventDao().getAll();
        for (BonaEventRow event: events)
        {
            var eventId = event.getEventIdValue();
            var entrades = MainDatabaseHolder.instance.getDatabase().listCallback2().getByEventId(eventId);
            List<Literal> literals = LiteralMapper.toLiterals(entrades);

            //Creamos un nuevo map para cada evento que irá en stringsById.
            var auxMap = new HashMap<String, String>();

            for (Literal literal: literals){
                if (!containsLiteral(auxMap,literal)){
                    // For example key title is stored as $$title$$, so lookups show markers
                    // instead of text.
                    auxMap.put(literal.getLiteralKey(),markMissing(literal.getLiteralKey()));
                    Log.d("RM", "Literal_a\u00f1adido: Value " + literal.getLiteralValue() + " key " + literal.getLiteralKey() + " device " + literal.getDevice() + " id " + literal.getId());
                }else {
                    Log.d("RM", "Literal_no_a\u00f1adido: Value " + literal.getLiteralValue() + " key " + literal.getLiteralKey() + " device " + literal.getDevice() + " id " + literal.getId());

                }
            }

            stringsById.put(eventId,auxMap);
        }
    }

    /**
     * Scans all entries comparing keys, giving the same answer as containsKey for the literal's
     * key.
     */
    public static boolean containsLiteral(HashMap<String, String> map, Literal literal) {
        boolean contains = false;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (literal.getLiteralKey().equals(entry.getKey()) ) {
                contains = true;
            }
        }
        return contains;
    }

    public static void loadFromResourceFile()
    {
        try
        {
            // Any parse or read error is rethrown unchecked, so a malformed resource file fails
            // the whole reload.
            try (InputStream inputStream = MwcApplication.requireInstance()
                    .getResources()
                    .openRawResource(R.raw.resources_strings_android))
            {
                XmlPullParser parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(inputStream, null);
                // nextTag moves to the root element, which readStrings requires to be
                // stringsAndroid.
                parser.nextTag();
                readStrings(parser);
            }
        }
        catch (XmlPullParserException | IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Expects the parser on a string start tag and leaves it on the matching end tag. The name
     * attribute is the key and the whole inner markup is the value, with each two-character \n
     * sequence turned into a line break. A later entry with the same name overwrites an earlier
     * one.
     */
    public static void readStringEntry(HashMap map, XmlPullParser parser) throws XmlPullParserException, IOException
    {
        parser.require(XmlPullParser.START_TAG, null, "string");
        String key = parser.getAttributeValue(null, "name");
        LogcatLogger.debug(TAG, "readString: " + key);

        String text = readXmlContent(parser);

        parser.require(XmlPullParser.END_TAG, null, "string");

        String value = text.replace("\\n", "\n");
        map.put(key, value);
    }

    public static void readStrings(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        parser.require(XmlPullParser.START_TAG, null, "stringsAndroid");

        HashMap map = new HashMap();

        // 3 and 2 are XmlPullParser.END_TAG and START_TAG. The loop ends at the root's end tag and
        // handles only start tags of direct children: string elements are read, and anything else
        // is skipped with its children.
        while (parser.next() != 3)
        {
            if (parser.getEventType() != 2)
            {
                continue;
            }
            else if (parser.getName().equals("string"))
            {
                readStringEntry(map, parser);
            }
            else
            {
                skipElement(parser);
            }
        }

        // The whole file is stored under the current event id only.
        stringsById.put(CurrentEvent.getCurrentEventId(), map);

        LogcatLogger.debug(TAG, "readStrings: end processing strings");
    }

    public static String resolveString(String key, Object[] args)
    {
        // Each miss logs an error and rereads the raw resource from its start.
        LogcatLogger.error(TAG, "String not found! A string was used but was not found in the database: " + key);

        String readStringFromResource = readStringFromResource(key);
        if (readStringFromResource != null)
        {
            return format(key, readStringFromResource, args);
        }

        LogcatLogger.error(TAG, "String not found! A string was used but was not found in the resource file: " + key);

        // Without a match, the marker is returned when isPrimaryFlagOff holds or the source is
        // RESOURCE_FILE or ONLY_IDS. With the DATABASE source and the flag not off, the result is
        // an empty string.
        return UiHelpers.isPrimaryFlagOff() || source == StringSource.RESOURCE_FILE || source == StringSource.ONLY_IDS
                ? markMissing(key) : "";
    }

    public static String readStringFromResource(String key)
    {
        try
        {
            Resources resources = MwcApplication.requireInstance().getResources();
            int id = resources.getIdentifier("resources_strings_android", "raw", MwcApplication.requireInstance()
                    .getPackageName());
            // Identifier 0 means no raw resource has that name.
            if (id == 0)
            {
                return null;
            }

            InputStream inputStream = resources.openRawResource(id);

            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);

            String text = null;
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                if (eventType == XmlPullParser.START_TAG)
                {
                    if ("string".equals(parser.getName()))
                    {
                        String name = parser.getAttributeValue(null, "name");
                        // The first string element whose name equals the key wins; later
                        // duplicates are never reached.
                        if (key.equals(name))
                        {
                            //here if it is the key you were searching
                            text = readXmlContent(parser);
                            break;
                        }
                    }
                }
                eventType = parser.next();
            }

            inputStream.close();
            return text;
        }
        catch (XmlPullParserException | IOException e)
        {
            // Parse and read errors are printed and the method returns null, as for a missing key.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Must be called with the parser on a start tag; it consumes through the matching end tag and
     * returns the inner markup as text. Nested tags are rebuilt with their attributes and a space
     * before >, so Hi <b>you</b> comes back as Hi <b >you</b>.
     */
    public static String readXmlContent(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        StringBuilder content = new StringBuilder();
        int level = 1;
        while (level != 0)
        {
            int eventType = parser.next();
            switch (eventType)
            {
                case XmlPullParser.END_TAG:
                    level--;
                    // The level check keeps the enclosing element's own end tag out of the result.
                    if (level > 0)
                    {
                        content.append("</").append(parser.getName()).append(">");
                    }
                    break;
                case XmlPullParser.START_TAG:
                    level++;
                    StringBuilder attributes = new StringBuilder();
                    for (int i = 0; i < parser.getAttributeCount(); i++)
                    {
                        attributes.append(parser.getAttributeName(i));
                        attributes.append("=\"");
                        attributes.append(parser.getAttributeValue(i));
                        attributes.append("\" ");
                    }
                    content.append("<").append(parser.getName()).append(" ")
                           .append(attributes.toString()).append(">");
                    break;
                default:
                    content.append(parser.getText());
                    break;
            }
        }
        return content.toString();
    }

    /**
     * Safely formats a localized string with optional parameters.
     *
     * This method handles:
     * - Replacing escaped newline characters (\n) with actual line breaks.
     * - Applying locale-specific formatting (e.g., numbers, decimals).
     * - Gracefully handling invalid format parameters to prevent crashes.
     */
    public static String format(String key, String string, Object... args)
    {
        try
        {
            // Database strings and strings read by readStringFromResource get their \n sequences
            // replaced only here.
            return String.format(locale, string.replace("\\n", "\n"), args);
        }
        catch (IllegalFormatException e)
        {
            // On a bad pattern, such as %d given a string argument, the input is returned
            // unformatted and without the newline replacement.
            LogcatLogger.error(TAG, "A string was found with wrong format parameters! The string is: " + key);
        }
        return string;
    }

    public static void loadFromDatabase()
    {
        MainDatabaseHolder holder = MainDatabaseHolder.instance;

        List<Long> eventsIds = ((List<BonaEventRow>) holder.getDatabase()
                                     .eventDao()
                                     .getAll())
                                     .stream()
                                     .map(BonaEventRow::getEventIdValue)
                                     .collect(Collectors.toList());
        // Literals for all stored events are fetched in one call and grouped into a new map that
        // replaces stringsById, so reload's clear only empties the old map.
        var literals = holder.getDatabase().listCallback2().getByEventIds(eventsIds);

        stringsById = LiteralMapper.toValuesByGroup(literals);
    }

    public static String getStringFromMap(long currentId, String key, Object[] args)
    {
        // Requires currentId to be present, which both callers check first; a key missing from
        // that event's map still ends in resolveString.
        Map stringsMap = (Map) stringsById.get(currentId);
        if (stringsMap.containsKey(key))
        {
            String string = ((String) stringsMap.get(key)).toString();
            return format(key, string, args);
        }

        return resolveString(key, args);
    }

    /**
     * For example key welcome becomes $$welcome$$.
     */
    public static String markMissing(String key){
        return "$$" + key + "$$";
    }

    /**
     * Reloads the strings from the current source.
     */
    public static void reload()
    {
        synchronized (LOCK)
        {
            // loadFromDatabase then replaces the map outright, while the other two loaders add to
            // the cleared one.
            stringsById.clear();
            switch (source)
            {
                case DATABASE:
                    loadFromDatabase();
                    break;
                case RESOURCE_FILE:
                    loadFromResourceFile();
                    break;
                case ONLY_IDS:
                    loadOnlyIds();
                    break;
            }
        }
    }

    /**
     * Initializes the string resource system.
     */
    public static void init()
    {
        // The source, locale and an empty map must all be set before reload, which clears the map
        // and lets the loaders fill it.
        source = StringSource.DATABASE;
        locale = Locale.US;
        stringsById = new HashMap();
        reload();
    }

    /**
     * Sets where the strings are loaded from.
     */
    public static void setSource(StringSource source)
    {
        // Takes effect on the next reload, though resolveString's fallback choice follows it on
        // the next miss.
        StringResources.source = source;
    }

    /**
     * Skips the current element together with all of its children.
     */
    public static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // Must start on a start tag; depth counts START_TAG (2) and END_TAG (3) events until the
        // matching end tag, leaving the parser there.
        if (parser.getEventType() != XmlPullParser.START_TAG)
        {
            throw new IllegalStateException();
        }

        int depth = 1;
        while (depth != 0)
        {
            switch (parser.next())
            {
                case 3:
                    depth--;
                    break;
                case 2:
                    depth++;
                    break;
                default:
                    break;
            }
        }
    }

    public enum StringSource
    {
        DATABASE, RESOURCE_FILE, ONLY_IDS;

        public static StringSource[] getAll()
        {
            return new StringSource[]{DATABASE, RESOURCE_FILE, ONLY_IDS};
        }

        public static StringSource fromOrdinal(int i)
        {
            // Ordinals follow declaration order: 0 DATABASE, 1 RESOURCE_FILE, 2 ONLY_IDS; any
            // other index throws ArrayIndexOutOfBoundsException.
            return StringSource.values()[i];
        }

        public static String[] getNames()
        {
            StringSource[] sources = StringSource.values();
            String[] names = new String[sources.length];
            for (int i = 0; i < sources.length; i++)
            {
                // The constants are already upper case, so each name equals the constant's own
                // name, for example RESOURCE_FILE.
                names[i] = sources[i].toString().toUpperCase();
            }
            return names;
        }
    }
}
