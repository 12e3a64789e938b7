package app.core;

public final class UserIdParamFormatter extends LambdaBase implements UnaryCallback {
    public static final UserIdParamFormatter INSTANCE = new UserIdParamFormatter();

    public UserIdParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&user_id=" + it;
    }
}
