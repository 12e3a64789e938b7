package app.core;

/**
 * Channel for communication between coroutines, combining sending and receiving.
 */
public interface ChannelApi extends CoroutineBlock, CollectFlow {

    /**
     * Constants for the channel factory function.
     */
    ChannelApi.ChannelConstants constants = ChannelConstants.INSTANCE;

    /**
     * Constants for the channel factory function.
     */
    final class ChannelConstants {
        public static final ChannelConstants INSTANCE = new ChannelConstants();

        /**
         * Read once when the class loads, so later changes to the system property have no effect.
         * The bounds passed are 1 and Integer.MAX_VALUE - 1.
         */
        public static final int DEFAULT_BUFFER = StringConverterFacade.parseInt("kotlinx.coroutines.channels.defaultBuffer",  64, 1, Integer.MAX_VALUE - 1);

        /**
         * Default size of the channel buffer, read from the system property
         * "kotlinx.coroutines.channels.defaultBuffer" and defaulting to 64.
         */
        public final int getDefaultBuffer()
        {
            return ChannelConstants.DEFAULT_BUFFER;
        }
    }

    abstract class ChannelHelper {

        /**
         * Returns CoroutineBlock.Defaults.offer(target, other). No equality comparison happens
         * here.
         */
        public static boolean equalsDelegate(ChannelApi target, Object other) {
            return CoroutineBlock.Defaults.offer(target, other);
        }
    }
}
