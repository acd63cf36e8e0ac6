/*
 * Three shared F_2 instances, each constructed once with its own label: NULL, UNINITIALIZED and
 * DONE.
 */
package app.coroutine;

import E3.F_2;

public abstract class CoroutineStates {
   public static final F_2 nullMarker = new F_2("NULL");
   public static final F_2 uninitializedMarker = new F_2("UNINITIALIZED");
   public static final F_2 doneMarker = new F_2("DONE");
}
