package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zalrivo.flyingapp.R;

import e0.A_2;
import app.receiver.BleEventReceiver;

/**
 * Anti-chute toggle screen. The "attached" delegate is set true in u and false in z.
 */
public final class AntiChuteFragment extends ReceiverFragment
{
	public static final v1.f_2[] delegatedProperties;
	public SwitchCompat switchActivation;
	public final r1.a_2 attachedDelegate = new r1.a_2();

	@Override
	public final void u(final Context context)
	{
		m1.j_2.l("context", context);
		super.u(context);

		this.attachedDelegate.b(delegatedProperties[0], Boolean.TRUE);
	}

	@Override
	public final View w(final LayoutInflater layoutInflater, final ViewGroup viewGroup)
	{
		m1.j_2.l("inflater", layoutInflater);

		final View root = layoutInflater.inflate(R.layout.antichute_control, viewGroup, false);
		final View switchView = root.findViewById(R.id.antichute_switch_activation);
		m1.j_2.k("findViewById(...)", switchView);
		this.switchActivation = (SwitchCompat)switchView;
		// Each call to w replaces the shared static receiver with a new one and registers it with
		// the host from g. The switch and root listeners are attached only after that
		// registration.
		final IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
		ServiceIntents.receiverServiceBLE = (BroadcastReceiver)new BleEventReceiver(4, this);
		final A_2 host = this.g();
		final BroadcastReceiver receiverServiceBLE = ServiceIntents.receiverServiceBLE;
		if (receiverServiceBLE != null)
		{
			this.registerReceiver(host, receiverServiceBLE, intentFilter);
			final SwitchCompat switchActivation = this.switchActivation;
			if (switchActivation != null)
			{
				switchActivation.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new ToggleListener(0, this));
				root.setOnClickListener((View.OnClickListener)new ClickDispatcher(2, this));
				return root;
			}
			m1.j_2.t0("buttonActivationAntiChute");
			throw null;
		}
		m1.j_2.t0("receiverServiceBLE");
		throw null;
	}

	@Override
	public final void z()
	{
		this.attachedDelegate.b(delegatedProperties[0], Boolean.FALSE);
		this.D = true;
	}

	static
	{
		// Index 0 of delegatedProperties is the "attached" property. Both u and z address it by
		// that index.
		final p1.j_2 propertyReference = new p1.j_2((Class<?>)AntiChuteFragment.class, "attached", "getAttached()Z", 0);
		p1.r_2.a.getClass();
		delegatedProperties = new v1.f_2[] { propertyReference };
	}
}
