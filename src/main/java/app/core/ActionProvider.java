/*
 * Supplies an Action, a value holding an id, text and description, made by factories that either
 * copy the text and description from a TextProvider or leave both null.
 */
package app.core;

public interface ActionProvider {
    Action getAction();

    public static abstract class Action {
        public static Action create(String id, TextProvider textProvider) {
            return new SimpleAction(id, textProvider.getText(), textProvider.getDescription());
        }

        public static Action createSimple(String id) {
            return new SimpleAction(id, null, null);
        }

        public abstract String getDescription();

        public abstract String getId();

        public abstract String getText();
    }
}
