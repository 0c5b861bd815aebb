/*
 * Kotlin no-argument function returning SDK.getInstance() on every invoke.
 */
package com.belritix;

import kotlin.jvm.functions.Function0;

public final class SdkInstanceGetter implements Function0 {
   @Override
   public final Object invoke() {
      return SDK.getInstance();
   }
}
