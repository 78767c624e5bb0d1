/*
 * Checks that a BLE reply headed by the byte -13 lists exactly the expected byte pairs, then runs
 * onMatch or onMismatch. The reply is read as header, pair count, then the pairs in order; a
 * different header runs neither callback.
 */
package app.controls;

import com.zalrivo.flyingapp.ServiceBLE;
import kotlin.jvm.internal.Intrinsics;

public final class BlePacketCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final ServiceBLE service;
   public final byte[] expectedBytes;
   public final kotlin.jvm.functions.Function0 onMatch;
   public final kotlin.jvm.functions.Function0 onMismatch;

   public BlePacketCheck(ServiceBLE service, byte[] expectedBytes, kotlin.jvm.functions.Function0 onMatch, kotlin.jvm.functions.Function0 onMismatch) {
      super(0);
      this.service = service;
      this.expectedBytes = expectedBytes;
      this.onMatch = onMatch;
      this.onMismatch = onMismatch;
   }

   @Override
   public final Object invoke() {
      ServiceBLE ble = this.service;
      Intrinsics.checkNotNull(ble.replyCharacteristic);
      if (ble.replyCharacteristic.getValue()[0] == (byte)-13) {
         // Set as soon as the header matches, before the count or the pairs are checked, so it
         // happens on both outcomes.
         ble.setPendingAction(SequenceStep.STEP_1);
         Intrinsics.checkNotNull(ble.replyCharacteristic);
         byte receivedPairs = ble.replyCharacteristic.getValue()[1];
         byte[] expected = expectedBytes;
         // The count is expected.length / 2 truncated, so an odd trailing expected byte is never
         // compared. Example: expected {1,2,3,4} needs the reply {-13, 2, 1, 2, 3, 4}; an empty
         // array needs count 0 and then runs onMatch.
         if (receivedPairs == (byte)(expected.length / 2)) {
            int pairCount = expectedBytes.length / 2;
            boolean allMatch = true;

            // compare chaque paire d'octets reçue à la paire attendue
            for(int index = 0; index < pairCount; ++index) {
               Intrinsics.checkNotNull(ble.replyCharacteristic);
               byte receivedByte = ble.replyCharacteristic.getValue()[index * 2 + 2];
               expected = expectedBytes;
               boolean pairMatches = false;
               if (receivedByte == expected[index * 2]) {
                  Intrinsics.checkNotNull(ble.replyCharacteristic);
                  receivedByte = ble.replyCharacteristic.getValue()[index * 2 + 3];
                  expected = expectedBytes;
                  // Carries the earlier result forward, so one failing pair keeps allMatch false
                  // for the rest of the loop, which still runs to the end.
                  pairMatches = allMatch;
                  if (receivedByte != expected[index * 2 + 1]) {
                     pairMatches = false;
                  }
               }

               allMatch = pairMatches;
            }

            if (allMatch) {
               onMatch.invoke();
            } else {
               onMismatch.invoke();
            }
         } else {
            onMismatch.invoke();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
