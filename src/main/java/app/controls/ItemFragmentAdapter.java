/*
 * Shows a list of CodedMessage items as RecyclerView rows, each hosting a fragment. Each item's
 * level serves as its view type: it picks the row layout in onCreateViewHolder and the fragment
 * class in onBindViewHolder. Each created row view gets a generated id, and binding adds the
 * chosen fragment into that id through the given FragmentManager. A few levels pass the item's
 * code, identifier or text into the fragment's constructor.
 */
package app.controls;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.flyingapp.FragmentBatterie;
import com.zalrivo.flyingapp.FragmentBoutonParametres;
import com.zalrivo.flyingapp.FragmentBoutonRetour;
import com.zalrivo.flyingapp.FragmentBoutonSon;
import com.zalrivo.flyingapp.FragmentBoutonVerrouillage;
import com.zalrivo.flyingapp.FragmentDonnees;
import com.zalrivo.flyingapp.FragmentModuleBuzzer;
import com.zalrivo.flyingapp.FragmentModuleLED;
import com.zalrivo.flyingapp.FragmentNomOiseau;
import com.zalrivo.flyingapp.FragmentSignal;
import com.zalrivo.flyingapp.R;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

public final class ItemFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Used on every bind to begin a new transaction; the row's generated id tells it which
     * container gets the fragment.
     */
    public final FragmentManager fragmentManager;
    /**
     * Same list object the caller passed, not a copy. Every element is cast to CodedMessage, so
     * any other element type fails with ClassCastException when its row is typed or bound.
     */
    public final List items;

    /**
     * A null list is rejected at once; the fragment manager is not checked here.
     */
    public ItemFragmentAdapter(ArrayList _listeFragmentItems, FragmentManager fragmentManagerBase) {
        Intrinsics.checkNotNullParameter(_listeFragmentItems, "_listeFragmentItems");
        this.fragmentManager = fragmentManagerBase;
        this.items = _listeFragmentItems;
    }

    @Override
    public final int getItemCount() {
        // Follows the list's current size because the list is held by reference. Rows still update
        // only when the adapter is told through RecyclerView's notify methods.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, level 100 gives the section_item layout and a FragmentIdTexte, and level 1
        // gives fragment_content and a FragmentBatterie.
        return ((CodedMessage) this.items.get(position)).level;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CodedMessage item;
        Fragment fragment;
        // The holder must be a ControlViewHolder, which is the only kind onCreateViewHolder
        // creates.
        ControlViewHolder viewHolder = (ControlViewHolder) holder;
        AudioManager audioManager = AppContext.audioManager;
        DebugLog.log("onBindViewHolder");
        // Only levels 4, 9, 45 and 100 pass item data into the fragment: code for 4 and 9,
        // identifier for 45, and identifier and text for 100. A level written as both 14 and 21 in
        // the listed cases lands on the plain Fragment.
        switch (getItemViewType(position)) {
            case 0:
                fragment = new FragmentSignal();
                break;
            case 1:
                fragment = new FragmentBatterie();
                break;
            case 2:
                fragment = new FragmentBoutonVerrouillage();
                break;
            case 3:
                fragment = new FragmentBoutonRetour();
                break;
            case 4:
                CodedMessage settingsItem = (CodedMessage) this.items.get(position);
                fragment = new FragmentBoutonParametres(settingsItem.code);
                break;
            case 5:
                fragment = new FragmentNomOiseau(false);
                break;
            case 6:
                fragment = new FragmentAidePilotage();
                break;
            case 7:
                fragment = new AntiChuteFragment();
                break;
            case 8:
                fragment = new BleStatusFragment();
                break;
            case 9:
                CodedMessage backItem = (CodedMessage) this.items.get(position);
                fragment = new CodeBackButtonFragment(backItem.code);
                break;
            case 10:
                fragment = new SettingsScreen();
                break;
            case 11:
                fragment = new HelpRequestFragment();
                break;
            case 12:
                fragment = new PairScreen();
                break;
            case 13:
                fragment = new ProgressFragment();
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 31:
            case 32:
            case 33:
            case 34:
            case 36:
            case 37:
            case 38:
            case 39:
            case 41:
            case 42:
            case 43:
            case 44:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case 133:
            case 134:
            case 135:
            case 136:
            case 137:
            case 138:
            case 139:
            case 140:
            case 141:
            case 142:
            case 143:
            case 144:
            case 145:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 175:
            case 176:
            case 177:
            case 178:
            case 179:
            case 180:
            case 181:
            case 182:
            case 183:
            case 184:
            case 185:
            case 186:
            case 187:
            case 188:
            case 189:
            case 190:
            case 191:
            case 192:
            case 193:
            case 194:
            case 195:
            case 196:
            case 197:
            case 198:
            case 199:
            // Any level without its own case, including negatives and values above 200, gets a
            // plain Fragment.
            default:
                fragment = new Fragment();
                break;
            case 18:
                fragment = new TestValueFragment();
                break;
            case 19:
                fragment = new ControlFragment();
                break;
            case 20:
                fragment = new FragmentBoutonSon();
                break;
            case 30:
                fragment = new FragmentModuleLED();
                break;
            case 35:
                fragment = new FragmentModuleBuzzer();
                break;
            case 40:
                fragment = new FragmentDonnees();
                break;
            case 45:
                item = (CodedMessage) this.items.get(position);
                fragment = new ModuleSettingsFragment(item.identifier);
                break;
            case 100:
                item = (CodedMessage) this.items.get(position);
                fragment = new FragmentIdTexte(item.identifier, item.text);
                break;
            case 200:
                fragment = new ImageButtonFragment();
                break;
        }
        // A new fragment, with no tag, is created and added on every bind, inside the container
        // whose id the row got in onCreateViewHolder.
        Fragment rowFragment = fragment;
        FragmentManager manager = this.fragmentManager;
        // Fails with NullPointerException here if a null fragment manager was passed to the
        // constructor.
        manager.getClass();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(viewHolder.itemView.getId(), rowFragment, null);
        // commit schedules the transaction instead of running it at once, so the fragment's view
        // appears after this method returns.
        transaction.commit();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Type 100 rows use section_item; every other type uses fragment_content.
        if (viewType == 100) {
            View sectionRow = LayoutInflater.from(context).inflate(R.layout.section_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(sectionRow, "inflate(...)");
            ControlViewHolder sectionHolder = new ControlViewHolder(sectionRow);
            // A generated id per row keeps each container distinct, so onBindViewHolder adds the
            // fragment to this row and no other.
            sectionRow.setId(View.generateViewId());
            return sectionHolder;
        }
        View contentRow = LayoutInflater.from(context).inflate(R.layout.fragment_content, parent, false);
        Intrinsics.checkNotNullExpressionValue(contentRow, "inflate(...)");
        ControlViewHolder contentHolder = new ControlViewHolder(contentRow);
        contentRow.setId(View.generateViewId());
        return contentHolder;
    }
}
