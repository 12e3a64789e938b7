/*
 * Builds ExoPlayer media sources whose data comes from a data source factory held in the video
 * loader's own Koin container. The constructor sets up two lazy lookups in that container's root
 * scope, one for TokenManager and one for the factory with the application as a parameter. It then
 * resolves the token manager at once to store the token. The factory is resolved on the first
 * create call and reused afterwards.
 */
package app.core;

import android.app.Application;

public final class ExoMediaSourceFactory implements MediaSourceProvider  {

public final LazyValue tokenManager;
public final LazyValue dataSourceFactory;

@Override
public MediaStream create(com.google.android.exoplayer2.p mediaItem) {
    NullChecks.checkParameter(mediaItem, "item");
    StreamSource mediaSource = new StreamSource.Factory(getDataSourceFactory())
            .createMediaSource(mediaItem);
    NullChecks.checkExpression(mediaSource, "createMediaSource(...)");
    return mediaSource;
}


 public ExoMediaSourceFactory(String token, Application application) {
    NullChecks.checkParameter(token, "token");
    NullChecks.checkParameter(application, "application");
    VideoKoinHolder holder = VideoKoinHolder.INSTANCE;
    DiContainer container = holder.getKoin().getContainer();
    ClassNameTable table = ClassNameTable.INSTANCE;
    LazyMode mode = table.defaultLazyMode();
    DiScope scope = container.getScopeRegistry().getRootScope();
    // The lookup is deferred through LazyFactory using the table's default lazy mode, with no
    // qualifier and no parameters.
    this.tokenManager = LazyFactory.create(mode, () -> scope.resolve(ClassRefs.of(TokenManager.class), null, null));
    DiContainer container2 = holder.getKoin().getContainer();
    // Wraps the application as parameters so the container can build the data source factory from
    // it.
    NoArgFunction parameters = () -> createContext(application);
    LazyMode mode2 = table.defaultLazyMode();
    DiScope scope2 = container2.getScopeRegistry().getRootScope();
    this.dataSourceFactory = LazyFactory.create(mode2, () -> scope2.resolve(ClassRefs.of(com.google.android.exoplayer2.upstream.a.a_2.class), null, parameters));
    // Calling getTokenManager here forces the first lazy lookup during construction, so a missing
    // TokenManager binding fails right away.
    getTokenManager().setToken(token);
}
private static final DiParameters createContext(Application application) {
    return DiParameterFactory.of(application);
}
private final com.google.android.exoplayer2.upstream.a.a_2 getDataSourceFactory() {
    return (com.google.android.exoplayer2.upstream.a.a_2) dataSourceFactory.getValue();
}
private final TokenManager getTokenManager() {
    return (TokenManager) tokenManager.getValue();
}
}
