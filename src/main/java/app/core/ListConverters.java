package app.core;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Room converters of MWCDatabase: a list of strings is stored as its JSON array.
 */
public class ListConverters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static List<String> fromJson(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<String>>() {}.getType());
    }

    @TypeConverter
    public static String toJson(List<String> list) {
        return list == null ? null : GSON.toJson(list);
    }
}
