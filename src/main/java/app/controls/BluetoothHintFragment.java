package app.controls;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose tutorial page shows the Bluetooth-settings hint (SettingsHintCallback variant 2): the
 * page's text is read from this fragment's resources and the hint is placed after layout.
 */
public final class BluetoothHintFragment extends Fragment {
}
