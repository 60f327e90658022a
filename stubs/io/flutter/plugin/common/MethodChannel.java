// Stand-in for Flutter's embedding, the host of this code, which is not rebuilt: only the reply
// to a method call that this project makes.
package io.flutter.plugin.common;

public class MethodChannel {
    /**
     * Receives the reply to one method call.
     */
    public interface Result {
        void success(Object result);
    }
}
