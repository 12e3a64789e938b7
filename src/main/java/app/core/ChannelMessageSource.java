/*
 * Combines the metadata, name and scope contracts and adds access to a message source's
 * ClassMetadata.
 */
package app.core;

public interface ChannelMessageSource extends MetadataOwner, NamedElement, ScopedElement {

    public ClassMetadata getMessageSource();
}
