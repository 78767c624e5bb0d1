/*
 * Turns a selection in the pair screen's anti-chute radio group into a parameter-update broadcast.
 * The checked id picks an enabled flag and a level, which are put with the MAJ_PARAMETRE and
 * MAJ_ANTI_CHUTE tags on a shared intent and sent through the screen's context.
 */
package app.controls;

import android.content.Intent;
import android.widget.RadioGroup;
import kotlin.jvm.internal.Intrinsics;
import com.zalrivo.flyingapp.R;

public final class AntiChuteRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PairScreen parent;

    public AntiChuteRadioListener(PairScreen pairScreen) {
        this.parent = pairScreen;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int level;
        Intrinsics.checkNotNullParameter(this.parent, "this$0");
        // The flag is kept as an int and turned into a boolean only when put on the intent; for
        // example, radioButton_vol gives 1 and 50, sent as true and 50.
        int enabled = 0;
        // Maps the checked id to an enabled flag and a level: three choices enable with 25, 90 or
        // 50. Id radioButton_sol disables with level 0. Any other id enables with level 0.
        switch (checkedId) {
            case R.id.radioButton_milieu:
                enabled = 1;
                level = 25;
                break;
            case R.id.radioButton_haute_altitude:
                enabled = 1;
                level = 90;
                break;
            case R.id.radioButton_vol:
                enabled = 1;
                level = 50;
                break;
            default:
                enabled = 1;
                level = 0;
                break;
            case R.id.radioButton_sol:
                level = 0;
        }
        // This is a static intent shared with other callers, so each putExtra replaces any value
        // left under the same key by an earlier send.
        Intent intent = BroadcastIntents.typeExtraIntent;
        intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
        intent.putExtra("ETAPEPARAMETRES", "MAJ_ANTI_CHUTE");
        intent.putExtra("UPDATE_ANTI_CHUTE_ETAT", enabled != 0);
        intent.putExtra("UPDATE_ANTI_CHUTE_VALEUR", level);
        // A null permission lets any matching receiver get the broadcast.
        this.parent.requireContext().sendBroadcast(intent, null);
    }
}
