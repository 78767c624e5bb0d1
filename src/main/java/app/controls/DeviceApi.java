/*
 * Static wrappers around Android calls. They get the default vibrator, build a ContentInfo from
 * clip data and set its flags, link URI and extras, and read the top-left and top-right rounded
 * corners from window insets.
 */
package app.controls;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class DeviceApi {
    public static Vibrator getDefaultVibrator(VibratorManager vibratorManager) {
        return vibratorManager.getDefaultVibrator();
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // 0 and 1 are the RoundedCorner positions for top-left and top-right.
        return windowInsets.getRoundedCorner(0);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }
}
