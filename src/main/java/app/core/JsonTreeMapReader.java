package app.core;

import java.util.List;

import app.core.GA3;
import app.core.pp1;

/**
 * Reader for a JSON object whose keys and values are read as alternating elements.
 */
public final class JsonTreeMapReader extends JsonObjectTreeReader {

    public final JsonObjectNode jsonObject;
    public final List keys;
    public final int size;
    public int position;

    /**
     * @param json  Serializer configuration.
     * @param value JSON object being read.
     */
    public JsonTreeMapReader(JsonElement2 json, JsonObjectNode value) {
        super(json, value, null, null, 12, null);
        this.jsonObject = value;
        this.keys = ListUtils3.toList(this.getValue().keySet());
        // Each entry yields two elements, key then value. For example, 3 keys give size 6, indices
        // 0 to 5.
        this.size = keys.size() * 2;
        // Starts at -1 so the first decodeElementIndex returns 0.
        this.position = -1;
    }

    @Override
    public String elementName(GA3 descriptor, int index) {
        pp1.l(descriptor, "descriptor");
        // Indices 2k and 2k+1 both map to key k. For example, indices 4 and 5 give keys.get(2).
        var i = index/2;
        return (String) keys.get(i);
    }

    @Override
    public SerialBase2 getElementByTag(String tag) {
        pp1.l(tag, "tag");

        // Even positions are keys, odd positions are their values.
        if ( position % 2 == 0) return JsonPrimitives.of(tag);
        else return (SerialBase2) MapUtils.getValue(this.getValue(),tag);
    }

    @Override
    public JsonObjectNode getValue() {
        return jsonObject;
    }

    @Override
    public int decodeElementIndex(GA3 descriptor) {

        pp1.l(descriptor, "descriptor");

        // Returns -1 once all size positions are used. An empty object returns -1 on the first
        // call.
        if ( position < size -1) {
            return ++position;
        }
        return -1;
    }

    @Override
    public void endStructure(GA3 descriptor) {
        pp1.l(descriptor, "descriptor");

    }
}
