/*
 * Volley error callback. Volley invokes onErrorResponse on the main thread when the request fails,
 * and this handler returns without acting, so neither a retry nor a message follows.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of the firmware-list request (kind 4). A failed request is left to the
 * connection state machine's step timeout, so the error itself is dropped.
 */
public final class FirmwareListErrorListener implements Response.ErrorListener {
    public final int kind;

    public FirmwareListErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
