package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Contains information about a QuadaRix solution.
 * <p>
 * In contrast to {@link MPSolution} this object does not contain information about backend styling,
 * configurations or other similar information, only its name and languages.
 */
@Deprecated(since = "4.1.0")
public class MPSolutionInfo {

    private final String name;
    private final String defaultLanguage;
    /**
     * The list is kept as given, not copied, so it is shared with the MPSolution that created this
     * object.
     */
    private final List availableLanguages;

    public MPSolutionInfo(String name, String defaultLanguage, List availableLanguages)
    {
        this.name = name;
        this.defaultLanguage = defaultLanguage;
        this.availableLanguages = availableLanguages;
    }

    /**
     * The list of language codes this solution is available in.
     *
     * @return the languages this solution is available in.
     */
    @NonNull
    public List<String> getAvailableLanguages()
    {
        return availableLanguages;
    }

    /**
     * The default language code of this solution.
     *
     * @return the default language code of this solution.
     */
    @NonNull
    public String getDefaultLanguage()
    {
        return defaultLanguage;
    }

    /**
     * The name of the solution.
     */
    @NonNull
    public String getName()
    {
        return name;
    }

    /**
     * Checks if the solution is available in the given language.
     *
     * @param language the language to check
     * @return true if the solution has the language, false otherwise
     */
    public boolean hasLanguage(@Nullable String language) {

        // A null language is never available. Any other code must equal an entry exactly, and the
        // list must be non-null.
        if (language == null)
        {
            return false;
        }

        return availableLanguages.contains(language);
    }
}
