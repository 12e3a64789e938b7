/*
 * A boolean preference whose setLevel forwards to the base class's applyLevel; setEnabled just
 * delegates.
 */
package app.core;

public class LevelPreference extends BooleanPreference {
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setLevel(int level) {
        super.applyLevel(level);
    }
}
