/*
 * Callbacks that drive ActivityInfosDrone's step sequence. Kind 0 registers a BleEventReceiver for
 * ACTION_SERVICE_BLE on the activity. Kinds 1, 2, 3 and any other kind each cancel the pending
 * timeout, read one value from the BLE service and wrap it in a CodedMessage appended to results.
 * They then set step to the next number (20, 30, 40 or 900) and call runStep at once. Kind 3 turns
 * idBytes into a hex string inline, following the standard library's ByteArray.toHexString with
 * the default HexFormat.
 */
package app.controls;

import android.content.IntentFilter;

import com.zalrivo.flyingapp.ActivityInfosDrone;
import com.zalrivo.flyingapp.R;

import java.util.Arrays;

import app.receiver.BleEventReceiver;
import kotlin.Unit;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;
import kotlin.text.CharsKt;
import kotlin.text.HexFormat;
import kotlin.jvm.internal.Intrinsics;

public final class StepCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ActivityInfosDrone drone;

    public StepCallback(ActivityInfosDrone drone, int kind) {
        super(0);
        this.kind = kind;
        this.drone = drone;
    }

    @Override
    public final Object invoke() {
        // Every kind runs execute and returns Unit; the kind only matters inside execute.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                execute();
                return unit;
            case 1:
                execute();
                return unit;
            case 2:
                execute();
                return unit;
            case 3:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }

    public final void execute() {
        int kind = this.kind;
        ActivityInfosDrone drone = this.drone;
        switch (kind) {
            case 0:
                // The drone activity is used as an AppContext to reach registerTrackedReceiver.
                AppContext activity = drone;
                IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
                BleEventReceiver receiver = new BleEventReceiver(2, activity);
                activity.registerTrackedReceiver(receiver, intentFilter);
                return;
            case 1:
                // Cancelled first, so the timeout for this step does not fire after its value has
                // arrived.
                drone.cancelTimeout();
                ConstantFunction typeCode = ConstantFunction.TYPE_READ;
                String typeLabel = drone.getString(R.string.popup_t);
                Intrinsics.checkNotNullExpressionValue(typeLabel, "getString(...)");
                String typeValue = drone.getBleService().firmwareVersion.toString();
                // Each result message in this class gets 100 as its first argument.
                CodedMessage typeMessage = new CodedMessage(100, typeCode, typeLabel, typeValue);
                drone.results.add(typeMessage);
                drone.step = 20;
                drone.runStep();
                return;
            case 2:
                drone.cancelTimeout();
                ConstantFunction levelCode = ConstantFunction.LEVEL_READ;
                String levelLabel = drone.getString(R.string.popup_le);
                Intrinsics.checkNotNullExpressionValue(levelLabel, "getString(...)");
                String levelValue = drone.getBleService().hardwareVersion.toString();
                CodedMessage levelMessage = new CodedMessage(100, levelCode, levelLabel, levelValue);
                drone.results.add(levelMessage);
                drone.step = 30;
                drone.runStep();
                return;
            case 3:
                drone.cancelTimeout();
                ConstantFunction identifierCode = ConstantFunction.IDENTIFIER_READ;
                String identifierLabel = drone.getString(R.string.popup_id);
                Intrinsics.checkNotNullExpressionValue(identifierLabel, "getString(...)");
                // Hex-encodes the identifier bytes with the default hex format
                byte[] bytes = drone.getBleService().idBytes;
                HexFormat hexFormat = HexFormat.Companion.getDefault();
                Intrinsics.checkNotNullParameter(bytes, "<this>");
                Intrinsics.checkNotNullParameter(hexFormat, "format");
                int endIndex = bytes.length;
                int size = bytes.length;
                // endIndex equals the array length, so neither range check can throw, and the
                // whole array is encoded.
                if (endIndex > size) {
                    throw new IndexOutOfBoundsException("startIndex: 0, endIndex: " + endIndex + ", size: " + size);
                }
                if (endIndex < 0) {
                    throw new IllegalArgumentException("startIndex: 0 > endIndex: " + endIndex);
                }
                String hex;
                // An empty array gives an empty string and skips the length calculation, which
                // requires at least one byte.
                if (endIndex == 0) {
                    hex = "";
                } else {
                    String digits;
                    if (hexFormat.getUpperCase()) {
                        digits = "0123456789ABCDEF";
                    } else {
                        digits = "0123456789abcdef";
                    }
                    HexFormat.BytesHexFormat bytesFormat = hexFormat.getBytes();
                    int bytesPerLine = bytesFormat.getBytesPerLine();
                    String groupSeparator = bytesFormat.getGroupSeparator();
                    int groupSeparatorLength = groupSeparator.length();
                    String byteSeparator = bytesFormat.getByteSeparator();
                    int byteSeparatorLength = byteSeparator.length();
                    String bytePrefix = bytesFormat.getBytePrefix();
                    int bytePrefixLength = bytePrefix.length();
                    String byteSuffix = bytesFormat.getByteSuffix();
                    int byteSuffixLength = byteSuffix.length();
                    if (endIndex <= 0) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    int lastIndex = endIndex - 1;
                    // Number of newlines: one before each full line after the first. When
                    // bytesPerLine is Int.MAX_VALUE this is 0 for any array that fits in memory.
                    int lineBreaks = lastIndex / bytesPerLine;
                    int bytesPerGroup = bytesFormat.getBytesPerGroup();
                    int groupSeparatorsPerLine = (bytesPerLine - 1) / bytesPerGroup;
                    int lastLineIndex = endIndex % bytesPerLine;
                    if (lastLineIndex == 0) {
                        lastLineIndex = bytesPerLine;
                    }
                    lastLineIndex--;
                    // Group separators are those inside each full line times the number of full
                    // lines, plus those in the last line, whose zero-based last position is
                    // lastLineIndex.
                    int groupSeparators = groupSeparatorsPerLine * lineBreaks + lastLineIndex / bytesPerGroup;
                    // Exact output length: prefix, two digits and suffix per byte, plus a byte
                    // separator between neighbours in the same group, each group separator and one
                    // character per newline. It is computed in long so overflow can be caught.
                    // Example with empty prefix, suffix and separators, no line breaks and 4
                    // bytes: 2 * 4 = 8.
                    long resultLength = (bytePrefixLength + 2L + byteSuffixLength) * endIndex
                            + ((long) (lastIndex - lineBreaks - groupSeparators) * byteSeparatorLength
                            + ((long) groupSeparators * groupSeparatorLength + lineBreaks));
                    IntRange intRange = new IntRange(0, Integer.MAX_VALUE);
                    LongRange intBounds = new LongRange(-2147483648L, 2147483647L);
                    Integer lengthAsInt;
                    if (-2147483648L <= resultLength && resultLength <= intBounds.getLast()) {
                        lengthAsInt = (int) resultLength;
                    } else {
                        lengthAsInt = null;
                    }
                    // Rejects a length that does not fit in a non-negative int, before anything is
                    // allocated.
                    if (lengthAsInt == null || !intRange.contains(lengthAsInt)) {
                        StringBuilder message = new StringBuilder("The resulting string length is too big: ");
                        String lengthText;
                        if (resultLength < 0L) {
                            // Unsigned decimal form of a negative length
                            long radix = 10;
                            long quotient = (resultLength >>> 1) / radix << 1;
                            long remainder = resultLength - quotient * radix;
                            if (remainder >= radix) {
                                remainder -= radix;
                                quotient += 1L;
                            }
                            CharsKt.checkRadix(10);
                            String quotientText = Long.toString(quotient, 10);
                            Intrinsics.checkNotNullExpressionValue(quotientText, "toString(...)");
                            CharsKt.checkRadix(10);
                            String remainderText = Long.toString(remainder, 10);
                            Intrinsics.checkNotNullExpressionValue(remainderText, "toString(...)");
                            lengthText = quotientText.concat(remainderText);
                        } else {
                            CharsKt.checkRadix(10);
                            lengthText = Long.toString(resultLength, 10);
                            Intrinsics.checkNotNullExpressionValue(lengthText, "toString(...)");
                        }
                        throw new IllegalArgumentException(message.append((Object) lengthText).toString());
                    }
                    int capacity = (int) resultLength;
                    // Sized to the exact predicted length; the check after the loop fails if the
                    // output differs.
                    StringBuilder builder = new StringBuilder(capacity);
                    int lineCount = 0;
                    int groupCount = 0;
                    for (int index = 0; index < endIndex; index++) {
                        byte current = bytes[index];
                        int unsignedValue = current & 0xff;
                        // A full line starts a new line and resets both counters; otherwise a full
                        // group gets a group separator. Neither fires on the first byte, since
                        // both counters start at 0.
                        if (lineCount == bytesPerLine) {
                            builder.append('\n');
                            lineCount = 0;
                            groupCount = 0;
                        } else if (groupCount == bytesPerGroup) {
                            builder.append(groupSeparator);
                            groupCount = 0;
                        }
                        // The byte separator goes only between bytes of one group, never before a
                        // group's first byte.
                        if (groupCount != 0) {
                            builder.append(byteSeparator);
                        }
                        builder.append(bytePrefix);
                        // The high digit uses the unsigned value, so a negative byte does not give
                        // a negative index; the low nibble is in 0..15 either way. Example: byte
                        // -1 becomes 255, with both nibbles 15, so the last character of the
                        // chosen alphabet is written twice.
                        builder.append(digits.charAt(unsignedValue >> 4));
                        builder.append(digits.charAt(current & 0xf));
                        builder.append(byteSuffix);
                        groupCount++;
                        lineCount++;
                    }
                    if (capacity != builder.length()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    hex = builder.toString();
                    Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
                }
                CodedMessage identifierMessage = new CodedMessage(100, identifierCode, identifierLabel, hex);
                drone.results.add(identifierMessage);
                drone.step = 40;
                drone.runStep();
                return;
            default:
                drone.cancelTimeout();
                ConstantFunction dateCode = ConstantFunction.DATE_READ;
                String dateLabel = drone.getString(R.string.popup_date);
                Intrinsics.checkNotNullExpressionValue(dateLabel, "getString(...)");
                // Needs at least three dateBytes. Each is formatted as a signed byte with %d, so
                // values 1, 2 and 3 give 1/2/3, and a raw value above 127 prints as negative.
                String dateValue = String.format("%d/%d/%d", Arrays.copyOf(new Object[]{Byte.valueOf(drone.getBleService().dateBytes[0]), Byte.valueOf(drone.getBleService().dateBytes[1]), Byte.valueOf(drone.getBleService().dateBytes[2])}, 3));
                CodedMessage dateMessage = new CodedMessage(100, dateCode, dateLabel, dateValue);
                drone.results.add(dateMessage);
                drone.step = 900;
                drone.runStep();
                return;
        }
    }
}
