package app.controls;

import android.content.Intent;
import android.widget.RadioGroup;
import kotlin.jvm.internal.Intrinsics;

public final class AntiChuteRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PairScreen parent;

    public AntiChuteRadioListener(PairScreen pilotHelpFragment2) {
        this.parent = pilotHelpFragment2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        int n2 = PairScreen.COMPANION;
        Intrinsics.checkNotNullParameter(this.parent, "this$0");
        int n3 = 0;
        // Maps the checked id to an enabled flag and a level: three choices enable with 25, 90 or
        // 50. Id 2131296788 disables with level 0. Any other id enables with level 0.
        switch (n) {
            case 2131296790:
                n3 = 1;
                n = 25;
                break;
            case 2131296789:
                n3 = 1;
                n = 90;
                break;
            case 2131296791:
                n3 = 1;
                n = 50;
                break;
            default:
                n3 = 1;
                n = 0;
                break;
            case 2131296788:
                n = 0;
        }
        // The intent object is shared, so these extras overwrite earlier values rather than
        // starting fresh.
        Intent intent = BroadcastIntents.typeExtraIntent;
        intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
        intent.putExtra("ETAPEPARAMETRES", "MAJ_ANTI_CHUTE");
        intent.putExtra("UPDATE_ANTI_CHUTE_ETAT", n3 != 0);
        intent.putExtra("UPDATE_ANTI_CHUTE_VALEUR", n);
        this.parent.requireContext().sendBroadcast(intent, null);
    }
}
