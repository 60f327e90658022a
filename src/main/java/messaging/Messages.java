package messaging;

public abstract class Messages {
    /**
     * Receives the one reply to a message from Flutter.
     */
    public interface Reply<T> {
        void reply(T reply);
    }

    /**
     * An error replied to Flutter, with its code, message and details.
     */
    public static class FlutterError extends RuntimeException {
        public final String code;
        public final Object details;

        /**
         * Code and details are stored as given, null included; the message goes to getMessage().
         */
        public FlutterError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }
}
