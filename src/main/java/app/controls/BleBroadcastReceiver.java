/*
 * Handles the broadcasts of the firmware update screen, with the behaviour chosen by the type
 * fixed at construction. Type 0 waits for the BLE service's connection-finished event. Type 1
 * watches for disconnection or completion during the transfer. Any other value handles the
 * firmware download completing. When a handler acts on an event it unregisters itself through the
 * activity, then drives the activity's step machine by setting step and calling processState.
 * Errors copy step into previousStep, set errorCode and set step to 1000. A finished download is
 * hash-checked, read whole and cut into 20-byte pieces that fill the update's queue, and its
 * embedded version is compared with the expected one.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.zalrivo.flyingapp.ActivityMiseAJour;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.RandomAccess;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class BleBroadcastReceiver extends BroadcastReceiver {

    /**
     * Selects the handler in onReceive: 0, 1, or any other value for the download case.
     */
    public final int type;

    public final ActivityMiseAJour activity;

    public BleBroadcastReceiver(ActivityMiseAJour activityMiseAJour, int type) {
        this.type = type;
        this.activity = activityMiseAJour;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        try {
            switch (this.type) {
                case 0:
                    String action = intent != null ? intent.getAction() : null;
                    // Needs both the BLE service action and a TYPE_EXTRA of CONNEXION_TERMINEE.
                    // Other broadcasts on that action are ignored, and the receiver stays
                    // registered.
                    if (action != null && action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE") && "CONNEXION_TERMINEE".equals(intent.getStringExtra("TYPE_EXTRA"))) {
                        ActivityMiseAJour activityMiseAJour = this.activity;
                        // Unregistering comes before the connected check, so this receiver fires
                        // at most once. If the service then reports not connected, no step change
                        // is triggered.
                        activityMiseAJour.unregisterTrackedReceiver(this);
                        if (activityMiseAJour.getBleService().connected) {
                            activityMiseAJour.processState();
                            break;
                        }
                    }
                    break;
                case 1:
                    String actionName = intent != null ? intent.getAction() : null;
                    if (actionName != null && actionName.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                        String typeExtra = intent.getStringExtra("TYPE_EXTRA");
                        if (typeExtra != null) {
                            // The hash comparison only picks a candidate branch and equals
                            // confirms it, so a different string with the same hash falls through
                            // to the break.
                            int hashCode = typeExtra.hashCode();
                            ActivityMiseAJour activityMiseAJour2 = this.activity;
                            if (hashCode != -805979193) {
                                if (hashCode == -400138424 && typeExtra.equals("DECONNEXION")) {
                                    int currentStep = activityMiseAJour2.step;
                                    // Disconnection counts as error 1 only outside steps 60 and 65
                                    // and below 92. At step 40 it fails; at step 60 or 95 it is
                                    // ignored and the receiver stays registered.
                                    if (currentStep != 60 && currentStep != 65 && currentStep < 92) {
                                        AudioManager audioManager = AppContext.audioManager;
                                        DebugLog.warn("deco + unregister");
                                        activityMiseAJour2.unregisterTrackedReceiver(this);
                                        activityMiseAJour2.previousStep = activityMiseAJour2.step;
                                        activityMiseAJour2.errorCode = 1;
                                        activityMiseAJour2.step = 1000;
                                        activityMiseAJour2.processState();
                                        break;
                                    }
                                }
                            } else if (typeExtra.equals("CONNEXION_TERMINEE") && activityMiseAJour2.step >= 92) {
                                // Completion at step 92 or later only stops the listening; an
                                // earlier completion is ignored.
                                AudioManager audioManager = AppContext.audioManager;
                                DebugLog.log("unregister");
                                activityMiseAJour2.unregisterTrackedReceiver(this);
                                break;
                            }
                        }
                    }
                    break;
                default:
                    String action2 = intent != null ? intent.getAction() : null;
                    // Only the download whose id equals the one stored on the firmware update is
                    // handled; other completed downloads are ignored.
                    if (action2 != null && action2.equals("android.intent.action.DOWNLOAD_COMPLETE") && intent.getLongExtra("extra_download_id", -1L) == this.activity.getBleService().getFirmwareServer().downloadId) {
                        ActivityMiseAJour activityMiseAJour3 = this.activity;
                        activityMiseAJour3.unregisterTrackedReceiver(this);
                        AudioManager audioManager = AppContext.audioManager;
                        DebugLog.log("terminé");
                        FirmwareUpdate firmwareServer = activityMiseAJour3.getBleService().getFirmwareServer();
                        File file = new File(firmwareServer.filePath);
                        String hash = firmwareServer.hash;
                        DebugLog.log("hash JSON : " + hash + " | hash calculé : " + FirmwareUpdate.hashFile(firmwareServer.filePath) + " | " + Intrinsics.areEqual(hash, FirmwareUpdate.hashFile(firmwareServer.filePath)));
                        // A hash mismatch skips all the parsing and ends in error 2 in the else
                        // below.
                        if (Intrinsics.areEqual(hash, FirmwareUpdate.hashFile(firmwareServer.filePath))) {
                            // A fresh queue replaces any pieces left from an earlier run before
                            // the new pieces are appended.
                            firmwareServer.pieces = new LinkedList<>();
                            FileInputStream fileInputStream = new FileInputStream(file);
                            byte[] bytes;
                            try {
                                long length = file.length();
                                int fileSize = (int) length;
                                // Checked after the int cast, so a file over Integer.MAX_VALUE
                                // bytes is rejected before any array is allocated.
                                if (length > 2147483647L) {
                                    throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
                                }
                                bytes = new byte[fileSize];
                                int remaining = fileSize;
                                int offset = 0;
                                // Reads until the reported length is filled or the stream ends.
                                // The loop is needed because read may return fewer bytes than
                                // asked.
                                while (true) {
                                    if (remaining <= 0) {
                                        break;
                                    }
                                    int read = fileInputStream.read(bytes, offset, remaining);
                                    if (read < 0) {
                                        break;
                                    }
                                    remaining -= read;
                                    offset += read;
                                }
                                // The stream ended early: if length is 100 but only 90 bytes
                                // arrive, the array is cut to 90.
                                if (remaining > 0) {
                                    bytes = Arrays.copyOf(bytes, offset);
                                    Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(...)");
                                } else {
                                    // The file is longer than reported: one probe byte past the
                                    // expected size triggers reading the rest in 8192-byte blocks
                                    // and appending it.
                                    int extraByte = fileInputStream.read();
                                    if (extraByte != -1) {
                                        ByteArrayOutputStream overflow = new ByteArrayOutputStream(8193);
                                        overflow.write(extraByte);
                                        byte[] buffer = new byte[8192];
                                        int bufferRead = fileInputStream.read(buffer);
                                        while (true) {
                                            if (bufferRead < 0) {
                                                break;
                                            }
                                            overflow.write(buffer, 0, bufferRead);
                                            bufferRead = fileInputStream.read(buffer);
                                        }
                                        int totalSize = overflow.size() + fileSize;
                                        // A negative sum means the int addition overflowed.
                                        if (totalSize < 0) {
                                            throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                                        }
                                        byte[] overflowBytes = overflow.toByteArray();
                                        bytes = Arrays.copyOf(bytes, totalSize);
                                        Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(...)");
                                        System.arraycopy(overflowBytes, 0, bytes, fileSize, overflow.size());
                                    }
                                }
                            } catch (Throwable readError) {
                                // CloseableKt.closeFinally receives the stream together with the error before the
                                // error propagates unchanged. The success path below passes null
                                // instead.
                                try {
                                    throw readError;
                                } finally {
                                    CloseableKt.closeFinally(fileInputStream, readError);
                                }
                            }
                            // Normal close after a complete read, with no error to attach.
                            CloseableKt.closeFinally(fileInputStream, null);
                            int byteCount = bytes.length;
                            List byteList;
                            // Boxes the bytes into a List so they can be chunked. An empty file
                            // takes the empty list and a single-byte file the singleton list.
                            if (byteCount != 0) {
                                if (byteCount != 1) {
                                    ArrayList boxedBytes = new ArrayList(bytes.length);
                                    for (int index = 0; index < bytes.length; index++) {
                                        boxedBytes.add(Byte.valueOf(bytes[index]));
                                    }
                                    byteList = boxedBytes;
                                } else {
                                    byteList = CollectionsKt.listOf(Byte.valueOf(bytes[0]));
                                }
                            } else {
                                byteList = CollectionsKt.emptyList();
                            }
                            // Split the firmware into chunks of 20 bytes
                            List chunks;
                            if (byteList instanceof RandomAccess) {
                                int listSize = byteList.size();
                                // The chunk count rounds up. For 45 bytes, 45/20 = 2 plus 1 for
                                // the remainder gives chunks of 20, 20 and 5, with only the last
                                // one shorter.
                                int chunkCount = listSize / 20;
                                if (listSize % 20 != 0) {
                                    chunkCount++;
                                }
                                ArrayList arrayList = new ArrayList(chunkCount);
                                int start = 0;
                                // start advances by 20 until it reaches the list size; the start
                                // >= 0 test also stops the loop if start overflows.
                                while (start >= 0 && start < listSize) {
                                    int chunkSize = listSize - start;
                                    if (20 <= chunkSize) {
                                        chunkSize = 20;
                                    }
                                    ArrayList chunk = new ArrayList(chunkSize);
                                    for (int index = 0; index < chunkSize; index++) {
                                        chunk.add(byteList.get(index + start));
                                    }
                                    arrayList.add(chunk);
                                    start += 20;
                                }
                                chunks = arrayList;
                            } else {
                                // Lists without fast index access are split with the Kotlin
                                // chunked helper, which gives the same 20-element windows.
                                ArrayList arrayList = new ArrayList();
                                Iterator byteIterator = byteList.iterator();
                                Intrinsics.checkNotNullParameter(byteIterator, "iterator");
                                Iterator windowIterator;
                                if (!byteIterator.hasNext()) {
                                    windowIterator = Collections.emptyIterator();
                                } else {
                                    windowIterator = CollectionsKt.chunked(byteList, 20).iterator();
                                }
                                while (windowIterator.hasNext()) {
                                    arrayList.add((List) windowIterator.next());
                                }
                                chunks = arrayList;
                            }
                            // Each boxed chunk is unboxed back into a byte array and appended to
                            // the queue, so queue order matches file order.
                            Iterator chunkIterator = chunks.iterator();
                            while (chunkIterator.hasNext()) {
                                List chunk = (List) chunkIterator.next();
                                Queue pieces = firmwareServer.getPieces();
                                Intrinsics.checkNotNullParameter(chunk, "<this>");
                                byte[] piece = new byte[chunk.size()];
                                Iterator valueIterator = chunk.iterator();
                                int index = 0;
                                while (valueIterator.hasNext()) {
                                    piece[index] = ((Number) valueIterator.next()).byteValue();
                                    index++;
                                }
                                pieces.add(piece);
                            }
                            // The total piece count is stored through the update's first delegated
                            // property. BleStepTask reads it back as the denominator of the
                            // progress percentage.
                            int pieceCount = firmwareServer.getPieces().size();
                            KProperty property = FirmwareUpdate.PROPERTIES[0];
                            firmwareServer.store.setValue(firmwareServer, property, Integer.valueOf(pieceCount));
                            // The 17th piece covers file bytes 320 to 339, so its bytes 16, 17 and
                            // 18 are file offsets 336, 337 and 338, read in reverse into the
                            // version. This needs at least 17 pieces, the 17th holding at least 19
                            // bytes.
                            Object headerPiece = ((LinkedList) firmwareServer.getPieces()).get(16);
                            Intrinsics.checkNotNullExpressionValue(headerPiece, "get(...)");
                            byte[] headerBytes = (byte[]) headerPiece;
                            VersionTriple versionTriple = new VersionTriple(headerBytes[18], headerBytes[17], headerBytes[16]);
                            // A matching version moves on to step 50; any other version gives
                            // error 2, the same code as a hash mismatch.
                            if (Intrinsics.areEqual(firmwareServer.version, versionTriple)) {
                                activityMiseAJour3.step = 50;
                            } else {
                                activityMiseAJour3.previousStep = activityMiseAJour3.step;
                                activityMiseAJour3.errorCode = 2;
                                activityMiseAJour3.step = 1000;
                            }
                        } else {
                            activityMiseAJour3.previousStep = activityMiseAJour3.step;
                            activityMiseAJour3.errorCode = 2;
                            activityMiseAJour3.step = 1000;
                        }
                        // Runs after the success outcome and after both error outcomes of the
                        // download.
                        activityMiseAJour3.processState();
                        break;
                    }
                    break;
            }
        } catch (Throwable thrown) {
            // The call never returns normally. Writing throw only lets the compiler see the block
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
