/*
 * Checks a two-byte reply held by the BLE service against an expected header and status byte, then
 * runs one of two callbacks. Nothing runs when the header differs; when it matches, the service's
 * pending action is set to STEP_4 before the status byte picks onMatch or onMismatch.
 */
package app.controls;

import com.zalrivo.flyingapp.ServiceBLE;
import kotlin.jvm.internal.Intrinsics;

public final class BleByteCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final ServiceBLE service;
   public final byte header;
   public final byte statusByte;
   public final kotlin.jvm.functions.Function0 onMatch;
   public final kotlin.jvm.functions.Function0 onMismatch;

   public BleByteCheck(ServiceBLE service, byte header, byte statusByte, kotlin.jvm.functions.Function0 onMatch, kotlin.jvm.functions.Function0 onMismatch) {
      super(0);
      this.service = service;
      this.header = header;
      this.statusByte = statusByte;
      this.onMatch = onMatch;
      this.onMismatch = onMismatch;
   }

   @Override
   public final Object invoke() {
      ServiceBLE ble = this.service;
      Intrinsics.checkNotNull(ble.replyCharacteristic);
      // The reply must hold at least one byte, and a matching header also needs a second byte, or
      // the index throws.
      if (ble.replyCharacteristic.getValue()[0] == header) {
         ble.setPendingAction(SequenceStep.STEP_4);
         Intrinsics.checkNotNull(ble.replyCharacteristic);
         if (ble.replyCharacteristic.getValue()[1] == statusByte) {
            onMatch.invoke();
         } else {
            onMismatch.invoke();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
