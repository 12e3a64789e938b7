package com.quadarix.core;

/**
 * Listener for language changes.
 */
interface LanguageListener {
    /**
     * Both the previous and the new language are passed.
     */
    void onLanguageDidChange(String oldLanguage, String newLanguage);
}
