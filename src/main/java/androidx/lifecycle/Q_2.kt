package androidx.lifecycle

import android.bluetooth.BluetoothManager
import android.os.BaseBundle

import androidx.navigation.fragment.NavHostFragment

import com.zalrivo.flyingapp.ActivityListeOiseau
import com.zalrivo.flyingapp.ActivityMain

import containers.ParcelableList
import functions.Action
import iterators.ArrayCursor
import lambdas.BaseTask
import models.ModelProvider
import navigation.NavControllerBase
import navigation.NavControllerImpl
import navigation.NavGraphHolder
import navigation.NavViewModel
import navigation.SavedEntryState
import navigators.DialogScreenNavigator
import navigators.FragmentScreenNavigator
import providers.StateSaver
import ui.Holder

// One callback class shared by several call sites; `a` selects the body, `b` is its captured value.
class Q_2(
    val a: Int, val b: Any?,
) : BaseTask(0), Action {
    /**
     * Dispatches on `a`. Every branch casts `b` to the type that branch expects, so a mismatched
     * pair throws ClassCastException here.
     */
    override fun invoke(): Any? {
        when (a) {
            0 -> {
                return P_2.f(b as d0_2)
            }

            1 -> {
                val ctrl = b as NavControllerBase
                return NavGraphHolder(ctrl.context, ctrl.navigatorProvider)
            }

            2 -> {
                val fragment = b as NavHostFragment
                val context = fragment.getContext()
                // getContext() is null until the fragment is attached, so this branch must run
                // after attachment.
                if (context == null) {
                    throw IllegalStateException("NavController cannot be created before the fragment is attached")
                }

                val controller = NavControllerImpl(context)
                // The listener is removed via the previous host before it is added to this
                // fragment's lifecycle registry, so it stays registered with only one host.
                if (fragment != controller.host) {
                    val oldHost = controller.host
                    val navListener = controller.backStackListener
                    if (oldHost != null) {
                        val oldGraphNav = oldHost.e()
                        if (oldGraphNav != null) {
                            oldGraphNav.g(navListener)
                        }
                    }

                    controller.host = fragment
                    fragment.mLifecycleRegistry.a(navListener)
                }

                val fragmentOwner = fragment.getViewModelStore()
                val factory = NavViewModel.FACTORY
                val storedModel = ModelProvider(fragmentOwner, factory, 0).get(NavViewModel::class.java)
                // The view model may only be replaced while the back queue is empty. Once a graph
                // has pushed entries, a different store throws instead.
                if (controller.viewModel != storedModel) {
                    if (!(controller.backQueue.isEmpty())) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }

                    controller.viewModel = ModelProvider(fragmentOwner, factory, 0).get(NavViewModel::class.java)
                }

                val context2 = fragment.requireContext()
                val childFragmentManager = fragment.getChildFragmentManager()
                val dialogNavigator = DialogScreenNavigator(context2, childFragmentManager)
                val navigatorProvider = controller.navigatorProvider
                navigatorProvider.add(dialogNavigator)

                val context3 = fragment.requireContext()
                val childFragmentManager2 = fragment.getChildFragmentManager()
                var fragmentId = fragment.getId()
                // An id of 0 or -1 is replaced with a fixed resource id, so the fragment navigator
                // always gets a usable container id.
                if (fragmentId == 0 || fragmentId == -1) {
                    fragmentId = 2131296715
                }

                navigatorProvider.add(FragmentScreenNavigator(context3, childFragmentManager2, fragmentId))
                // SavedStateRegistry hands restored state out only once per key. It is read here,
                // before a provider is registered under the same key.
                val systemState = fragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (systemState != null) {
                    // The class loader must be set before reading the parcelable arrays, or
                    // classes from the app cannot be unmarshalled.
                    systemState.setClassLoader(context.getClassLoader())
                    controller.navigatorState = systemState.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackStates = systemState.getParcelableArray("android-support-nav:controller:backStack")
                    val map = controller.backStackMap
                    // The map is cleared first, so entries from an earlier run never mix with the
                    // restored ones.
                    map.clear()
                    val destIds = systemState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = systemState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The id lists are used only when both are present. destIds[i] pairs with
                    // backStackIds[i], so backStackIds needs at least as many entries as destIds.
                    if (destIds != null && backStackIds != null) {
                        var i = 0
                        val length = destIds.size
                        var idx = 0
                        while (idx < length) {
                            i = idx
                            idx++
                            val destId = destIds[i]
                            controller.backStackIdMap.put(destId, backStackIds[i])
                        }
                    }

                    val stateIds = systemState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        val iterator = stateIds.iterator()
                        while (iterator.hasNext()) {
                            val stateId = iterator.next()
                            // Each saved state lives under the prefix followed by its id. An id
                            // whose array is missing gets no map entry.
                            val stateArray = systemState.getParcelableArray("android-support-nav:controller:backStackStates:" + stateId)
                            if (stateArray != null) {
                                val entries = ParcelableList(stateArray.size)
                                for (entry in ArrayCursor(stateArray)) {
                                    entries.add(entry as SavedEntryState)
                                }

                                map.put(stateId, entries)
                            }
                        }
                    }

                    controller.deepLinkHandled = systemState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }

                // Registered after the restored value is consumed, so the next save writes the
                // controller's current state under the same key.
                fragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:navControllerState", StateSaver(3, controller))
                val graphState = fragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    // A restored graph id overrides the field's value.
                    fragment.graphId = (graphState as BaseBundle).getInt("android-support-nav:fragment:graphId")
                }

                fragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", StateSaver(4, fragment))
                val graphIdFromFragment = fragment.graphId
                val graphLazy = controller.graphLazy
                // A non-zero graph id from the field or restored state wins over the arguments.
                // Only the argument path passes start-destination args. Zero everywhere leaves the
                // graph unset.
                if (graphIdFromFragment != 0) {
                    controller.setGraph((graphLazy.getValue() as NavGraphHolder).findNode(graphIdFromFragment), null)
                } else {
                    val arguments = fragment.getArguments()
                    val argGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val bundle = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argGraphId != 0) {
                        controller.setGraph((graphLazy.getValue() as NavGraphHolder).findNode(argGraphId), bundle)
                    }
                }

                return controller
            }

            3 -> {
                val oiseau = b as ActivityListeOiseau
                // Busy is cleared before refresh().
                oiseau.getBleService().busy = false
                oiseau.refresh()
                return Unit
            }

            4 -> {
                // BluetoothManager.getAdapter() returns null on devices without Bluetooth, so
                // callers may receive null.
                val act = (b as ActivityMain).getSystemService("bluetooth") as BluetoothManager
                return act.adapter
            }

            5 -> {
                return b
            }

            else -> {
                (b as Holder).target.value
                return Unit
            }
        }
    }
}
