/*
 * genericStyle is a Compose composable that emits one StyleNode for a style string into the map's
 * applier. It pushes viewport, projection, terrain, fog, light, transition and offset values from
 * a StyleBuilder onto that node. Its children are an optional tracker, the sources, the layers,
 * the style import values and the map bindings, each in keyed groups. It follows the restart-group
 * protocol: it sets change bits for each parameter, skips when nothing changed, fills omitted
 * parameters with remembered defaults, and registers a restart lambda. buildSources and
 * buildOptions create a container, run a caller's init block on it and return it.
 */
package app.core;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.LayerPosition;

import java.util.Iterator;
import java.util.Map;

public abstract class StyleComposables {
   public static final void genericStyle(
      final String style,
      Function3 tracker,
      SourceContainer updateHandler,
      LayerContainer listData,
      StyleBuilder builder,
      Composer composer,
      final int changed,
      final int defaults
   ) {
      Intrinsics.l(style, "style");
      // This restart group must be closed by endRestartGroup further down on every path, including
      // the skip path.
      Composer currentComposer = composer.startRestartGroup(-1731234188);
      // Compose change flags, a group of bits per parameter
      int dirty = changed;
      // Each parameter owns three bits of dirty, starting at bit 1: style uses mask 14, tracker
      // 112, sources 896, layers 7168 and builder 57344. In each slot, 2 means unchanged, 4 means
      // changed and 6 is written when the parameter was omitted.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         int flag;
         if (currentComposer.changed(style)) {
            flag = 4;
         } else {
            flag = 2;
         }

         dirty = changed | flag;
      }

      int trackerDefault = defaults & 2;
      if (trackerDefault != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         int flag;
         if (currentComposer.changed(tracker)) {
            flag = 32;
         } else {
            flag = 16;
         }

         dirty |= flag;
      }

      int sourcesDefault = defaults & 4;
      if (sourcesDefault != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         int flag;
         if (currentComposer.changed(updateHandler)) {
            flag = 256;
         } else {
            flag = 128;
         }

         dirty |= flag;
      }

      int layersDefault = defaults & 8;
      if (layersDefault != 0) {
         dirty |= 3072;
      } else if ((changed & 7168) == 0) {
         int flag;
         if (currentComposer.changed(listData)) {
            flag = 2048;
         } else {
            flag = 1024;
         }

         dirty |= flag;
      }

      if ((changed & 57344) == 0) {
         int flag;
         // An omitted builder is recorded as unchanged (8192) and is never compared, since a
         // remembered default stands in for it.
         if ((defaults & 16) == 0 && currentComposer.changed(builder)) {
            flag = 16384;
         } else {
            flag = 8192;
         }

         dirty |= flag;
      }

