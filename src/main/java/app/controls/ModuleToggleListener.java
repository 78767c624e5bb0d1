package app.controls;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleToggleListener implements View.OnClickListener
{
	public final int module;
	public final ModuleSettingsFragment fragment;

	public ModuleToggleListener(final ModuleSettingsFragment fragment, final int module)
	{
		this.module = module;
		this.fragment = fragment;
	}

	/**
	 * Runs after the switch has toggled, so isChecked is the new state. module 0 saves the LED
	 * key, 1 the buzzer key, and any other value the data key. These keys must match the ones read
	 * in ModuleSettingsFragment.onCreateView.
	 */
	public final void onClick(final View view)
	{
		switch (this.module)
		{
			case 0:
			{
				Intrinsics.checkNotNullParameter(this.fragment, "this$0");
				this.fragment.saveModuleState("module_led", this.fragment.getSwitch().isChecked());
				return;
			}
			case 1:
			{
				Intrinsics.checkNotNullParameter(this.fragment, "this$0");
				this.fragment.saveModuleState("module_buzzer", this.fragment.getSwitch().isChecked());
				return;
			}
			default:
			{
				Intrinsics.checkNotNullParameter(this.fragment, "this$0");
				this.fragment.saveModuleState("module_donnees", this.fragment.getSwitch().isChecked());
				return;
			}
		}
	}
}
