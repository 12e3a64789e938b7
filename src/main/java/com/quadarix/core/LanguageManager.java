/*
 * Holds the app's current language as a lazily created singleton and decides when a requested
 * language may be applied. A request is applied only when no synchronization is running and a
 * solution is set; otherwise it is queued in pendingLanguage, and a ready listener applies the
 * latest queued value after a successful sync. A language is accepted only if it appears, ignoring
 * case, in the solution's available languages, and it is stored in lower case. Will-change
 * listeners are told before the field changes and did-change listeners after it.
 */
package com.quadarix.core;

import com.quadarix.core.errors.MIError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class LanguageManager {

    private final static String TAG = "g1";
    /**
     * The language manager instance
     */
    private static LanguageManager instance = null;

    /**
     * Static flag keeping track of the existence of an instance of the LanguageManger class
     */
    private static boolean instanceCreated = false;


    /**
     *  Currently applied language.
     */
    private String currentLanguage = null;

    /**
     * The solution holding language attributes
     */
    private MPSolution solution = null;

    /**
     * Cached set language that waits to be applied
     */
    private String pendingLanguage = null;

    /**
     * Array of listeners to set the language listeners on and dispatch
     */
    private final List didChangeListeners = new ArrayList<>();
    private final List willChangeListeners = new ArrayList<>();

    private boolean readyListenerRegistered = false;

    /**
     * Returns true when the language is already current or was applied, and false when it was
     * queued or rejected; callers pass the field as currentLanguage, which this parameter shadows.
     */
    private boolean applyLanguage(String currentLanguage, String language) {
        // Do nothing if the same language is set
        if ( currentLanguage != null && currentLanguage.equalsIgnoreCase( language ) )
            return true;

        // Check if the app is ready to set language
        if ( !isReadyForLanguage() ) {
            pendingLanguage = language;
            MPDebugLog.LogI(TAG, "Queing a language change: " + language);
            if( !readyListenerRegistered ) {
                readyListenerRegistered = true;
                // Registered once, guarded by readyListenerRegistered; the lambda reads the
                // pendingLanguage field when it runs, so the most recently queued language wins,
                // e.g. queuing "da" then "de" applies "de".
                QuadaRix.addOnQuadaRixReadyListener(error -> onSynchronizationFinished(pendingLanguage, error));
            }
            return false; // we didn't change after all, we are still not ready for language changes
        }

        // A queued language counts as the previous one when none has been applied yet
        String queuedLanguage = pendingLanguage;
        // When nothing has been applied yet, the queued language is reported as the previous one
        // and the requested language becomes the queued value, which stays queued if it is
        // rejected below.
        if (queuedLanguage != null && currentLanguage == null) {
            pendingLanguage = language;
            currentLanguage = queuedLanguage;
        }

        // Locale.ROOT keeps the lower-casing independent of the device locale.
        String lowerCaseLanguage = language.toLowerCase(Locale.ROOT);

        if ( isLanguageAvailable( lowerCaseLanguage ) )
        {
            // The replaced language is passed first and the new one second.
            notifyWillChange( currentLanguage, lowerCaseLanguage );

            // Set the language
            this.currentLanguage = lowerCaseLanguage;
            pendingLanguage = null;

            // currentLanguage here is the parameter, which still holds the replaced language, not
            // the field just assigned.
            notifyDidChange( lowerCaseLanguage, currentLanguage );
            return true;

        }
        else {
            MPDebugLog.LogW(TAG, "Language wasn't changed due to invalid language");
            return false;
        }
    }


    public void applyPendingLanguage() {
        if( pendingLanguage == null ) {
            return;
        }

        // Tries the queued language, then the solution's default, then "en"; each goes through
        // setLanguage, so it may be queued again if the app is still not ready.
        boolean pendingLanguageAvailableForSolution = solution != null ?  isLanguageAvailable( pendingLanguage ) : false;

        if ( pendingLanguageAvailableForSolution ) {
            setLanguage( pendingLanguage );
        } else if ( solution != null && solution.getDefaultLanguage() != null ) {
            setLanguage( solution.getDefaultLanguage() );
        } else {
            setLanguage( getFallbackLanguage() );
        }
    }


    private void notifyDidChange( String currentLanguage, String previousLanguage ) {

        // Dispatch iterates a copy so listeners can add listeners during the callback without
        // breaking the loop; null entries are skipped.
        ArrayList<LanguageListener> listeners_copy = new ArrayList<>(this.didChangeListeners);

        for (LanguageListener listener : listeners_copy ) {

            if( listener != null ) {
                listener.onLanguageDidChange(currentLanguage, previousLanguage);
            }
        }
    }

    public void setSolution( MPSolution solution ) {
        this.solution = solution;

        // The solution must be non-null. Its default language is applied only when nothing is
        // applied or queued; when only a queued language exists, that one is tried instead.
        String defaultLanguage = solution.getDefaultLanguage();
        if ( defaultLanguage != null && currentLanguage == null && pendingLanguage == null )
            applyLanguage( null, defaultLanguage );
        else if (currentLanguage == null && pendingLanguage != null)
            applyPendingLanguage();
    }

    private void notifyWillChange( String currentLanguage, String previousLanguage ) {

        ArrayList<LanguageChangeListener> changeListeners_copy = new ArrayList<>(this.willChangeListeners);

        for (LanguageChangeListener listener : changeListeners_copy ) {
            if( listener != null ) {
                listener.onLanguageWillChange(currentLanguage, previousLanguage);
            }
        }
    }

    private boolean isLanguageAvailable(String language) {

        // Codes shorter than two characters count as unavailable, and so does any code when the
        // solution or its language list is missing.
        if( language.length() < 2 ) {
            MPDebugLog.LogW(TAG, "Language format not valid");
            return false;
        }

        if( solution == null || solution.getAvailableLanguages() == null )
        {
            return false;
        }

        for( String l : solution.getAvailableLanguages() )
        {
            if ( language.equalsIgnoreCase(l)) {
                return true;
            }
        }

        MPDebugLog.LogW(TAG, "Language not available for solution");

        return false;
    }

    public boolean setLanguage(String language) {
        return applyLanguage( currentLanguage, language );
    }

    private void onSynchronizationFinished(String language, MIError error) {
        // Only a successful sync clears the flag and applies the queued language; after an error
        // the language stays queued.
        if ( error == null ) {
            readyListenerRegistered = false;
            if ( language != null )
                setLanguage(language);
        }
    }

    private boolean isReadyForLanguage() {
        MPDebugLog.LogI(TAG, "Is Synchronizing : " + QuadaRix.isSynchronizing() + " Has solution: " + (solution!=null) );
        return !QuadaRix.isSynchronizing() && solution != null;
    }

    public static String getFallbackLanguage() {
        return "en";
    }

    private boolean hasPendingLanguage() {
        return pendingLanguage != null;
    }

    public static LanguageManager getInstance()
    {
        if( instance == null ) {
            instance = new LanguageManager();
            // instanceCreated stays true after reset, which only drops the instance, so the next
            // getInstance builds a new one.
            instanceCreated = true;
        }
        return instance;
    }

    public void addWillChangeListener(LanguageChangeListener changeListener )
    {
        // Duplicates are ignored according to the listeners' equals.
        if ( !willChangeListeners.contains( changeListener ) )
            willChangeListeners.add( changeListener );
    }

    public void addDidChangeListener(LanguageListener languageListener )
    {
        if ( !didChangeListeners.contains( languageListener ) )
            didChangeListeners.add( languageListener );
    }

    /**
     * Determines whether there currently exists an instance of this singleton class
     *
     */
    public static boolean wasInstanceCreated()
    {
        return instanceCreated;
    }

    /**
     * Constructor.
     */
    private LanguageManager()
    {
        String language;

        if (solution != null) {

            language = hasPendingLanguage() && solution.hasLanguage( pendingLanguage ) ? pendingLanguage : null;

            if ( language == null ) {
                // The pending language is not available on the solution.
                // We default to the default language of the solution.
                language = solution.getDefaultLanguage();
            }

            this.pendingLanguage = null;

        } else if (hasPendingLanguage()) {
            language = pendingLanguage;
        } else {
            // Without a queued language, the device locale's language is queued and then requested
            // through setLanguage below.
            language = Locale.getDefault().getLanguage();
            pendingLanguage = language;
        }

        // Without a language, the fallback language is queued instead of applied
        if (language == null) {
            pendingLanguage = getFallbackLanguage();
            return;
        }

        setLanguage( language );
    }

    /**
     * Resets the LanguageManager to its opening state
     */
    public static void reset()
    {
        instance = null;
    }

    public List getAvailableLanguages() {
        if( getSolution() == null ) {
            MPDebugLog.LogW(TAG, "Solution has not been set on the MPLanguageManager - No available languages");
            return null;
        }
        // Returns null when no solution is set or it has no language list; otherwise returns that
        // list wrapped by CommonUtils.unmodifiable.
        return getSolution().getAvailableLanguages() != null ? CommonUtils.unmodifiable(getSolution().getAvailableLanguages()) : null;
    }

    public String getCurrentLanguage() {
        // Falls back from the applied language to the queued one and then to "en", so it never
        // returns null.
        if ( currentLanguage != null )
            return currentLanguage;
        if ( pendingLanguage != null )
            return pendingLanguage;
        return getFallbackLanguage();
    }

    public String getDefaultLanguage() {
        if( getSolution() == null ) {
            MPDebugLog.LogW(TAG, "Solution has not been set on the MPLanguageManager - No default language");
            return null;
        }
        return getSolution().getDefaultLanguage();
    }

    public String getPendingLanguage() {
        return pendingLanguage;
    }

    public MPSolution getSolution() {
        return solution;
    }
}
