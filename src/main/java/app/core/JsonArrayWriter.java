/*
 * Collects the children of a JSON array being written and hands them out wrapped in a
 * JsonArrayNode. elementName names each child by its index as a decimal string, and putElement
 * turns that name back into a list position.
 */
package app.core;

import java.util.ArrayList;

public final class JsonArrayWriter extends JsonTreeWriterBase {
    public final ArrayList elements;

    public JsonArrayWriter(JsonElement2 json, UnaryCallback nodeConsumer) {
        super(json, nodeConsumer, null);
        RuntimeChecks.checkParameter(json, "json");
        RuntimeChecks.checkParameter(nodeConsumer, "nodeConsumer");
        this.elements = new ArrayList();
    }

    @Override
    public void putElement( String key,  SerialBase2 element) {
        RuntimeChecks.checkParameter(key, "key");
        RuntimeChecks.checkParameter(element, "element");
        // The key must be a decimal integer no larger than the current size. A key like "a" throws
        // NumberFormatException, and key "3" on a two-element list throws
        // IndexOutOfBoundsException, so elements must arrive in index order.
        int indexAsInt = Integer.parseInt(key);
        this.elements.add(indexAsInt, element);
    }

    @Override
    public SerialBase2 currentElement() {
        return new JsonArrayNode(this.elements);
    }

    @Override
    public String elementName( ElementDescriptor desc, int index) {
        RuntimeChecks.checkParameter(desc, "descriptor");
        String name = String.valueOf(index);
        return name;
    }
}
