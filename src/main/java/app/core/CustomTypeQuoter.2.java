package app.core;

public final class CustomTypeQuoter extends LambdaBase implements UnaryCallback {
    public static final CustomTypeQuoter INSTANCE = new CustomTypeQuoter();

    public CustomTypeQuoter() {
        super(1);
    }

    // Wraps a custom type in an SQL string literal
    public final CharSequence quote(String it) {
        // Doubling each single quote keeps a value such as o'k one SQL literal: 'o''k'.
        return "'" + it.replace("'", "''") + "'";
    }

    @Override
    public Object invoke(Object it) {
        return quote((String) it);
    }
}
