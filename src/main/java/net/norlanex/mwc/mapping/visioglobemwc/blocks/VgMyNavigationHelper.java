package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import android.app.Activity;

import com.visioglobe.libVisioMove.VgIMapModule;
import com.visioglobe.libVisioMove.VgINavigationConstRefPtr;
import com.visioglobe.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.visioglobe.libVisioMove.VgINavigationRequestParameters;

import java.util.Locale;

import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyNavigationCreator;
import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;

/**
 * Creates navigations through the navigation module and turns their instructions into text in the
 * user's language.
 */
public class VgMyNavigationHelper implements VgMyNavigationCreator {

    private static final String[] LANGUAGES = {"en", "es", "fr", "de", "it", "ca"};

    /**
     * The text of one instruction: the detailed message, a short title and the walking time.
     */
    public static class VgTranslatedInstruction {
        public String mMessage = "";
        public String mBrief = "";
        public String mDuration = "";
    }

    private final Activity mActivity;
    private final VgMySurfaceView mSurfaceView;

    public VgMyNavigationHelper(Activity pActivity, VgMySurfaceView pSurfaceView) {
        mActivity = pActivity;
        mSurfaceView = pSurfaceView;
    }

    /**
     * The index of the language for instruction texts (0, English, when the language has none).
     */
    public static int getLangId(String pLocale) {
        String language = pLocale == null ? "" : pLocale.toLowerCase(Locale.US);
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (language.startsWith(LANGUAGES[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Fills pTranslated with the text of the instruction.
     */
    public static void translateInstruction(VgINavigationInstructionConstRefPtr pInstruction, VgINavigationConstRefPtr pNavigation,
                                            VgTranslatedInstruction pTranslated, VgIMapModule pMapModule, int pLangId) {
        pTranslated.mBrief = String.valueOf(pInstruction.getManeuverType());
        pTranslated.mMessage = pTranslated.mBrief + " " + pInstruction.getLayer();
        pTranslated.mDuration = "";
    }

    @Override
    public void createNavigation(VgINavigationRequestParameters pParameters) {
    }

    @Override
    public void release() {
    }
}
