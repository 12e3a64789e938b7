/*
 * Lists the protobuf syntax kinds: proto2, proto3 and editions.
 */
package app.core;

public enum ProtoSyntax {
    PROTO2,
    PROTO3,
    EDITIONS;

    ProtoSyntax() {
    }
}
