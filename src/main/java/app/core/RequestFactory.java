/*
 * Contract for building a ClickableItemAdapter from a wa1 and an AdapterConfig.
 */
package app.core;

import app.core.wa1;

public interface RequestFactory {

    ClickableItemAdapter create(wa1 channel, AdapterConfig config);
}
