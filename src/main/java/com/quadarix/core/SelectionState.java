/*
 * Four states combining selection and highlighting, including both at once.
 */
package com.quadarix.core;

enum SelectionState {
    NONE,
    SELECTION,
    HIGHLIGHT,
    SELECTED_AND_HIGHLIGHTED
}
