package app.controls;

import android.content.IntentFilter;

import com.zalrivo.flyingapp.ActivityInfosDrone;
import com.zalrivo.flyingapp.R;

import java.util.Arrays;

import app.receiver.BleEventReceiver;
import kotlin.Unit;
import kotlin.text.HexExtensionsKt;
import kotlin.text.HexFormat;

/**
 * Each instance is bound to one drone and one kind. Kind 0 subscribes to BLE service events; kinds
 * 1 to 3 and any other value each record one drone reading and advance the step.
 */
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
        Unit unit = Unit.INSTANCE;
        // Every branch calls execute() and returns Unit; kind is only acted on there.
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
                AppContext activity = drone;
                // The receiver goes through the activity's tracked registration and listens on the
                // ACTION_SERVICE_BLE action.
                IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
                BleEventReceiver receiver = new BleEventReceiver(2, activity);
                activity.registerTrackedReceiver(receiver, intentFilter);
                return;
            case 1:
                // Each reading kind cancels the timeout, appends a CodedMessage with code 100,
                // then sets and runs the next step. The sequence is 20, 30, 40, then 900 after the
                // date.
                drone.cancelTimeout();
                ConstantFunction settingsDefaults = ConstantFunction.FUNCTION_6;
                String string = drone.getString(R.string.popup_t);
                m1.j_2.k("getString(...)", string);
                String value = drone.getBleService().axesA.toString();
                CodedMessage codedMessage = new CodedMessage(100, settingsDefaults, string, value);
                drone.results.add(codedMessage);
                drone.step = 20;
                drone.runStep();
                return;
            case 2:
                drone.cancelTimeout();
                ConstantFunction settingsDefaults2 = ConstantFunction.FUNCTION_7;
                String string2 = drone.getString(R.string.popup_le);
                m1.j_2.k("getString(...)", string2);
                String value2 = drone.getBleService().axesB.toString();
                CodedMessage codedMessage2 = new CodedMessage(100, settingsDefaults2, string2, value2);
                drone.results.add(codedMessage2);
                drone.step = 30;
                drone.runStep();
                return;
            case 3:
                drone.cancelTimeout();
                ConstantFunction settingsDefaults3 = ConstantFunction.FUNCTION_8;
                String string3 = drone.getString(R.string.popup_id);
                m1.j_2.k("getString(...)", string3);
                // Hex-encodes the identifier bytes with the default hex format
                byte[] bytes = drone.getBleService().commandBytesB;
                String hex = HexExtensionsKt.toHexString(bytes, HexFormat.Companion.getDefault());
                CodedMessage codedMessage3 = new CodedMessage(100, settingsDefaults3, string3, hex);
                drone.results.add(codedMessage3);
                drone.step = 40;
                drone.runStep();
                return;
            default:
                drone.cancelTimeout();
                ConstantFunction settingsDefaults4 = ConstantFunction.FUNCTION_9;
                String string4 = drone.getString(R.string.popup_date);
                m1.j_2.k("getString(...)", string4);
                // The first three date bytes print as signed decimals without padding, so bytes 1,
                // 2, 3 give "1/2/3". An array shorter than three throws
                // ArrayIndexOutOfBoundsException.
                String format = String.format("%d/%d/%d", Arrays.copyOf(new Object[]{Byte.valueOf(drone.getBleService().commandBytesA[0]), Byte.valueOf(drone.getBleService().commandBytesA[1]), Byte.valueOf(drone.getBleService().commandBytesA[2])}, 3));
                CodedMessage codedMessage4 = new CodedMessage(100, settingsDefaults4, string4, format);
                drone.results.add(codedMessage4);
                drone.step = 900;
                drone.runStep();
                return;
        }
    }
}