      // Mask 46811 checks the low and high bit of each slot, plus bit 0. The value 9362 means
      // every slot is unchanged or omitted and no forced restart was requested. For example,
      // 2|16|128|1024|8192 equals 9362 and skips when the composer allows it. A changed style sets
      // 4 in its slot, clears bit 1 and forces a recompose.
      if ((46811 & dirty) == 9362 && currentComposer.getSkipping()) {
         currentComposer.skipToGroupEnd();
      } else {
         currentComposer.startDefaults();
         // Bit 0 is set by the restart lambda below. If the earlier defaults are still valid, the
         // values resolved last time, which the lambda passes back in, are kept.
         if ((changed & 1) != 0 && !currentComposer.getDefaultsInvalid()) {
            currentComposer.skipToGroupEnd();
         } else {
            if (trackerDefault != 0) {
               // A null tracker makes the tracker call further down do nothing.
               tracker = null;
            }

            if (sourcesDefault != 0) {
               currentComposer.startReplaceableGroup(-492369756);
               // The first composition sees the Empty sentinel and stores a new container. Later
               // compositions get the same container back, so omitted sources keep their contents
               // across recompositions.
               Object remembered = currentComposer.rememberedValue();
               if (remembered == Composer.Companion.getEmpty()) {
                  remembered = new SourceContainer(null, 1, null);
                  currentComposer.updateRememberedValue(remembered);
               }

               currentComposer.endReplaceableGroup();
               updateHandler = (SourceContainer)remembered;
            }

            if (layersDefault != 0) {
               currentComposer.startReplaceableGroup(-492369756);
               Object remembered = currentComposer.rememberedValue();
               if (remembered == Composer.Companion.getEmpty()) {
                  remembered = new LayerContainer(null, 1, null);
                  currentComposer.updateRememberedValue(remembered);
               }

               currentComposer.endReplaceableGroup();
               listData = (LayerContainer)remembered;
            }

            if ((defaults & 16) != 0) {
               currentComposer.startReplaceableGroup(-1189601081);
               // The remembered StyleBuilder is created once, but styleBuilderInit runs on it each
               // time defaults are evaluated, not only when it is created.
               Function1 defaultInit = StyleDefaults.styleBuilderInit;
               currentComposer.startReplaceableGroup(-492369756);
               Object remembered = currentComposer.rememberedValue();
               if (remembered == Composer.Companion.getEmpty()) {
                  remembered = new StyleBuilder();
                  currentComposer.updateRememberedValue(remembered);
               }

               currentComposer.endReplaceableGroup();
               defaultInit.invoke(remembered);
               currentComposer.endReplaceableGroup();
               builder = (StyleBuilder)remembered;
            }
         }

         currentComposer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1731234188, changed, -1, "com.mapbox.maps.extension.compose.style.GenericStyle (Style.kt:311)");
         }

         // The group is keyed by the style string. A different style string gives a different
         // group, so the StyleNode inside is created anew instead of being updated.
         currentComposer.startMovableGroup(-2113191271, style);
         Applier currentApplier = currentComposer.getApplier();
         MapApplier mapApplier;
         // Any other applier leads to the IllegalStateException in the else branch, so this
         // composable works only inside a map composition backed by MapApplier.
         if (currentApplier instanceof MapApplier) {
            mapApplier = (MapApplier)currentApplier;
         } else {
            mapApplier = null;
         }

         if (mapApplier != null) {
            // The builder captured here is the one already resolved, so the lambdas below read the
            // caller's builder or the remembered default.
            final StyleBuilder styleBuilder = builder;
            final class StyleNodeFactory extends Lambda implements Function0 {
               StyleNodeFactory() {
                  super(0);
               }

               @Override
               public final StyleNode invoke() {
                  // The factory runs only while inserting, and it reads the builder's viewport,
                  // projection, terrain, fog and light at that moment.
                  return new StyleNode(
                     style,
                     mapApplier.getMapView().getMapboxMap(),
                     styleBuilder.getViewportOptions(),
                     styleBuilder.getProjection(),
                     styleBuilder.getTerrain(),
                     styleBuilder.getFog(),
                     styleBuilder.getLight()
                  );
               }
            }
            StyleNodeFactory factory = new StyleNodeFactory();
            currentComposer.startReplaceableGroup(-548224868);
            // invalidApplier raises an error when the applier is not a MapApplier, which guards
            // createNode and useNode below.
            if (!(currentComposer.getApplier() instanceof MapApplier)) {
               ComposablesKt.invalidApplier();
            }

            // Everything composed between startNode and endNode becomes a child of this StyleNode.
            // The first composition builds it with the factory, and later ones reuse the existing
            // node.
            currentComposer.startNode();
            if (currentComposer.getInserting()) {
               currentComposer.createNode(factory);
            } else {
               currentComposer.useNode();
            }

            Composer nodeComposer = Updater.constructor_impl(currentComposer);
            final class ViewportUpdater extends Lambda implements Function2 {
               ViewportUpdater() {
                  super(2);
               }

               public final void apply(StyleNode node, ViewportOptions it) {
                  Intrinsics.l(node, "$this$update");
                  Intrinsics.l(it, "it");
                  node.setViewportOptions(styleBuilder.getViewportOptions());
               }

               @Override
               public Object invoke(Object node, Object it) {
                  apply((StyleNode)node, (ViewportOptions)it);
                  return Unit.a;
               }
            }
            // The factory takes viewport, projection, terrain, fog and light only at creation.
            // These updaters push later values onto the node that already exists.
            Updater.update_impl_2(nodeComposer, builder.getViewportOptions(), new ViewportUpdater());
            final class ProjectionUpdater extends Lambda implements Function2 {
               ProjectionUpdater() {
                  super(2);
               }

               public final void apply(StyleNode node, ProjectionSpec it) {
                  Intrinsics.l(node, "$this$update");
                  Intrinsics.l(it, "it");
                  node.setProjection(styleBuilder.getProjection());
               }

               @Override
               public Object invoke(Object node, Object it) {
                  apply((StyleNode)node, (ProjectionSpec)it);
                  return Unit.a;
               }
            }
            Updater.update_impl_2(nodeComposer, builder.getProjection(), new ProjectionUpdater());
            final class TerrainUpdater extends Lambda implements Function2 {
               TerrainUpdater() {
                  super(2);
               }

               public final void apply(StyleNode node, TerrainSpec it) {
                  Intrinsics.l(node, "$this$update");
                  Intrinsics.l(it, "it");
                  node.setTerrain(styleBuilder.getTerrain());
               }

               @Override
               public Object invoke(Object node, Object it) {
                  apply((StyleNode)node, (TerrainSpec)it);
                  return Unit.a;
               }
            }
            Updater.update_impl_2(nodeComposer, builder.getTerrain(), new TerrainUpdater());
            final class FogUpdater extends Lambda implements Function2 {
               FogUpdater() {
                  super(2);
               }

               public final void apply(StyleNode node, FogSpec it) {
                  Intrinsics.l(node, "$this$update");
                  Intrinsics.l(it, "it");
                  node.setFog(styleBuilder.getFog());
               }

               @Override
               public Object invoke(Object node, Object it) {
                  apply((StyleNode)node, (FogSpec)it);
                  return Unit.a;
               }
            }
            Updater.update_impl_2(nodeComposer, builder.getFog(), new FogUpdater());
            final class LightUpdater extends Lambda implements Function2 {
               LightUpdater() {
                  super(2);
               }

               public final void apply(StyleNode node, LightSpec it) {
                  Intrinsics.l(node, "$this$update");
                  Intrinsics.l(it, "it");
                  node.setLight(styleBuilder.getLight());
               }

               @Override
               public Object invoke(Object node, Object it) {
                  apply((StyleNode)node, (LightSpec)it);
                  return Unit.a;
               }
            }
            Updater.update_impl_2(nodeComposer, builder.getLight(), new LightUpdater());
            // Transition and offset are not passed to the factory, so they reach the node only
            // through these two setters.
            Updater.set_impl_2(nodeComposer, builder.getTransition(), StyleTransitionSetter.INSTANCE);
            Updater.set_impl_2(nodeComposer, builder.getOffset(), StyleOffsetSetter.INSTANCE);
            // These calls run before endNode, so anything the specs compose nests under the
            // StyleNode.
            builder.getProjection().apply(currentComposer, 0);
            builder.getTerrain().apply(currentComposer, 0);
            builder.getFog().apply(currentComposer, 0);
            builder.getLight().apply(currentComposer, 0);
            builder.getMapEffects().bind(mapApplier.getMapView().getMapboxMap(), currentComposer, 8);
            currentComposer.startReplaceableGroup(-492369756);
            // The MarkerStub is remembered, so the tracker receives the same instance on every
            // composition.
            Object rememberedStub = currentComposer.rememberedValue();
            if (rememberedStub == Composer.Companion.getEmpty()) {
               rememberedStub = new MarkerStub();
               currentComposer.updateRememberedValue(rememberedStub);
            }

            currentComposer.endReplaceableGroup();
            MarkerStub markerStub = (MarkerStub)rememberedStub;
            currentComposer.startReplaceableGroup(1232120127);
            if (tracker != null) {
               tracker.invoke(markerStub, currentComposer, 6);
            }

            currentComposer.endReplaceableGroup();
            currentComposer.startReplaceableGroup(1232120199);
            // Each source gets a movable group keyed by its id. Reordering or removing entries
            // keeps every remaining source's state tied to its id rather than its position.
            Iterator entries = updateHandler.getSources().entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry sourceEntry = (Map.Entry)entries.next();
               String key = (String)sourceEntry.getKey();
               Function2 content = (Function2)sourceEntry.getValue();
               currentComposer.startMovableGroup(-1523631302, key);
               SourceEmitter.emit(key, content, currentComposer, 0, 0);
               currentComposer.endMovableGroup();
            }

            currentComposer.endReplaceableGroup();
            currentComposer.startReplaceableGroup(1232120341);
            entries = listData.getLayers().entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry layerEntry = (Map.Entry)entries.next();
               LayerPosition position = (LayerPosition)layerEntry.getKey();
               Function2 content = (Function2)layerEntry.getValue();
               // Layers are keyed the same way, by their LayerPosition.
               currentComposer.startMovableGroup(-1523631160, position);
               LayerEmitter.emit(position, content, currentComposer, 8, 0);
               currentComposer.endMovableGroup();
            }

            currentComposer.endReplaceableGroup();
            currentComposer.startReplaceableGroup(1232120508);
            entries = builder.getStyleConfigs().getImports().entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry importEntry = (Map.Entry)entries.next();
               String namespace = (String)importEntry.getKey();
               // Imports map a namespace to a bucket of named values, and each value is composed
               // by its own StyleConfig.
               Iterator values = ((ValueBucket)importEntry.getValue()).getValues().entrySet().iterator();

               while(values.hasNext()) {
                  Map.Entry valueEntry = (Map.Entry)values.next();
                  String key = (String)valueEntry.getKey();
                  Value value = (Value)valueEntry.getValue();
                  // joinKey combines namespace and key, so the same key under two namespaces, such
                  // as ns1/k and ns2/k, stays in separate groups.
                  currentComposer.startMovableGroup(-1962711859, currentComposer.joinKey(namespace, key));
                  StyleConfigKt.StyleConfig(namespace, key, value, currentComposer, 512);
                  currentComposer.endMovableGroup();
               }
            }

            currentComposer.endReplaceableGroup();
            // Keying by the bindings object means a new MapBindings instance starts a fresh group
            // instead of reusing the old one.
            currentComposer.startMovableGroup(1232120744, builder.getMapBindings());
            builder.getMapBindings().bind(mapApplier.getMapView().getMapboxMap(), currentComposer, 8);
            currentComposer.endMovableGroup();
            // The ends mirror the starts in reverse: the node, then the -548224868 group, then the
            // movable group for the style.
            currentComposer.endNode();
            currentComposer.endReplaceableGroup();
            currentComposer.endMovableGroup();
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            throw new IllegalStateException("Illegal use of Style composable outside of MapboxMapComposable");
         }
      }

      // A null scope means nothing can trigger a restart of this call, so no lambda is registered.
      ScopeUpdateScope scope = currentComposer.endRestartGroup();
      if (scope != null) {
         // The resolved values are captured, not the raw arguments, so a restart reuses the same
         // remembered defaults instead of creating new ones.
         final Function3 finalTracker = tracker;
         final SourceContainer finalSources = updateHandler;
         final LayerContainer finalLayers = listData;
         final StyleBuilder finalBuilder = builder;
         final class RecomposeLambda extends Lambda implements Function2 {
            RecomposeLambda() {
               super(2);
            }

            @Override
            public Object invoke(Object nextComposer, Object it) {
               invoke((Composer)nextComposer, ((Number)it).intValue());
               return Unit.a;
            }

            public final void invoke(Composer nextComposer, int it) {
               // Passing changed | 1 forces the restart to run, and it lets the defaults check
               // above keep these resolved values.
               genericStyle(style, finalTracker, finalSources, finalLayers, finalBuilder, nextComposer, changed | 1, defaults);
            }
         }
         scope.updateScope(new RecomposeLambda());
      }
   }

   public static final SourceContainer buildSources(Function1 init) {
      Intrinsics.l(init, "init");
      // The container is not remembered, so each call during composition returns a new, separately
      // initialised container.
      SourceContainer sources = new SourceContainer(null, 1, null);
      init.invoke(sources);
      return sources;
   }

   public static final StyleImportsConfig buildOptions(Function1 init) {
      Intrinsics.l(init, "init");
      // This builds a new StyleImportsConfig on every call, in the same way as buildSources.
      StyleImportsConfig options = new StyleImportsConfig(null, 1, null);
      init.invoke(options);
      return options;
   }
}
