/*
 * Shows one settings row (title, image and switch) for the module named by moduleId, and reads its
 * saved on/off state from the "modules" SharedPreferences file. onCreateView loads all three
 * flags, fills the row for the matching module and attaches a ModuleToggleListener. The listener's
 * code (0 LED, 1 buzzer, 2 data) picks the key that saveModuleState writes when the switch is
 * clicked. getSwitch works only after onCreateView has bound the switch.
 */
package app.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalrivo.flyingapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleSettingsFragment extends ReceiverFragment
{
	public static final int stable;
	/**
	 * The flags keep their defaults until onCreateView overwrites them from preferences; a click
	 * saves the switch state directly and does not update them.
	 */
	public boolean buzzerEnabled;
	public boolean donneesEnabled;
	public ImageView imageView;
	/**
	 * Selects the row in onCreateView; a value that matches none of the three ids leaves the row
	 * as the layout draws it.
	 */
	public final String moduleId;
	public boolean ledEnabled;
	public SwitchCompat switchView;
	public TextView titleView;

	public ModuleSettingsFragment()
	{
		// An empty id matches no module, so this instance shows an unconfigured row.
		this("");
	}

	/**
	 * LED and buzzer default on and the data module off. The getBoolean defaults in onCreateView use the same
	 * values.
	 */
	public ModuleSettingsFragment(final String id)
	{
		Intrinsics.checkNotNullParameter(id, "id");
		this.moduleId = id;
		this.ledEnabled = true;
		this.buzzerEnabled = true;
	}

	/**
	 * Throws UninitializedPropertyAccessException if called before onCreateView has set
	 * switchView.
	 */
	public final SwitchCompat getSwitch()
	{
		final SwitchCompat switchView = this.switchView;
		if (switchView != null)
		{
			return switchView;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mSwitch");
		throw null;
	}

	/**
	 * Writes one boolean into the "modules" file in private mode (0). With no context, as when the
	 * fragment is not attached, nothing is saved. commit writes synchronously on the calling
	 * thread.
	 */
	public final void saveModuleState(final String key, final boolean value)
	{
		final Context context = this.getContext();
		SharedPreferences sharedPreferences;
		if (context != null)
		{
			sharedPreferences = context.getSharedPreferences("modules", 0);
		}
		else
		{
			sharedPreferences = null;
		}
		if (sharedPreferences == null)
		{
			return;
		}
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	@Override
	public final void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
	}

	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

		final View root = layoutInflater.inflate(R.layout.module_setting, viewGroup, false);
		final Context context = this.getContext();
		SharedPreferences sharedPreferences;
		if (context != null)
		{
			sharedPreferences = context.getSharedPreferences("modules", 0);
		}
		else
		{
			sharedPreferences = null;
		}
		// Without a context, the flags keep their constructor values.
		if (sharedPreferences != null)
		{
			this.ledEnabled = sharedPreferences.getBoolean("module_led", true);
			this.buzzerEnabled = sharedPreferences.getBoolean("module_buzzer", true);
			this.donneesEnabled = sharedPreferences.getBoolean("module_donnees", false);
		}
		final View foundTitle = root.findViewById(R.id.setting_titre_module);
		Intrinsics.checkNotNullExpressionValue(foundTitle, "findViewById(...)");
		this.titleView = (TextView)foundTitle;
		final View foundImage = root.findViewById(R.id.setting_image_module);
		Intrinsics.checkNotNullExpressionValue(foundImage, "findViewById(...)");
		this.imageView = (ImageView)foundImage;
		final View foundSwitch = root.findViewById(R.id.setting_switch_module);
		Intrinsics.checkNotNullExpressionValue(foundSwitch, "findViewById(...)");
		this.switchView = (SwitchCompat)foundSwitch;
		final String moduleId = this.moduleId;
		selection:
		{
			// Each hashCode case re-checks with equals, so only the exact ids
			// "AFFICHER_MODULE_DONNEES", "AFFICHER_MODULE_BUZZER" and "MODULE_lED" configure the
			// row; any other id breaks out and the view is returned as inflated.
			switch (moduleId.hashCode())
			{
				case 942214362:
				{
					if (!moduleId.equals("AFFICHER_MODULE_DONNEES"))
					{
						break;
					}
					final TextView title = this.titleView;
					if (title != null)
					{
						title.setText((CharSequence)"Enregistrement donn\u00e9es");
						final ImageView image = this.imageView;
						if (image != null)
						{
							image.setImageResource(R.drawable.donnees_enregistrement);
							// setChecked does not fire a click listener, and the listener is
							// attached after it, so restoring the saved state writes nothing back.
							this.getSwitch().setChecked(this.donneesEnabled);
							// Code 2 reaches ModuleToggleListener's default branch, which writes
							// "module_donnees", the key read above.
							this.getSwitch().setOnClickListener((View.OnClickListener)new ModuleToggleListener(this, 2));
							break selection;
						}
						Intrinsics.throwUninitializedPropertyAccessException("mImageView");
						throw null;
					}
					Intrinsics.throwUninitializedPropertyAccessException("mTitreTextView");
					throw null;
				}
				case -20954130:
				{
					if (!moduleId.equals("AFFICHER_MODULE_BUZZER"))
					{
						break;
					}
					final TextView title = this.titleView;
					if (title != null)
					{
						title.setText((CharSequence)"Module Buzzer");
						final ImageView image = this.imageView;
						if (image != null)
						{
							image.setImageResource(R.drawable.buzzer_etat_1);
							this.getSwitch().setChecked(this.buzzerEnabled);
							// Code 1 makes ModuleToggleListener write "module_buzzer".
							this.getSwitch().setOnClickListener((View.OnClickListener)new ModuleToggleListener(this, 1));
							break selection;
						}
						Intrinsics.throwUninitializedPropertyAccessException("mImageView");
						throw null;
					}
					else
					{
						Intrinsics.throwUninitializedPropertyAccessException("mTitreTextView");
						throw null;
					}
				}
				case -383757896:
				{
					if (!moduleId.equals("MODULE_lED"))
					{
						break;
					}
					final TextView title = this.titleView;
					if (title != null)
					{
						title.setText((CharSequence)"Module LED");
						final ImageView image = this.imageView;
						if (image != null)
						{
							image.setImageResource(R.drawable.led_etat_0);
							this.getSwitch().setChecked(this.ledEnabled);
							// Code 0 makes ModuleToggleListener write "module_led".
							this.getSwitch().setOnClickListener((View.OnClickListener)new ModuleToggleListener(this, 0));
							break selection;
						}
						Intrinsics.throwUninitializedPropertyAccessException("mImageView");
						throw null;
					}
					else
					{
						Intrinsics.throwUninitializedPropertyAccessException("mTitreTextView");
						throw null;
					}
				}
			}
		}
		return root;
	}

	static
	{
		stable = 0;
	}
}
