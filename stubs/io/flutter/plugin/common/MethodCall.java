// Stand-in for Flutter's embedding, the host of this code, which is not rebuilt: a method call
// from Dart as Flutter builds it.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
