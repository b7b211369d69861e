/*
 * STAND-IN for the desugar runtime's ThrowableExtension, which Android's build tools put into an
 * APK and which no served library has: it prints the stack trace as the JVM does.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
