/*
 * Starts coroutines through a cancellable first dispatch. Each entry point builds or takes a
 * continuation, intercepts it with its context's dispatcher and resumes it with the unit value
 * through resumeCancellableWith. If any step throws, resumeWithException reports the failure to
 * the caller's completion and then rethrows the same throwable to the caller.
 */
package app.coroutine;

import function.OneArgFunction;
import function.TwoArgFunction;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import result.ResultUnwrapper;
import result.VoidResult;

public abstract class CoroutineStartKt {
   public static final void startCoroutineCancellable(OneArgFunction receiver, Continuation completion) {
      try {
         Continuation completionLocal = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(receiver, completion));
         VoidResult unit = VoidResult.INSTANCE;
         DispatchedContinuationKt.resumeCancellableWith$default(completionLocal, Result.constructor_impl(unit), (OneArgFunction)null, 2, (Object)null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   /**
    * onCancellation is handed to resumeCancellableWith, while the other two overloads pass none.
    */
   public static final void startCoroutineCancellable(TwoArgFunction receiver, Object param, Continuation completion, OneArgFunction onCancellation) {
      try {
         Continuation completionLocal = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(receiver, param, completion));
         VoidResult unit = VoidResult.INSTANCE;
         DispatchedContinuationKt.resumeCancellableWith(completionLocal, Result.constructor_impl(unit), onCancellation);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   public static void startCoroutineCancellable$default(TwoArgFunction receiver, Object param, Continuation completion, OneArgFunction onCancellation, int mask, Object marker) {
      // Bit 4 of the mask marks onCancellation as omitted, so it becomes null. A mask of 0 keeps
      // the value given.
      if ((mask & 4) != 0) {
         onCancellation = (OneArgFunction)null;
      }

      startCoroutineCancellable(receiver, param, completion, onCancellation);
   }

   /**
    * The receiver is already a created coroutine continuation, so it is only intercepted and
    * resumed.
    */
   public static final void startCoroutineCancellable(Continuation receiver, Continuation completion) {
      try {
         Continuation completionLocal = IntrinsicsKt.intercepted(receiver);
         VoidResult unit = VoidResult.INSTANCE;
         DispatchedContinuationKt.resumeCancellableWith$default(completionLocal, Result.constructor_impl(unit), (OneArgFunction)null, 2, (Object)null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }

   }

   public static final void resumeWithException(Continuation completion, Throwable cause) {
      // The completion gets a failed Result first. The rethrow then carries the same throwable out
      // of the starting call.
      completion.resumeWith(Result.constructor_impl(ResultUnwrapper.createFailure(cause)));
      throw sneakyThrow(cause);
   }

   // Rethrows any Throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes the cast to T a no-op, so checked throwables pass through unwrapped. The
      // return type only lets callers write throw.
      throw (T) thrown;
   }
}
