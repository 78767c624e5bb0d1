/*
 * Supplies 29 shared marker objects built once when the class loads; the reply checks in this
 * package pass STEP_1 and STEP_4 to the BLE service's setPendingAction. The markers carry no data,
 * so the field a marker is read from is its only meaning.
 */
package app.controls;

/**
 * A fixed set of shared step markers. Every instance calls super(0) and returns the same value
 * from invoke(), so instances can be told apart only by identity, not by behaviour.
 */
public final class SequenceStep extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   /**
    * There are 29 markers, STEP_0 to STEP_27 and STEP_29; no STEP_28 field exists, so code must
    * not assume the suffixes are contiguous.
    */
   public static final SequenceStep STEP_0;
   public static final SequenceStep STEP_1;
   public static final SequenceStep STEP_2;
   public static final SequenceStep STEP_3;
   public static final SequenceStep STEP_4;
   public static final SequenceStep STEP_5;
   public static final SequenceStep STEP_6;
   public static final SequenceStep STEP_7;
   public static final SequenceStep STEP_8;
   public static final SequenceStep STEP_9;
   public static final SequenceStep STEP_10;
   public static final SequenceStep STEP_11;
   public static final SequenceStep STEP_12;
   public static final SequenceStep STEP_13;
   public static final SequenceStep STEP_14;
   public static final SequenceStep STEP_15;
   public static final SequenceStep STEP_16;
   public static final SequenceStep STEP_17;
   public static final SequenceStep STEP_18;
   public static final SequenceStep STEP_19;
   public static final SequenceStep STEP_20;
   public static final SequenceStep STEP_21;
   public static final SequenceStep STEP_22;
   public static final SequenceStep STEP_23;
   public static final SequenceStep STEP_24;
   public static final SequenceStep STEP_25;
   public static final SequenceStep STEP_26;
   public static final SequenceStep STEP_27;
   public static final SequenceStep STEP_29;

   /**
    * The index is ignored and not stored; super(0) gives the Kotlin lambda an arity of zero,
    * matching Function0.
    */
   public SequenceStep(int index) {
      super(0);
   }

   @Override
   public final Object invoke() {
      return kotlin.Unit.INSTANCE;
   }

   static {
      // The static initializer runs once per class load, so each field keeps referring to the same
      // instance; the last one is built with index 29 to match its field name.
      SequenceStep step = new SequenceStep(0);
      STEP_0 = step;
      step = new SequenceStep(1);
      STEP_1 = step;
      step = new SequenceStep(2);
      STEP_2 = step;
      step = new SequenceStep(3);
      STEP_3 = step;
      step = new SequenceStep(4);
      STEP_4 = step;
      step = new SequenceStep(5);
      STEP_5 = step;
      step = new SequenceStep(6);
      STEP_6 = step;
      step = new SequenceStep(7);
      STEP_7 = step;
      step = new SequenceStep(8);
      STEP_8 = step;
      step = new SequenceStep(9);
      STEP_9 = step;
      step = new SequenceStep(10);
      STEP_10 = step;
      step = new SequenceStep(11);
      STEP_11 = step;
      step = new SequenceStep(12);
      STEP_12 = step;
      step = new SequenceStep(13);
      STEP_13 = step;
      step = new SequenceStep(14);
      STEP_14 = step;
      step = new SequenceStep(15);
      STEP_15 = step;
      step = new SequenceStep(16);
      STEP_16 = step;
      step = new SequenceStep(17);
      STEP_17 = step;
      step = new SequenceStep(18);
      STEP_18 = step;
      step = new SequenceStep(19);
      STEP_19 = step;
      step = new SequenceStep(20);
      STEP_20 = step;
      step = new SequenceStep(21);
      STEP_21 = step;
      step = new SequenceStep(22);
      STEP_22 = step;
      step = new SequenceStep(23);
      STEP_23 = step;
      step = new SequenceStep(24);
      STEP_24 = step;
      step = new SequenceStep(25);
      STEP_25 = step;
      step = new SequenceStep(26);
      STEP_26 = step;
      step = new SequenceStep(27);
      STEP_27 = step;
      step = new SequenceStep(29);
      STEP_29 = step;
   }
}
