/*
 * Builds crash and ANR report models from device, app and throwable state. captureReport puts the
 * session from session() into the header that reportBuilder() prepares. captureEvent first turns a
 * throwable into trimmed ThrowableData, then builds an event whose execution holds the thread
 * list, the nested exception chain and one binary image. captureAnrEvent starts from prepared
 * AppData instead, and adds build-id mappings when the settings flag allows. Both event paths read
 * the UI orientation once and give the same value to the app part and the device part. The only
 * state is the injected collaborators and the static ABI table.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AnrReportBuilder {
   /**
    * Maps ABI names to numeric codes. It is filled once in the static block, and lookups use the
    * ABI lowercased with Locale.US.
    */
   public static final Map ARCHITECTURES_BY_NAME;
   /**
    * The generator label set on each session, formatted once at class load.
    */
   public static final String GENERATOR;
   /**
    * A shared singleton that builds process usage from recorded AppData values and also from the
    * live context.
    */
   public final FrameFactory usageProvider = FrameFactory.INSTANCE;
   public final Context context;
   public final AppInfoProvider appInfoProvider;
   public final ReportContext reportContext;
   public final StackTraceTrimmer stackTraceTrimmer;
   public final TaskSource settingsSource;

   static {
      HashMap architectures = new HashMap();
      ARCHITECTURES_BY_NAME = architectures;
      architectures.put("armeabi", 5);
      ARCHITECTURES_BY_NAME.put("armeabi-v7a", 6);
      ARCHITECTURES_BY_NAME.put("arm64-v8a", 9);
      ARCHITECTURES_BY_NAME.put("x86", 0);
      ARCHITECTURES_BY_NAME.put("x86_64", 1);
      // Locale.US keeps the formatted text the same whatever the device locale is.
      GENERATOR = String.format(Locale.US, "Crashlytics Android SDK/%s", "19.4.4");
   }

   public AnrReportBuilder(Context context, AppInfoProvider appInfoProvider, ReportContext reportContext, StackTraceTrimmer stackTraceTrimmer, TaskSource settingsSource) {
      this.context = context;
      this.appInfoProvider = appInfoProvider;
      this.reportContext = reportContext;
      this.stackTraceTrimmer = stackTraceTrimmer;
      this.settingsSource = settingsSource;
   }

   /**
    * Clamps negatives and zero to 0, so -5 gives 0, 0 gives 0 and 12 gives 12. eventDevice uses it
    * so that RAM used can never be reported below zero.
    */
   public static long nonNegative(long value) {
      if (value > 0L) {
         return value;
      }

      return 0L;
   }

   // Falls back to 7 when the ABI is empty or not in the table.
   public static int getCpuArchitecture() {
      // Only the primary ABI reported by the platform is looked up.
      String abi = Build.CPU_ABI;
      if (TextUtils.isEmpty(abi)) {
         return 7;
      }

      // Lowercasing first lets a value such as "ARM64-V8A" match the "arm64-v8a" key.
      Integer architecture = (Integer)ARCHITECTURES_BY_NAME.get(abi.toLowerCase(Locale.US));
      if (architecture == null) {
         return 7;
      }

      return architecture;
   }

   /**
    * Uses the process name, pid and importance stored in the AppData, not the state of the current
    * process.
    */
   public final ReportModel.Session.Event.EventApp.EventAppUsage getUsage(ReportModel.AppData appData) {
      return this.usageProvider.buildUsage(appData.getProcessName(), appData.getPid(), appData.getImportance());
   }

   /**
    * Returns a new AppData that copies every field of the input. Mappings are attached only when
    * the collectBuildIds flag is on and at least one library is known; otherwise the mappings are
    * null rather than an empty list. The input object is not changed.
    */
   public final ReportModel.AppData withBuildIdMappings(ReportModel.AppData appData) {
      List mappings;
      if (this.settingsSource.getSettings().featureFlags.collectBuildIds && this.reportContext.libraries.size() > 0) {
         ArrayList entries = new ArrayList();

         // Each library gives one mapping, and the list order follows the library list.
         for (LibraryEntry library : (List<LibraryEntry>)this.reportContext.libraries) {
            entries.add(ReportModel.AppData.BuildIdMapping.builder().setName(library.getName()).setUuid(library.getUuid()).setVersion(library.getVersion()).build());
         }

         mappings = Collections.unmodifiableList(entries);
      } else {
         mappings = null;
      }

      return ReportModel.AppData.builder().setImportance(appData.getImportance()).setProcessName(appData.getProcessName()).setPss(appData.getPss()).setTimestamp(appData.getTimestamp()).setPid(appData.getPid()).setReasonCode(appData.getReasonCode()).setRss(appData.getRss()).setTraceFile(appData.getTraceFile()).setBuildIdMappings(mappings).build();
   }

   /**
    * Fills the header fields shared by every report but not the session, which the caller sets.
    * getAppInfo() is called once per field rather than once in total.
    */
   public final ReportModel.Builder reportBuilder() {
      return ReportModel.builder().setSdkVersion("19.4.4").setGmpAppId(this.reportContext.gmpAppId).setInstallationUuid(this.appInfoProvider.getAppInfo().getInstallationUuid()).setFirebaseInstallationId(this.appInfoProvider.getAppInfo().getFirebaseInstallationId()).setFirebaseAuthToken(this.appInfoProvider.getAppInfo().getFirebaseAuthToken()).setBuildVersion(this.reportContext.appIdentifier).setDisplayVersion(this.reportContext.appVersion).setPlatform(4);
   }

   /**
    * The event timestamp comes from the AppData. The app part receives the AppData after
    * withBuildIdMappings, so the mappings end up inside the execution.
    */
   public ReportModel.Session.Event captureAnrEvent(ReportModel.AppData appData) {
      int orientation = this.context.getResources().getConfiguration().orientation;
      return ReportModel.Session.Event.builder().setType("anr").setTimestamp(appData.getTimestamp()).setApp(this.anrEventApp(orientation, this.withBuildIdMappings(appData))).setDevice(this.eventDevice(orientation)).build();
   }

   /**
    * The caller chooses the event type and timestamp. ThrowableData.from applies the stack-trace
    * trimmer to the throwable before any frames are built.
    */
   public ReportModel.Session.Event captureEvent(Throwable throwable, Thread thread, String type, long timestamp, int eventThreadImportance, int maxChainedExceptions, boolean includeAllThreads) {
      int orientation = this.context.getResources().getConfiguration().orientation;
      ThrowableData trimmed = ThrowableData.from(throwable, this.stackTraceTrimmer);
      return ReportModel.Session.Event.builder().setType(type).setTimestamp(timestamp).setApp(this.eventApp(orientation, trimmed, thread, eventThreadImportance, maxChainedExceptions, includeAllThreads)).setDevice(this.eventDevice(orientation)).build();
   }

   public ReportModel captureReport(String sessionId, long startedAt) {
      return this.reportBuilder().setSession(this.session(sessionId, startedAt)).build();
   }

   /**
    * Base address and size are always 0. Only the package name and build id identify the image.
    */
   public final ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionBinaryImage binaryImage() {
      return ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionBinaryImage.builder().setBaseAddress(0L).setSize(0L).setName(this.reportContext.packageName).setUuid(this.reportContext.buildId).build();
   }

   public final List binaryImages() {
      return Collections.singletonList(this.binaryImage());
   }

   /**
    * Marks the app as background whenever the stored importance is anything but 100. Unlike
    * eventApp, no list of app processes is set.
    */
   public final ReportModel.Session.Event.EventApp anrEventApp(int orientation, ReportModel.AppData appData) {
      boolean background = appData.getImportance() != 100;
      return ReportModel.Session.Event.EventApp.builder().setBackground(background).setCurrentProcess(this.getUsage(appData)).setUiOrientation(orientation).setExecution(this.anrExecution(appData)).build();
   }

   /**
    * Reads live usage and the full process list from the context, then builds the execution from
    * the throwable and the thread.
    */
   public final ReportModel.Session.Event.EventApp eventApp(int orientation, ThrowableData throwableData, Thread thread, int eventThreadImportance, int maxChainedExceptions, boolean includeAllThreads) {
      ReportModel.Session.Event.EventApp.EventAppUsage usage = this.usageProvider.getCurrentUsage(this.context);
      // Background stays null when importance is 0 or below, so an unknown importance is not
      // reported either way. For example, 100 gives false, 200 gives true and 0 gives null.
      Boolean background = usage.getImportance() > 0 ? Boolean.valueOf(usage.getImportance() != 100) : null;
      return ReportModel.Session.Event.EventApp.builder().setBackground(background).setCurrentProcess(usage).setAppProcesses(this.usageProvider.getAllUsages(this.context)).setUiOrientation(orientation).setExecution(this.execution(throwableData, thread, eventThreadImportance, maxChainedExceptions, includeAllThreads)).build();
   }

   /**
    * Reads battery, proximity, RAM and disk figures at call time. The battery level becomes a
    * Double, or null when BatteryStatus has no level.
    */
   public final ReportModel.Session.Event.EventDevice eventDevice(int orientation) {
      BatteryStatus battery = BatteryStatus.from(this.context);
      Float level = battery.getLevel();
      Double batteryLevel;
      if (level != null) {
         batteryLevel = Double.valueOf(level.doubleValue());
      } else {
         batteryLevel = null;
      }

      int batteryVelocity = battery.getVelocity();
      boolean proximityOn = DeviceUtils.isProximityOn(this.context);
      // RAM used is total minus free, clamped at zero. For example, total 4000 and free 4100 give
      // 0 instead of -100.
      long ramUsed = nonNegative(DeviceUtils.getTotalRam(this.context) - DeviceUtils.getFreeRam(this.context));
      long diskUsed = DeviceUtils.getUsedDiskSpace(Environment.getDataDirectory().getPath());
      return ReportModel.Session.Event.EventDevice.builder().setBatteryLevel(batteryLevel).setBatteryVelocity(batteryVelocity).setProximityOn(proximityOn).setOrientation(orientation).setRamUsed(ramUsed).setDiskUsed(diskUsed).build();
   }

   /**
    * Starts the cause chain at depth 0.
    */
   public final ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionStack executionStack(ThrowableData throwableData, int importance, int maxChainedExceptions) {
      return this.executionStack(throwableData, importance, maxChainedExceptions, 0);
   }

   /**
    * Each level records the type, message and frames, then nests its cause one level deeper. Once
    * depth reaches maxChainedExceptions, every remaining cause is counted and none is nested.
    * Example with max 1 and chain A, B, C: at depth 0 B is nested; at depth 1 C is counted, so B
    * gets overflowCount 1 and nothing below it. With max 0, A gets overflowCount 2 and no nesting.
    */
   public final ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionStack executionStack(ThrowableData throwableData, int importance, int maxChainedExceptions, int depth) {
      String type = throwableData.className;
      String reason = throwableData.message;
      StackTraceElement[] frames = throwableData.stackTrace;
      int overflowCount = 0;
      // A null stack trace becomes an empty frame list rather than failing in frames().
      if (frames == null) {
         frames = new StackTraceElement[0];
      }

      ThrowableData cause = throwableData.cause;
      if (depth >= maxChainedExceptions) {
         // Past the depth limit the remaining causes are only counted.
         ThrowableData skipped = cause;
         while (skipped != null) {
            skipped = skipped.cause;
            overflowCount++;
         }
      }

      ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionStack.ExecutionStackBuilder builder = ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionStack.builder().setType(type).setReason(reason).setFrames(this.frames(frames, importance)).setOverflowCount(overflowCount);
      // At or past the limit, a present cause always makes overflowCount at least 1, so the
      // recursion stops there. Every level passes the same importance to its frames.
      if (cause != null && overflowCount == 0) {
         builder.setCausedBy(this.executionStack(cause, importance, maxChainedExceptions, depth + 1));
      }

      return builder.build();
   }

   /**
    * An ANR execution carries only the AppData, the fixed signal and the binary image, with no
    * threads or exception.
    */
   public final ReportModel.Session.Event.EventApp.EventAppExecution anrExecution(ReportModel.AppData appData) {
      return ReportModel.Session.Event.EventApp.EventAppExecution.builder().setAppData(appData).setSignal(this.signal()).setBinaries(this.binaryImages()).build();
   }

   /**
    * The exception stack uses the same importance as the event thread.
    */
   public final ReportModel.Session.Event.EventApp.EventAppExecution execution(ThrowableData throwableData, Thread thread, int eventThreadImportance, int maxChainedExceptions, boolean includeAllThreads) {
      return ReportModel.Session.Event.EventApp.EventAppExecution.builder().setThreads(this.threads(throwableData, thread, eventThreadImportance, includeAllThreads)).setException(this.executionStack(throwableData, eventThreadImportance, maxChainedExceptions)).setSignal(this.signal()).setBinaries(this.binaryImages()).build();
   }

   public final ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionThread.ExecutionThreadFrame frame(StackTraceElement element, ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionThread.ExecutionThreadFrame.ExecutionThreadFrameBuilder builder) {
      long pc = element.isNativeMethod() ? Math.max(element.getLineNumber(), 0L) : 0L;
      String symbol = element.getClassName() + "." + element.getMethodName();
      String fileName = element.getFileName();
      long offset = !element.isNativeMethod() && element.getLineNumber() > 0 ? element.getLineNumber() : 0L;
      return builder.setPc(pc).setSymbol(symbol).setFile(fileName).setOffset(offset).build();
   }

   /**
    * Keeps the element order and gives every frame the same importance. The result is
    * unmodifiable.
    */
   public final List frames(StackTraceElement[] elements, int importance) {
      ArrayList list = new ArrayList();

      for (StackTraceElement element : elements) {
         list.add(this.frame(element, ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionThread.ExecutionThreadFrame.builder().setImportance(importance)));
      }

      return Collections.unmodifiableList(list);
   }

   /**
    * The version fields come from the report context and the development platform fields from its
    * install info.
    */
   public final ReportModel.Session.SessionApp sessionApp() {
      return ReportModel.Session.SessionApp.builder().setIdentifier(this.appInfoProvider.getAppIdentifier()).setVersion(this.reportContext.appIdentifier).setDisplayVersion(this.reportContext.appVersion).setInstallationUuid(this.appInfoProvider.getAppInfo().getInstallationUuid()).setDevelopmentPlatform(this.reportContext.installInfo.getName()).setDevelopmentPlatformVersion(this.reportContext.installInfo.getVersion()).build();
   }

   public final ReportModel.Session session(String sessionId, long startedAt) {
      return ReportModel.Session.builder().setStartedAt(startedAt).setIdentifier(sessionId).setGenerator(GENERATOR).setApp(this.sessionApp()).setOs(this.sessionOs()).setDevice(this.sessionDevice()).setGeneratorType(3).build();
   }

   /**
    * Reads device facts at call time. StatFs is taken on the data directory, the same path
    * eventDevice uses for disk used.
    */
   public final ReportModel.Session.SessionDevice sessionDevice() {
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      int architecture = getCpuArchitecture();
      int cores = Runtime.getRuntime().availableProcessors();
      long totalRam = DeviceUtils.getTotalRam(this.context);
      // The block count is cast to long before multiplying, so a large volume does not overflow
      // int. For example, 3,000,000 blocks of 4096 bytes gives 12,288,000,000.
      long diskSpace = (long)statFs.getBlockCount() * statFs.getBlockSize();
      boolean emulator = DeviceUtils.isEmulator();
      int state = DeviceUtils.getDeviceState();
      String manufacturer = Build.MANUFACTURER;
      String product = Build.PRODUCT;
      return ReportModel.Session.SessionDevice.builder().setArch(architecture).setModel(Build.MODEL).setCores(cores).setRam(totalRam).setDiskSpace(diskSpace).setSimulator(emulator).setState(state).setManufacturer(manufacturer).setModelClass(product).build();
   }

   public final ReportModel.Session.SessionOs sessionOs() {
      // The build version field takes Build.VERSION.CODENAME, not a build number.
      return ReportModel.Session.SessionOs.builder().setPlatform(3).setVersion(Build.VERSION.RELEASE).setBuildVersion(Build.VERSION.CODENAME).setRooted(DeviceUtils.isRooted()).build();
   }

   public final ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionSignal signal() {
      // Both event paths set this same signal, with name and code "0" and address 0.
      return ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionSignal.builder().setName("0").setCode("0").setAddress(0L).build();
   }

   /**
    * Threads other than the event thread are recorded with importance 0.
    */
   public final ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionThread thread(Thread thread, StackTraceElement[] elements) {
      return this.thread(thread, elements, 0);
   }

   public final ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionThread thread(Thread thread, StackTraceElement[] elements, int importance) {
      return ReportModel.Session.Event.EventApp.EventAppExecution.ExecutionThread.builder().setName(thread.getName()).setImportance(importance).setFrames(this.frames(elements, importance)).build();
   }

   /**
    * The event thread always comes first, with the throwable's trimmed trace and the given
    * importance. When includeAllThreads is set, every other live thread follows with its own trace
    * trimmed. The result is unmodifiable.
    */
   public final List threads(ThrowableData throwableData, Thread thread, int importance, boolean includeAllThreads) {
      ArrayList list = new ArrayList();
      list.add(this.thread(thread, throwableData.stackTrace, importance));
      if (includeAllThreads) {
         // The snapshot can include the event thread itself, which the equals check skips so that
         // it is not listed twice.
         for (Map.Entry entry : Thread.getAllStackTraces().entrySet()) {
            Thread other = (Thread)entry.getKey();
            if (!other.equals(thread)) {
               list.add(this.thread(other, this.stackTraceTrimmer.trim((StackTraceElement[])entry.getValue())));
            }
         }
      }

      return Collections.unmodifiableList(list);
   }
}
