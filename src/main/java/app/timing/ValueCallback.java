/*
 * Kotlin one-argument lambda that branches on kind and always returns Unit.INSTANCE, which lets
 * Kotlin callers use it as a (Any?) -> Unit.
 */
package app.timing;

import com.zalrivo.flyingapp.ServiceBLE;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callbacks selected by kind. Kind 3 takes the bird's reply to the key query (F1 FB)
 * for the connection state machine; kind 4 runs a no-argument action and ignores its argument.
 */
public final class ValueCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ValueCallback(int kind, Object target) {
        // The 1 is the arity that Kotlin's Lambda base class records: one argument.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 3: {
                // The reply starts with FB (checked by BleCharacteristicWaiter); the key index
                // follows it. Step 32 then goes on to the challenge.
                ServiceBLE service = (ServiceBLE) this.target;
                // value has to be a byte array of at least two bytes, or the cast or the index
                // throws. The byte is stored signed, so a value above 0x7F reads as negative.
                service.authKeyIndex = ((byte[]) value)[1];
                service.connectionStep = 32;
                break;
            }
            // Every kind other than 3 takes this path, not only kind 4. The target must be a
            // Function0, or the cast throws ClassCastException.
            default:
                ((Function0) this.target).invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
