/*
 * Callback with one method, run, taking no arguments and returning nothing.
 */
package io.bytes;

public interface CleanupTask {
    void run();
}
