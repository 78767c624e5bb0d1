/*
 * Holds one firmware release described by a JSON object: its release notes, expected hash, file
 * name, a download URL and a three-part version. The constructor reads every field up front and
 * throws on the first missing key or malformed version. hashFile turns a file's contents into a
 * lowercase hex SHA-256 string. Download state is kept in the mutable pieces, filePath, downloadId
 * and store fields, and getPieces throws until pieces has been assigned.
 */
package app.controls;

import android.app.DownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FirmwareUpdate {
    public static final KProperty[] PROPERTIES;
    public final File filesDir;
    public final String url;
    public final String releaseNotes;
    public final String hash;
    public Queue pieces;
    public String filePath;
    public long downloadId;
    public final VersionTriple version;
    /**
     * A Delegates.notNull store, whose get throws IllegalStateException until a value has been
     * set.
     */
    public final ReadWriteProperty store;

    public final String fileName;
    public final DownloadManager downloadManager;
    static {
        final MutablePropertyReference1Impl tailleFirmware = new MutablePropertyReference1Impl(FirmwareUpdate.class, "tailleFirmware", "getTailleFirmware()I", 0);
        Reflection.mutableProperty1(tailleFirmware);
        PROPERTIES = new KProperty[]{tailleFirmware};
    }

    /**
     * Streams the file in 8192-byte chunks into SHA-256 and returns the 32-byte digest as 64
     * lowercase hex characters.
     */
    public static String hashFile(String path) throws IOException, IllegalAccessException, InvocationTargetException, NoSuchAlgorithmException {
        byte[] buffer = new byte[8192];
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        FileInputStream stream = new FileInputStream(path);
        try {
            while (true) {
                int read = stream.read(buffer);
                // FileInputStream.read returns -1 at end of file and does not return 0 for a
                // non-empty buffer, so the loop ends only at end of file.
                if (read <= 0) {
                    break;
                }
                sha256.update(buffer, 0, read);
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // closeFinally closes the stream and, if closing also fails, attaches that failure
                // to the original exception as suppressed.
                CloseableKt.closeFinally(stream, e);
            }
        }
        CloseableKt.closeFinally(stream, null);
        byte[] digest = sha256.digest();
        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int count = 0;
        for (byte b : digest) {
            count = count + 1;
            if (count > 1) {
                sb.append((CharSequence) "");
            }
            // %02x on a Byte treats negative values as unsigned, so -1 becomes ff and 10 becomes
            // 0a; each byte adds exactly two characters.
            sb.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
        }
        sb.append((CharSequence) "");
        String hex = sb.toString();
        Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
        return hex;
    }

    public FirmwareUpdate(JSONObject json, DownloadManager downloadManager, File filesDir) throws JSONException {
        this.downloadManager = downloadManager;
        this.filesDir = filesDir;
        // JSONObject.get throws JSONException for a missing key, so all seven keys must be
        // present, including releaseDate and mandatory, whose values are not kept.
        String versionNumber = json.get("versionNumber").toString();
        json.get("releaseDate").toString();
        String birdType = json.get("birdType").toString();
        json.get("mandatory").toString();
        this.releaseNotes = json.get("releaseNotes").toString();
        this.hash = json.get("hashCode").toString();
        this.fileName = json.get("fileName").toString();
        // The base comes from the flyingapp.firmware.url system property when it is set, otherwise
        // from the built-in default; birdType X and fileName fw.bin give base/Firmware/X/fw.bin.
        this.url = System.getProperty("flyingapp.firmware.url", "https://app.vendor.example") + "/Firmware/" + birdType + "/" + this.fileName;
        String[] delimiters = {"."};
        Intrinsics.checkNotNullParameter(versionNumber, "<this>");
        String delimiter = delimiters[0];
        List parts;
        if (delimiter.length() == 0) {
            parts = StringsKt.split(versionNumber, delimiters, false, 0);
        } else {
            // Splits on literal dots, so 2.10.3 yields the parts 2, 10 and 3.
            int index = StringsKt.indexOf(versionNumber, delimiter, 0, false);
            if (index == -1) {
                parts = CollectionsKt.listOf(versionNumber.toString());
            } else {
                ArrayList found = new ArrayList<>(10);
                int start = 0;
                do {
                    found.add(versionNumber.subSequence(start, index).toString());
                    start = delimiter.length() + index;
                    index = StringsKt.indexOf(versionNumber, delimiter, start, false);
                } while (index != -1);
                found.add(versionNumber.subSequence(start, versionNumber.length()).toString());
                parts = found;
            }
        }
        ArrayList numbers = new ArrayList<>(parts.size());
        Iterator partIterator = parts.iterator();
        while (partIterator.hasNext()) {
            String part = (String) partIterator.next();
            // parseInt throws NumberFormatException for any non-numeric or empty part, such as the
            // middle part of 2..3.
            numbers.add(Integer.valueOf(Integer.parseInt(part)));
        }
        // Only the first three numbers are used: extra parts are ignored, and fewer than three
        // throws IndexOutOfBoundsException.
        this.version = new VersionTriple(((Number) numbers.get(0)).intValue(), ((Number) numbers.get(1)).intValue(), ((Number) numbers.get(2)).intValue());
        this.filePath = "";
        this.store = Delegates.INSTANCE.notNull();
    }

    /**
     * Returns pieces, or throws UninitializedPropertyAccessException naming morceauxFW when pieces
     * has not been assigned.
     */
    public final Queue getPieces() {
        Queue queue = this.pieces;
        if (queue != null) {
            return queue;
        }
        Intrinsics.throwUninitializedPropertyAccessException("morceauxFW");
        throw null;
    }
}
