/*
 * Told the current and the next language before a language change.
 */
package com.quadarix.core;

interface LanguageChangeListener {
    void onLanguageWillChange(String current, String next);
}
