package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zalrivo.flyingapp.R;

import androidx.fragment.app.FragmentActivity;
import app.receiver.BleEventReceiver;
import kotlin.jvm.internal.Intrinsics;

/**
 * Anti-chute toggle screen. The "attached" delegate is set true in onAttach and false in onDetach.
 */
public final class AntiChuteFragment extends ReceiverFragment
{
	public static final kotlin.reflect.KProperty[] delegatedProperties;
	public SwitchCompat switchActivation;
	public final kotlin.properties.ReadWriteProperty attachedDelegate = kotlin.properties.Delegates.INSTANCE.notNull();

	@Override
	public final void onAttach(final Context context)
	{
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);

		this.attachedDelegate.setValue(this, delegatedProperties[0], Boolean.TRUE);
	}

	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

		final View root = layoutInflater.inflate(R.layout.antichute_control, viewGroup, false);
		final View switchView = root.findViewById(R.id.antichute_switch_activation);
		Intrinsics.checkNotNullExpressionValue(switchView, "findViewById(...)");
		this.switchActivation = (SwitchCompat)switchView;
		// Each call to onCreateView replaces the shared static receiver with a new one and registers it with
		// the host from getActivity. The switch and root listeners are attached only after that
		// registration.
		final IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
		ServiceIntents.receiverServiceBLE = (BroadcastReceiver)new BleEventReceiver(4, this);
		final FragmentActivity host = this.getActivity();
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
			Intrinsics.throwUninitializedPropertyAccessException("buttonActivationAntiChute");
			throw null;
		}
		Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
		throw null;
	}

	@Override
	public final void onDetach()
	{
		this.attachedDelegate.setValue(this, delegatedProperties[0], Boolean.FALSE);
		super.onDetach();
	}

	static
	{
		// Index 0 of delegatedProperties is the "attached" property. Both onAttach and onDetach address it by
		// that index.
		final kotlin.jvm.internal.MutablePropertyReference1Impl propertyReference = new kotlin.jvm.internal.MutablePropertyReference1Impl((Class<?>)AntiChuteFragment.class, "attached", "getAttached()Z", 0);
		delegatedProperties = new kotlin.reflect.KProperty[] { propertyReference };
	}
}
