package app.controls;

import com.zalrivo.flyingapp.ServiceBLE;

/**
 * A two-byte check: byte 0 must equal header, and byte 1 then chooses onMatch or onMismatch.
 */
public final class BleByteCheck extends p1.h_2 implements o1.a_2 {
   public final ServiceBLE service;
   public final byte header;
   public final byte statusByte;
   public final o1.a_2 onMatch;
   public final o1.a_2 onMismatch;

   public BleByteCheck(ServiceBLE service, byte header, byte statusByte, o1.a_2 onMatch, o1.a_2 onMismatch) {
      super(0);
      this.service = service;
      this.header = header;
      this.statusByte = statusByte;
      this.onMatch = onMatch;
      this.onMismatch = onMismatch;
   }

   @Override
   public final Object b() {
      ServiceBLE ble = this.service;
      m1.j_2.h(ble.addressCharacteristic);
      // With a different header, neither callback runs and the pending action is left as it was.
      if (ble.addressCharacteristic.getValue()[0] == header) {
         // Set before either callback runs.
         ble.setPendingAction(SequenceStep.STEP_4);
         m1.j_2.h(ble.addressCharacteristic);
         if (ble.addressCharacteristic.getValue()[1] == statusByte) {
            onMatch.b();
         } else {
            onMismatch.b();
         }
      }

      return d1.i_2.a;
   }
}
