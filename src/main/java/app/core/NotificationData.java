/*
 * Notification payload read once from a Gson JsonObject in the constructor, then exposed through
 * final fields, getters and a readable toString. Absent keys fall back to defaults chosen here
 * rather than failing.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public final class NotificationData {

    public final String label;
    public final String templateKey;
    public final Map<String,String> templateVariables;
    public final List<String> tags;

    public NotificationData(JsonObject jSONObject) {
        this.label = JsonUtils2.getStringOrDefault(jSONObject, "label","" );
        this.templateKey = JsonUtils2.getStringOrDefault(jSONObject, "template_key", "");
        // A missing template_variables entry becomes a new empty JsonObject, so toStringMap
        // receives an object instead of null.
        JsonObject newxx = JsonUtils2.getJsonObjectOrDefault(jSONObject, "template_variables", new JsonObject());
        Map<String, String> stringStringMap =  JsonUtils2.toStringMap(newxx);
        this.templateVariables = stringStringMap;
        List<String> tagList = JsonUtils2.getStringList(jSONObject, "tags");
        // A null tag list from JsonUtils2 is replaced with an empty list, so callers of getTags
        // need no null check.
        this.tags = tagList == null ? CollectionDefaults.emptyList() : tagList;
    }


    public final String getLabel() {
        return this.label;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final String getTemplateKey() {
        return this.templateKey;
    }

    public final Map<String,String> getTemplateVariables() {
        return this.templateVariables;
    }

    @Override
    public String toString() {
        return "NotificationData(label='" + this.label + "', templateKey='" + this.templateKey + "', templateVariables=" + this.templateVariables + ", tags=" + this.tags + ')';
    }

}
