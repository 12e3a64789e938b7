/*
 * Resolves a possibly relative URI reference against a base URI by string index arithmetic, then
 * normalizes '.' and '..' path segments. parseUriParts splits a string into four boundary indices.
 * resolveUrl compares the reference's indices with the base's to pick a case, copies the matching
 * base prefix and the reference into a StringBuilder, and hands the path range to
 * removeDotSegments, which edits that builder in place.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

public abstract class UriResolver {
    /**
     * Null arguments count as empty. An empty input parses as [-1, 0, 0, 0], so it takes the
     * fragment branch and returns the base cut before its '#'.
     */
    public static String resolveUrl(String base, String input) {
        StringBuilder output = new StringBuilder();
        String baseUri = base == null ? "" : base;
        String inputUri = input == null ? "" : input;

        int[] inputParts = parseUriParts(inputUri);
        if (inputParts[0] != -1) {
            // input has scheme
            output.append(inputUri);
            return removeDotSegments(output, inputParts[1], inputParts[2]);
        }

        int[] baseParts = parseUriParts(baseUri);

        // input has fragment only (input="#fragment")
        if (inputParts[3] == 0) {
            // Keeps the base up to its fragment, e.g. base "a/b?q#x" and input "#y" give
            // "a/b?q#y"; no dot removal happens here.
            return output.append(baseUri, 0, baseParts[3]).append(inputUri).toString();
        }

        // input has query only (input="?query" or input="?")
        if (inputParts[2] == 0) {
            return output.append(baseUri, 0, baseParts[2]).append(inputUri).toString();
        }

        // input has authority (input="//host/path")
        if (inputParts[1] != 0) {
            int schemeDelimIndex = baseParts[0] + 1;
            output
                .append(baseUri, 0, schemeDelimIndex)
                .append(inputUri);
            return removeDotSegments(
                output,
                /* offset= */ schemeDelimIndex + inputParts[1],
                /* limit= */ schemeDelimIndex + inputParts[2]
            );
        }

        // input is absolute path (input="/path")
        if (inputUri.charAt(inputParts[1]) == '/') {
            output
                .append(baseUri, 0, baseParts[1])
                .append(inputUri);
            return removeDotSegments(
                output,
                /* offset= */ baseParts[1],
                /* limit= */ baseParts[1] + inputParts[2]
            );
        }

        // input is relative path (input="path")
        if (baseParts[0] + 2 < baseParts[1] && baseParts[1] == baseParts[2]) {
            // base has scheme://authority but no path
            output.append(baseUri, 0, baseParts[1]).append('/').append(inputUri);
            return removeDotSegments(
                output,
                /* offset= */ baseParts[1],
                /* limit= */ baseParts[1] + inputParts[2] + 1
            );
        }

        // input replaces the last segment of the base path
        int pathOffset = baseParts[1];
        int lastSlashIndex = baseUri.lastIndexOf('/', baseParts[2] - 1);
        if (lastSlashIndex != -1) {
            // base path has slashes (base="(urn:)/a/b")
            pathOffset = lastSlashIndex + 1;
        }

        output.append(baseUri, 0, pathOffset).append(inputUri);
        return removeDotSegments(
            output,
            /* offset= */ baseParts[1],
            /* limit= */ pathOffset + inputParts[2]
        );
    }

    public static Uri resolveUri(String base, String input) {
        return Uri.parse(resolveUrl(base, input));
    }

    public static int[] parseUriParts(String input) {
        int[] parts = new int[4];
        if (TextUtils.isEmpty(input)) {
            parts[0] = -1;
            return parts;
        }

        int inputLength = input.length();
        int fragmentIndex = input.indexOf('#');
        if (fragmentIndex == -1) {
            fragmentIndex = inputLength;
        }

        int queryIndex = input.indexOf('?');
        if (queryIndex == -1 || queryIndex > fragmentIndex) {
            queryIndex = fragmentIndex;
        }

        int slashIndex = input.indexOf('/');
        if (slashIndex == -1 || slashIndex > queryIndex) {
            slashIndex = queryIndex;
        }

        int colonIndex = input.indexOf(':');
        // A colon after the first slash, query or fragment lies in the path, as in "p/x:y", so
        // there is no scheme.
        if (colonIndex > slashIndex) {
            colonIndex = -1;
        }

        int startsWithScheme = colonIndex + 2;
        int authorityOffset;
        // An authority exists only when "//" follows the scheme colon, or starts the string when
        // there is none; the path then begins at the next '/' or at the query.
        if (startsWithScheme < queryIndex && input.charAt(colonIndex + 1) == '/' && input.charAt(startsWithScheme) == '/') {
            authorityOffset = input.indexOf('/', colonIndex + 3);
            if (authorityOffset == -1 || authorityOffset > queryIndex) {
                authorityOffset = queryIndex;
            }
        } else {
            authorityOffset = colonIndex + 1;
        }

        parts[0] = colonIndex;
        parts[1] = authorityOffset;
        parts[2] = queryIndex;
        parts[3] = fragmentIndex;
        return parts;
    }

    /**
     * Normalizes the path from offset up to limit (exclusive) in place, leaving the query and
     * fragment after limit untouched; limit shrinks with each deletion. E.g. "/a/b/../c" with 0
     * and 9 becomes "/a/c".
     */
    public static String removeDotSegments(StringBuilder uriBuilder, int offset, int limit) {
        if (offset >= limit) {
            return uriBuilder.toString();
        }

        // Skip leading slash
        if (uriBuilder.charAt(offset) == '/') {
            offset++;
        }

        int segmentStart = offset;
        int i = offset;
        while (i <= limit) {
            int nextSegmentStart;
            if (i == limit) {
                nextSegmentStart = i;
            } else if (uriBuilder.charAt(i) == '/') {
                nextSegmentStart = i + 1;
            } else {
                i++;
                continue;
            }

            if (i == segmentStart + 1 && uriBuilder.charAt(segmentStart) == '.') {
                // Ignore '.' segments
                uriBuilder.delete(segmentStart, nextSegmentStart);
                limit -= nextSegmentStart - segmentStart;
            } else if (i == segmentStart + 2
                && uriBuilder.charAt(segmentStart) == '.'
                && uriBuilder.charAt(segmentStart + 1) == '.') {
                // Remove '..' together with the preceding segment
                int lastSegStart = uriBuilder.lastIndexOf("/", segmentStart - 2) + 1;
                // A '..' with no earlier segment in range deletes only itself, since deletion
                // never starts before offset.
                int dotRemoveStartIndex = lastSegStart > offset ? lastSegStart : offset;
                uriBuilder.delete(dotRemoveStartIndex, nextSegmentStart);
                limit -= nextSegmentStart - dotRemoveStartIndex;
                segmentStart = lastSegStart;
            } else {
                segmentStart = i + 1;
            }

            i = segmentStart;
        }
        return uriBuilder.toString();
    }
}
